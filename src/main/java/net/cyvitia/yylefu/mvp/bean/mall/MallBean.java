/*
 * Reply listing GoodsList entries with name, price, image, sales and detail fields, beside Message
 * and Result.
 */
package net.cyvitia.yylefu.mvp.bean.mall;

import java.util.List;

public class MallBean {


    public String Message;
    public int Result;

    public List<GoodsList> GoodsList;

    public class GoodsList {

        public String GoodsDetails;
        public String GoodsImgUrl;
        public String ID;
        public String CategoryID;
        public String GoodsName;
        public double GoodsPrice;
        /**
         * Each entry carries its own Message and Result, separate from the outer reply's fields of
         * the same names.
         */
        public String Message;
        public int TotalSales;
        public int Result;
        public String GoodsUnit;
        public String DetailsH5;
    }
}
