/*
 * Maps the list of bound bank cards, with each Data entry describing one card and its bank.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

/**
 * 绑定的银行卡列表
 */
public class BankCardListBean {

    /**
     * amountMoney : 100000.0
     * cardNumber : 13
     * id : 3
     * bankName : 中国银行
     * openingBank : 支行
     * bankCode : BOC
     * bankImg : 0967a3c7615e9a84122da095800d3d95
     */
    public List<Data> data;
    public boolean result;
    public String msg;

    public static class Data {
        /**
         * amountMoney is a double (100000.0 in the sample), while cardNumber and id are text even
         * though the sample shows numbers.
         */
        public double amountMoney;
        public String cardNumber;
        public String id;
        public String bankCardNumber;
        public String bankName;
        public String userName;
        public String openingBank;
        public String bankCode;
        public String bankImg;
    }
}
