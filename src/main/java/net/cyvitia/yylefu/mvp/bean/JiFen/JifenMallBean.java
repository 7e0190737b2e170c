/*
 * Reply listing goods as ECGoodsList entries, each with integer ECIntegral and StockNumber, three
 * image URL fields and text fields, beside Message and Result.
 */
package net.cyvitia.yylefu.mvp.bean.JiFen;

import java.util.List;

public class JifenMallBean {


    public String Message;
    public int Result;

    public List<ECGoodsList> ECGoodsList;

    /**
     * Static nested, so entries can be created without a JifenMallBean instance.
     */
    public static class ECGoodsList {

        public int ECIntegral;
        public String ECCategoryID;
        public String ECImgUrl3;
        public String ECImgUrl2;
        public String ECImgUrl1;
        public String H5;
        public String ECName;
        public String ECGoodsID;
        public int StockNumber;
        public String ECUnit;
    }
}
