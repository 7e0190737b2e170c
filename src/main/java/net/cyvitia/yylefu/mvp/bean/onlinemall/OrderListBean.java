/*
 * Reply listing orders; each Data entry holds order totals, a discount and a commoditys list.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

import java.util.List;

public class OrderListBean {

    public boolean result;
    public String msg;
    public List<Data> data;

    public static class Data {
        public String id;
        public String orderNumber;
        public String state;
        public String customerReceivingCode;
        public double originalCostTotal;
        public double optimizationTotal;
        public double discount;
        public List<Commoditys> commoditys;

        /**
         * Non-static inner class inside static Data, so each Commoditys entry needs an enclosing
         * Data instance.
         */
        public class Commoditys {
            public String cover;
            public String name;
            public double shouldPayMoney;
            public int count;
            public String specificationsContent;
        }
    }
}
