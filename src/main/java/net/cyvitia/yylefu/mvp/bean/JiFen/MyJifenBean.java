/*
 * Reply listing CardInfoList entries, one per card, beside Message and Result. The entries are
 * plain fields with no logic.
 */
package net.cyvitia.yylefu.mvp.bean.JiFen;

import java.util.List;

public class MyJifenBean {


    public String Message;
    public int Result;

    public List<CardInfoList> CardInfoList;

    public class CardInfoList {

        public String CardNo;
        public String CategoryName;
        public int MemberIntegral;
        /**
         * CardBalance, CashDeposit and OpenAmount are doubles, while MemberIntegral is an int, so
         * integral and money values are typed differently.
         */
        public double CardBalance;
        public double CashDeposit;
        public String CategoryDescription;
        public String CustomerID;
        public String ImgUrl;
        public String CardNumber;
        public String OperateTime;
        public String CardState;
        public double OpenAmount;
    }
}
