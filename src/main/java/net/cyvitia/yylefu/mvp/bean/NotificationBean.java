/*
 * Maps the home notification reply: data holds recordcount, pagecount and a list of messages.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.io.Serializable;
import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 首页通知信息接口
 */
public class NotificationBean extends BaseBean {

    /**
     * data : {"recordcount":2,"list":[{"title":"完整消息","contents":"完整消息完整消息完整消息","sendExtras":"{}","id":3},{"title":"完整消息","contents":"完整消息完整消息完整消息","sendExtras":"{}","id":4}],"pagecount":1}
     */

    public DataBean data;

    public static class DataBean {
        public int recordcount;
        public int pagecount;
        /**
         * title : 完整消息
         * contents : 完整消息完整消息完整消息
         * sendExtras : {}
         * id : 3
         */

        public List<ListBean> list;

        /**
         * Only ListBean is Serializable, so a single message can be serialized on its own; its
         * fields are all String or int. sendExtras is JSON text such as {} and is kept unparsed.
         */
        public static class ListBean implements Serializable{
            public String title;
            public String contents;
            public String sendExtras;
            public int id;
        }
    }
}
