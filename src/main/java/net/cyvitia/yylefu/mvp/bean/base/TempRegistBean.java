/*
 * Reply type whose data object carries one contents string.
 */
package net.cyvitia.yylefu.mvp.bean.base;

public class TempRegistBean extends BaseBean {


    public DataBean data;

    public static class DataBean {

        public String contents;
    }
}
