package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

/**
 * 幸福小套间（头部的课程） 婴幼儿 少年儿童 中年小憩 快乐老家
 */
public class HouseIntroduceBean {

    /**
     * result : true
     * data : [{"id":2,"title":"婴幼儿活动","cover":"e1fa5cf9f00ecb8f9399edef9833016e","eventTime":"2016年12月17日----2016年12月10日","placeList":[{"name":"小套间","id":12},{"name":"上海","id":13}],"isTop":1,"leftCornerMarker":"","subheading":"subheading2","brief":"婴幼儿活动简介","h5":"https://www.baidu.com/","tag":"婴幼儿","isCanEnroll":1,"modularId":6,"createTime":"2016-12-12"}]
     * msg : 获取成功
     * totalPages : 4
     * totalCount : 6
     * pageSize : 8
     * pageIndex : 1
     */
    public boolean result;
    public String msg;
    public int totalPages;
    public int totalCount;
    public int pageSize;
    public int pageIndex;
    /**
     * id : 2
     * title : 婴幼儿活动
     * cover : e1fa5cf9f00ecb8f9399edef9833016e
     * eventTime : 2016年12月17日----2016年12月10日
     * placeList : [{"name":"小套间","id":12},{"name":"上海","id":13}]
     * isTop : 1
     * leftCornerMarker :
     * subheading : subheading2
     * brief : 婴幼儿活动简介
     * h5 : https://www.baidu.com/
     * tag : 婴幼儿
     * isCanEnroll : 1
     * modularId : 6
     * createTime : 2016-12-12
     */
    public List<MyData> data;

    public static class MyData {
        public int id;
        public String title;
        public String cover;
        public String eventTime;
        public int isTop;
        public String leftCornerMarker;
        public String subheading;
        public String brief;
        public String h5;
        public String tag;
        public int isCanEnroll;
        public int modularId;
        public String createTime;
        /**
         * name : 小套间
         * id : 12
         */
        public List<placeList> placeList;

        public static class placeList {
            public String name;
            public int id;
        }
    }
}
