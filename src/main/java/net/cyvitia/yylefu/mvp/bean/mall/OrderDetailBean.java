/*
 * Reply listing the goods in one order: name, count, price, image URL and GoodsID, beside Message
 * and Result.
 */
package net.cyvitia.yylefu.mvp.bean.mall;

import java.util.List;

public class OrderDetailBean {


    public String Message;
    public int Result;
    public List<OrderDetailsList> OrderDetailsList;

    public class OrderDetailsList {

        public String GoodsName;
        public int GoodsNumber;
        public double GoodsPrice;
        public String GoodsImgUrl;
        public String GoodsID;
    }
}
