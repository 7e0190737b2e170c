/*
 * Maps the activity course arrangement response as a BaseBean subclass whose data holds paging
 * numbers and one page of course rows. Rows extend Base, and their field names repeat the sample
 * keys.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 活动课程的排列
 */
public class CourseArrangBean extends BaseBean {

    /**
     * pages : 2
     * count : 7
     * list : [{"moduletype":"socialcourse","id":"jyrnsanhQXyXDCRUGlMSZg==","description":"uOXUCmSt1cqlPhYLMTv81Q==","coursename":"广场舞","coverphoto":"OXW7Lu6PZwBJCuLuTVpQMzrnKCREOusb3w7nu5VJhGHLjU9x94LVwZuderPhvRu0","coursetime":"2010年08月01日 08:00 至 2010年08月01日 12:00","iscansignup":0,"sitename":"健名堂","subjecttype":"图文"},{"moduletype":"socialcourse","id":"jyrnsanhQXyXDCRUGlMSZg==","description":"uOXUCmSt1cqlPhYLMTv81Q==","coursename":"广场舞","coverphoto":"OXW7Lu6PZwBJCuLuTVpQMzrnKCREOusb3w7nu5VJhGHLjU9x94LVwZuderPhvRu0","coursetime":"2010年08月01日 08:00 至 2010年08月01日 12:00","iscansignup":0,"sitename":"健名堂","subjecttype":"图文"},{"moduletype":"socialcourse","id":"jyrnsanhQXyXDCRUGlMSZg==","description":"uOXUCmSt1cqlPhYLMTv81Q==","coursename":"广场舞","coverphoto":"OXW7Lu6PZwBJCuLuTVpQMzrnKCREOusb3w7nu5VJhGHLjU9x94LVwZuderPhvRu0","coursetime":"2010年08月01日 08:00 至 2010年08月01日 12:00","iscansignup":0,"sitename":"健名堂","subjecttype":"图文"},{"moduletype":"socialcourse","id":"2hRJxK6nRQeFIpdHajqJPw==","description":"mv5tYXpabHvLLQiRClGXvoB1/ltFWgDDp6ULLB/kBmY=","coursename":"合唱","coverphoto":"OXW7Lu6PZwBJCuLuTVpQM2XPGI+R55+FSGLNh3lZZrZk7XTIh22eFHdsh+ax7wHp","coursetime":"2010年08月01日 08:00 至 2010年08月01日 12:00","iscansignup":1,"sitename":"菁华门","subjecttype":"图文"}]
     */
    public DataEntity data;

    /**
     * In the sample, pages is 2 and count is 7 while list holds four rows, so count and pages
     * describe the whole result and list holds only the returned page.
     */
    public static class DataEntity {
        public int pages;
        public int count;
        /**
         * moduletype : socialcourse
         * id : jyrnsanhQXyXDCRUGlMSZg==
         * description : uOXUCmSt1cqlPhYLMTv81Q==
         * coursename : 广场舞
         * coverphoto : OXW7Lu6PZwBJCuLuTVpQMzrnKCREOusb3w7nu5VJhGHLjU9x94LVwZuderPhvRu0
         * coursetime : 2010年08月01日 08:00 至 2010年08月01日 12:00
         * iscansignup : 0
         * sitename : 健名堂
         * subjecttype : 图文
         */
        public List<ListEntity> list;

        /**
         * One course row. Several sample rows are identical, id included, so id is not unique
         * within a page.
         */
        public static class ListEntity extends Base{
            public String moduletype;
            public String id;
            public String description;
            public String coursename;
            public String coverphoto;
            /**
             * coursetime is one display string that joins start and end with 至, not two parsed
             * times.
             */
            public String coursetime;
            /**
             * iscansignup is an int flag, 0 or 1 in the sample.
             */
            public int iscansignup;
            public String sitename;
            public String subjecttype;
        }
    }
}
