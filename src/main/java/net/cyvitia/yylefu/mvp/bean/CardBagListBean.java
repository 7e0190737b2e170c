/*
 * Maps the card bag response: data wraps cardlist, a list of cards with owner id, number, image
 * and category name.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 卡包列表
 */
public class CardBagListBean extends BaseBean {

    /**
     * cardlist : [{"id":1,"customerid":8,"cardnumber":"1235","imgurl":"1121","categoryname":"新生卡"},{"id":2,"customerid":8,"cardnumber":"1235","imgurl":"1121","categoryname":"补充卡"}]
     */

    public DataBean data;

    public static class DataBean {
        /**
         * id : 1
         * customerid : 8
         * cardnumber : 1235
         * imgurl : 1121
         * categoryname : 新生卡
         */

        public List<CardlistBean> cardlist;

        /**
         * Fields follow the sample: customerid is an int (8 in the sample), while cardnumber and
         * imgurl are text.
         */
        public static class CardlistBean {
            public int id;
            public int customerid;
            public String cardnumber;
            public String imgurl;
            public String categoryname;
        }
    }
}
