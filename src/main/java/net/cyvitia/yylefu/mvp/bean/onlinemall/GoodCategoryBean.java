/*
 * Reply listing Data entries of an id and a name.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

import java.util.List;


public class GoodCategoryBean {

    public boolean result;
    public String msg;
    public List<Data> data;

    public static class Data {
        public int id;
        public String name;
    }
}
