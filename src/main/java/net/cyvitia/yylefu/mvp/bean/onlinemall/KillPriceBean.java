/*
 * Reply with one data object holding a seckillId, start and end times, a background image and a
 * commoditys list.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

import java.util.List;


public class KillPriceBean {
    public boolean result;
    public String msg;
    public Data data;

    public class Data {
        public String seckillId;
        /**
         * endTime and startTime are kept as strings; no parsing happens in this class.
         */
        public String endTime;
        public String startTime;
        public String backgroundImg;

        public List<Commoditys> commoditys;

        /**
         * Non-static inner class nested in the non-static Data, so each entry needs a Data
         * instance.
         */
        public class Commoditys {
            public String pId;
            public String kId;
            public String name;
            public String cover;
            public int stock;
            public double originalCost;
            public String salesVolume;
            public double optimizationAmount;
            public double seckillAmount;
            public int state;
        }
    }
}
