/*
 * Reply listing GoodsOrderList entries, one per order, beside Message and Result. The entries are
 * plain fields.
 */
package net.cyvitia.yylefu.mvp.bean.mall;

import java.util.List;

public class MyOrderBean {


    public String Message;
    public int Result;

    public List<GoodsOrderList> GoodsOrderList;

    public class GoodsOrderList {

        public String OperateTime;
        public String OrderID;
        /**
         * OrderMoney is a double and OrderNumber an int. Every other entry field, OrderState
         * included, is a String.
         */
        public double OrderMoney;
        public String CardNo;
        public String CustomerID;
        public String DetailsImgUrl;
        public String CardNumber;
        public String VerificationCode;
        public String VerificationOperateTime;
        public String OrderState;
        public String OrderRemarks;
        public int OrderNumber;
        public String DetailsName;
        public String PayStyle;
        public String PayPlace;
    }
}
