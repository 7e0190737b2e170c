/*
 * Maps the consumption detail reply: Result (0 in the sample), Message and a list of orders, each
 * with its own list of product lines.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

/**
 * 消费明细列表
 */
public class ConsumeBean {

    /**
     * Message : 获取成功
     * OrderInfoList : [{"CardNumber":"123","CustomerID":"1","OperateTime":"2016-08-08","OrderID":"1","OrderRemarks":"1","PayStyle":"","DetailsList":[{"ProductName":"订单1","Number":32,"Price":32.1},{"ProductName":"订单1","Number":32,"Price":32.1}]},{"CardNumber":"123","CustomerID":"1","OperateTime":"2016-08-08","OrderID":"2","OrderRemarks":"2","PayStyle":"","DetailsList":[{"ProductName":"订单2","Number":32,"Price":32.1}]}]
     * Result : 0
     */
    public String Message;
    public int Result;
    public List<OrderInfoList> OrderInfoList;

    public class OrderInfoList {
        public String CardNumber;
        public String CustomerID;
        public String OperateTime; //更新时间
        public String OrderID;
        public String OrderRemarks; //更新备注 支付方式
        public String PayStyle;
        public List<DetailsList> DetailsList;
        /**
         * RealMoney has no key in the sample and is not derived from DetailsList here; it stays
         * 0.0 when unset.
         */
        public double RealMoney;
    }

    public class DetailsList {
        public String ProductName;
        /**
         * Number is an int count and Price a double per line; this class computes no totals.
         */
        public int Number;
        public double Price;
    }
}
