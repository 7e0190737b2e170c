/*
 * Maps the training plan course list as a BaseBean subclass whose data holds pages, count and a
 * list of plan rows that extend Base.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 系列培训的课程列表
 */
public class CoursePlanBean extends BaseBean {

    /**
     * data : {"pages":1,"count":3,"list":[{"id":"40f6725dbde446fe8e153b68ced2227a","description":"uOXUCmSt1cqlPhYLMTv81Q==","planname":"西洋舞2","coverphoto":"OXW7Lu6PZwBJCuLuTVpQM2XPGI+R55+FSGLNh3lZZrZk7XTIh22eFHdsh+ax7wHp","introduce":"热情洋溢"},{"id":"fa74cf12b659476ea23b0e7a8d2760c8","description":"uOXUCmSt1cqlPhYLMTv81Q==","planname":"西洋舞","coverphoto":"OXW7Lu6PZwBJCuLuTVpQM2XPGI+R55+FSGLNh3lZZrZk7XTIh22eFHdsh+ax7wHp","introduce":"热情洋溢"},{"id":"7e0d89d250cc40478a2b7686b38b9203","description":"EZJ8TacGaMDY+Bs70HM=","planname":"中国舞","coverphoto":"OXW7Lu6PZwBJCuLuTVpQMw8tXplrw0Ic57F2qs/Z/gv1nhNIrBQfRr2qvgC1Tetc","introduce":"嘻哈"}]}
     */

    public DataEntity data;

    /**
     * The sample has pages 1, count 3 and three rows, so the single page carries the whole result.
     */
    public static class DataEntity {
        public int pages;
        public int count;
        /**
         * id : 40f6725dbde446fe8e153b68ced2227a
         * description : uOXUCmSt1cqlPhYLMTv81Q==
         * planname : 西洋舞2
         * coverphoto : OXW7Lu6PZwBJCuLuTVpQM2XPGI+R55+FSGLNh3lZZrZk7XTIh22eFHdsh+ax7wHp
         * introduce : 热情洋溢
         */

        public List<ListEntity> list;

        /**
         * One plan row. id is a text key, description and coverphoto are kept as received, and
         * introduce is a short display line.
         */
        public static class ListEntity extends Base{
            public String id;
            public String description;
            public String planname;
            public String coverphoto;
            public String introduce;
        }
    }
}
