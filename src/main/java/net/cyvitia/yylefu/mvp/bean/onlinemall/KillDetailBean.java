/*
 * Reply with one data object like GoodsDetailBean's plus an int state. Its nested list type is
 * spelled Secifications.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

import java.util.List;


public class KillDetailBean {
    public boolean result;
    public String msg;
    public Data data;

    public class Data {
        public String pId;
        public String kId;
        public String name;
        public int stock;
        public int quota;
        public int state;
        public boolean isSeckill;
        public double originalCost;
        public double optimizationAmount;
        public double seckillAmount;
        public String cover;
        public String h5;
        public List<Secifications> specifications;
        /**
         * isSelected is a String, unlike the boolean in GoodsDetailBean.Specifications, so
         * comparisons must use string values.
         */
        public class Secifications {
            public String content;
            public String isSelected;
            public String kId;
        }
    }
}
