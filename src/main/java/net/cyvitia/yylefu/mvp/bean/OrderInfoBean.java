/*
 * Maps the top-up list reply, a flat list of DataBean records.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 充值列表Model
 */
public class OrderInfoBean extends BaseBean {

    /**
     * createtime : 2016-07-12 01:01:01
     * basename : ddd
     * result : 1
     * customerid : 8
     */
    public List<DataBean> data;

    public static class DataBean {
        public String createtime;
        public String basename;
        /**
         * result is text (1 in the sample), customerid is an int, and areaname has no sample key.
         */
        public String result;
        public int customerid;
        public String areaname; //济南
    }
}
