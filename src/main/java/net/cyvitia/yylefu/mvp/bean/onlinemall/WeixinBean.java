/*
 * Reply with msg, result and one data object of string fields, which are read through Gson
 * annotations where a name clashes.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

import com.google.gson.annotations.SerializedName;


public class WeixinBean {


    public boolean result;
    public String msg;
    public Data data;

    public static class Data {
        public String prepayid;
        public String appid;
        public String noncestr;
        /**
         * package is a Java keyword, so the JSON key "package" is read into mpackage through this
         * annotation.
         */
        @SerializedName("package")
        public String mpackage;
        public String partnerid;
        public String sign;
        public String timestamp;
    }

}
