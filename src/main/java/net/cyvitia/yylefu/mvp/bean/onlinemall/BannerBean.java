/*
 * Reply listing Data entries of image path, integer bannerType and a parameter.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

import java.util.List;


public class BannerBean {

    public boolean result;
    public String msg;
    public List<Data> data;

    public class Data {
        /**
         * Declared as Object, so its runtime type depends on how it gets filled.
         */
        public Object parameter;
        public String imgPath;
        public int bannerType;
    }
}
