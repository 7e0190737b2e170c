/*
 * Reply listing Data entries with order and card text, double rechargeMoney and toAccountMoney,
 * and time strings.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

import java.util.List;

public class RechargeRecordBean {


    public String msg;
    public boolean result;
    public List<Data> data;

    public static class Data {
        public String orderNumber;
        public String cardLetterNumber;
        public String cardCategoryName;
        public double rechargeMoney;
        public double toAccountMoney;
        public String rechargePlatform;
        public String payTime;
        public String createTime;
    }
}
