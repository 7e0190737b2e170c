/*
 * Maps a balance-detail response whose data is a flat list of consumption records.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 乐粉币余额列表
 */
public class BalanceDetailBean extends BaseBean {

    /**
     * productname : 狼人杀
     * cardnumber : A12233344445555
     * customerid : 8
     * consumetime : 2016-07-12 01:01:01
     * consumway : 源邻付   （显示支付方式）
     * price : 0.98
     */

    public List<DataBean> data;

    public static class DataBean {
        public String productname;
        public String cardnumber;
        public int customerid;
        public String consumetime;
        public String consumway;
        /**
         * price is kept as text, 0.98 in the sample, so it must be parsed before any arithmetic.
         */
        public String price;
    }
}
