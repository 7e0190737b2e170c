/*
 * Reply with one data object: item fields, stock and quota ints, double prices, seckill flag and
 * amount, cover, h5 and a specifications list.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

import java.util.List;

public class GoodsDetailBean {


    public boolean result;
    public String msg;
    public Data data;

    /**
     * Non-static inner class; Specifications is in turn an inner class of Data, so each level
     * needs an enclosing instance.
     */
    public class Data {

        public String pId;
        public String kId;
        public String name;
        public int stock;
        public int quota;
        public double originalCost;
        public double optimizationAmount;
        public boolean isSeckill;
        public double seckillAmount;
        public String cover;
        public String h5;
        public List<Specifications> specifications;

        public class Specifications {
            public String kId;
            public String content;
            /**
             * A boolean here, while KillDetailBean declares the same field as a String.
             */
            public boolean isSelected;
        }
    }
}
