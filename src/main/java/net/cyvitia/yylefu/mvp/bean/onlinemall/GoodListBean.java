/*
 * Reply listing Data entries, one per listed item, beside msg and result.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

import java.util.List;

public class GoodListBean {


    public boolean result;
    public String msg;
    public List<Data> data;

    public static class Data {

        public String pId;
        public String kId;
        public String name;
        public String cover;
        /**
         * originalCost, optimizationAmount and salesVolume are strings here, while GoodsDetailBean
         * holds the first two as doubles.
         */
        public String originalCost;
        public String optimizationAmount;
        public String salesVolume;

    }
}
