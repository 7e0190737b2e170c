/*
 * Maps the banner response: result, msg and a list of MyData banners, each with an image path, a
 * link, event time text and a nested place list.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

/**
 * 大家在搜吧 头部显示的banner图
 */
public class BannerBean {

    /**
     * result : true
     * data : [{"id":1,"imgPath":"fc3c306e900328e3958ec0fed8763560","linkPath":"https://www.baidu.com/","eventTime":"2016年12月17日----2016年12月10日","placeList":[{"name":"青岛","id":11},{"name":"北京","id":12},{"name":"上海","id":13}],"isCanEnroll":1},{"id":2,"imgPath":"fc3c306e901328e3958ec0fed8763560","linkPath":"https://www.baidu.com/","eventTime":"2016年12月17日----2016年12月10日","placeList":[{"name":"青岛","id":11}],"isCanEnroll":1}]
     * msg : 获取成功
     */

    public boolean result;
    public String msg;
    /**
     * id : 1
     * imgPath : fc3c306e900328e3958ec0fed8763560
     * linkPath : https://www.baidu.com/
     * eventTime : 2016年12月17日----2016年12月10日
     * placeList : [{"name":"青岛","id":11},{"name":"北京","id":12},{"name":"上海","id":13}]
     * isCanEnroll : 1
     */

    public List<MyData> data;

    public static class MyData {
        public int id;
        public String imgPath;
        public String linkPath;
        public String eventTime;
        /**
         * isCanEnroll is an int flag, 1 in both sample entries.
         */
        public int isCanEnroll;
        /**
         * name : 青岛
         * id : 11
         */

        public List<PlaceList> placeList;

        /**
         * PlaceList has the same name and id shape as ActivityCommonBean's placeList class, but it
         * is a separate type, so values of one can't be assigned to the other.
         */
        public static class PlaceList {
            public String name;
            public int id;
        }
    }
}
