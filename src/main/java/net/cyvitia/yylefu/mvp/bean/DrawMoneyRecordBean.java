/*
 * Maps the withdrawal record reply, a list of Data rows with amount, state text, bank and serial
 * number.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

/**
 * 提现记录
 */
public class DrawMoneyRecordBean {

    /**
     * amountMoney : 1.00
     * cardNumber : 36
     * state : 已通过
     * id : 1
     * bankName : 招商银行
     * serialNumber : 268898
     * createTime : 2016-12-22 17:25
     */
    public List<Data> data;
    public boolean result;
    public String msg;

    public static class Data {
        /**
         * amountMoney is a double, and state is display text such as 已通过, not a code.
         */
        public double amountMoney;
        public String cardNumber;
        public String state;
        public String id;
        public String bankCardNumber;
        public String bankName;
        public String serialNumber;
        public String createTime;
    }
}
