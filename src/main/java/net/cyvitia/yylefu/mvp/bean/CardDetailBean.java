package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 卡包详情
 */
public class CardDetailBean extends BaseBean {

    /**
     * data : {"balance":"10000","customerid":1,"cardnumber":"1235","categoryname":"月度卡","imgurl":"dd","id":2,"description":"前 \u2018每月超值文教卡\u2019 给予会员 50%文化艺术教育折扣，长期课程没有更高优惠\n前 \u2018每月超值文教卡\u2019 给予会员 50%文化艺术教育折公折扣，长期课程没有更高优惠\n前 \u2018每月超值文教卡\u2019 给予会员 50%文化艺术教育折公折扣，长期课程没有更高优惠","cashdeposit":0,"serviceitems":[{"servicename":"月度服务","servicedescription":"前 \u2018每月超值文教卡\u2019 给予会员 50%文化艺术教育折公折扣，长期课程没有更高优惠","id":1},{"servicename":"月度服务","servicedescription":"前 \u2018每月超值文教卡\u2019 给予会员 50%文化艺术教育折公折扣，长期课程没有更高优惠","id":2}]}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * balance : 10000
         * customerid : 1
         * cardnumber : 1235
         * categoryname : 月度卡
         * imgurl : dd
         * id : 2
         * description : 前 ‘每月超值文教卡’ 给予会员 50%文化艺术教育折扣，长期课程没有更高优惠
         前 ‘每月超值文教卡’ 给予会员 50%文化艺术教育折公折扣，长期课程没有更高优惠
         前 ‘每月超值文教卡’ 给予会员 50%文化艺术教育折公折扣，长期课程没有更高优惠
         * cashdeposit : 0
         * serviceitems : [{"servicename":"月度服务","servicedescription":"前 ‘每月超值文教卡’ 给予会员 50%文化艺术教育折公折扣，长期课程没有更高优惠","id":1},{"servicename":"月度服务","servicedescription":"前 ‘每月超值文教卡’ 给予会员 50%文化艺术教育折公折扣，长期课程没有更高优惠","id":2}]
         */

        public String balance;
        public int customerid;
        public String cardnumber;
        public String categoryname;
        public String imgurl;
        public int id;
        public String description;
        public int cashdeposit;
        /**
         * servicename : 月度服务
         * servicedescription : 前 ‘每月超值文教卡’ 给予会员 50%文化艺术教育折公折扣，长期课程没有更高优惠
         * id : 1
         */

        public List<ServiceitemsBean> serviceitems;

        public static class ServiceitemsBean {
            public String servicename;
            public String servicedescription;
            public int id;
        }
    }
}
