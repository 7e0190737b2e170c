/*
 * Extends BaseBean and adds a data object with profile text fields and a diclist of id and name
 * pairs.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

public class UserInfoBean extends BaseBean {


    public DataBean data;

    public static class DataBean {

        public String birthday;
        public String realname;
        public String customercode;
        public String sex;
        public String headimageaddr;
        public List<DiclistBean> diclist;

        public static class DiclistBean {

            public int id;
            public String name;

            /**
             * Returns only name, so anything that renders these entries through toString shows the
             * name text; a null name yields null.
             */
            @Override
            public String toString() {
                return name;
            }
        }
    }
}
