/*
 * Login reply built on BaseBean and made Serializable. Its data object holds the user fields, the
 * token and a diclist of id and name pairs.
 */
package net.cyvitia.yylefu.mvp.bean.base;

import java.io.Serializable;
import java.util.List;

public class LoginBean extends BaseBean implements Serializable {


    /**
     * The fields result and msg sit beside the inherited status and message, but isSuccess reads
     * only status.
     */
    public boolean result;
    public String msg;
    public DataBean data;

    /**
     * Serializable, like DiclistBean, so the whole data object can be serialized along with its
     * list entries.
     */
    public static class DataBean implements Serializable {

        public String username;
        public String id;
        public String realname;
        public String headimageaddr;
        public String customercode;
        public String birthday;
        public int sex;
        public String token;
        public List<DiclistBean> diclist;

        public static class DiclistBean implements Serializable {

            public int id;
            public String name;

            /**
             * Returns only name; a null name yields null.
             */
            @Override
            public String toString() {
                return name;
            }
        }
    }
}
