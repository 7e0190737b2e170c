/*
 * Reply listing cart rows, each with ids, name, specifications, count, unit and total price, and a
 * seckill flag.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

import java.util.List;

public class ShopCartBean {


    public boolean result;
    public String msg;
    public List<Data> data;

    public static class Data {

        public String id;
        public int cid;
        public String pId;
        public String kId;
        public String cName;
        public String specifications;
        public boolean isSeckill;
        public String name;
        public int count;
        /**
         * unitPrice and totalPrice are stored separately; nothing in this class derives one from
         * the other or from count.
         */
        public double unitPrice;
        public double totalPrice;
        public String cover;
    }

}
