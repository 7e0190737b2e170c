/*
 * Maps a paged list response that declares its own result, msg and paging fields instead of
 * extending BaseBean. Each MyData entry holds display text such as eventTime and tag, the int
 * flags isTop and isCanEnroll, and a nested list of places.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

/**
 * 人文艺术 民俗传统 历史文化
 */
public class ActivityCommonBean {

    /**
     * result : true
     * data : [{"id":1,"title":"title1","cover":"fc3c306e900328e3958ec0fed8783560","eventTime":"2016年12月17日----2016年12月10日","placeList":[{"name":"青岛","id":11},{"name":"北京","id":12},{"name":"上海","id":13}],"isTop":1,"leftCornerMarker":"","subheading":"subheading1","brief":"文艺巡演活动简介","h5":"https://www.baidu.com/","tag":"演唱会","isCanEnroll":1,"modularId":3,"createTime":"2016-12-12"},{"id":2,"title":"title2","cover":"c7f0d486b295e67222fb9e39c905b36f","eventTime":"2016年12月17日----2016年12月10日","placeList":[{"name":"青岛","id":11}],"isTop":0,"leftCornerMarker":"","subheading":"subheading2","brief":"文艺巡演活动简介","h5":"http://","tag":"演唱会","isCanEnroll":1,"modularId":3,"createTime":"2016-12-12"}]
     * msg : 获取成功
     * totalPages : 2
     * totalCount : 11
     * pageSize : 8
     * pageIndex : 1
     */
    public boolean result;
    public String msg;
    /**
     * In the sample, totalCount 11 at pageSize 8 gives totalPages 2 (8 rows on page 1 and 3 on
     * page 2), and pageIndex 1 is the page returned.
     */
    public int totalPages;
    public int totalCount;
    public int pageSize;
    public int pageIndex;
    /**
     * id : 1
     * title : title1
     * cover : fc3c306e900328e3958ec0fed8783560
     * eventTime : 2016年12月17日----2016年12月10日
     * placeList : [{"name":"青岛","id":11},{"name":"北京","id":12},{"name":"上海","id":13}]
     * isTop : 1
     * leftCornerMarker :
     * subheading : subheading1
     * brief : 文艺巡演活动简介
     * h5 : https://www.baidu.com/
     * tag : 演唱会
     * isCanEnroll : 1
     * modularId : 3
     * createTime : 2016-12-12
     */
    public List<MyData> data;

    public static class MyData {
        public int id;
        public String title;
        public String cover;
        public String eventTime;
        /**
         * isTop is an int flag, 1 for the first sample entry and 0 for the second.
         */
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
         * name : 青岛
         * id : 11
         */
        public List<placeList> placeList;

        /**
         * placeList is both the nested class name and the field name in MyData; Java keeps them
         * apart because one is a type and the other a field.
         */
        public static class placeList {
            public String name;
            public int id;
        }
    }
}
