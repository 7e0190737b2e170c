/*
 * Extends BaseBean, so it inherits status, message, responsetime and isSuccess. It adds a data
 * object whose opinionlist holds one OpinionlistBean per feedback entry.
 */
package net.cyvitia.yylefu.mvp.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

public class SuggestFeedBackListBean extends BaseBean {


    public DataBean data;

    public static class DataBean {

        public List<OpinionlistBean> opinionlist;

        /**
         * Implements Serializable, so single entries can pass through Java serialization on their
         * own, apart from the outer bean.
         */
        public static class OpinionlistBean implements Serializable {
            public String results;
            public String operatortime;
            public String operatorname;
            public int operator;
            public String createtime;
            public int id;
            public String content;
            public int createby;
            public int customerid;
            /**
             * Gson reads the JSON key "status" into statusX. Renaming the field keeps working only
             * while this annotation stays.
             */
            @SerializedName("status")
            public int statusX;
            public boolean isdel;
        }
    }
}
