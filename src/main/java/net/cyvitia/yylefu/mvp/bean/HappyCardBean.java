package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 乐粉卡详情界面
 */
public class HappyCardBean extends BaseBean {

    /**
     * data : {"imgurl":"dd","description":"前 ‘每月超值文教卡’ 给予会员 50%文化艺术教育折扣，\n长期课程没有更高优惠\n前 ‘每月超值文教卡’ 给予会员 50%文化艺术教育折发\n前 ‘每月超值文教卡’ 给予会员 50%文化艺术教育折扣","serviceitems":[{"servicename":"月度服务","servicedescription":"前 每月超值文教卡 给予会员 50%文化艺术教育折扣，长期课程没有更高优惠","id":1},{"servicename":"月度服务","servicedescription":"前 每月超值文教卡 给予会员 50%文化艺术教育折扣，长期课程没有更高优惠","id":2}],"id":1,"categoryname":"月度卡"}
     */

    public DataBean data;

    public static class DataBean {
        public String imgurl;
        public String description;
        /**
         * servicename : 月度服务
         * servicedescription : 前 每月超值文教卡 给予会员 50%文化艺术教育折扣，长期课程没有更高优惠
         * id : 1
         */

        public List<ServiceitemsBean> serviceitems;
        public int id;
        public String categoryname;

        public static class ServiceitemsBean {
            public String servicename;
            public String servicedescription;
            public int id;
        }
    }
}
