/*
 * Maps the base steward list: data holds a count and a list of rows that extend Base.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 基地管家列表
 */
public class StewardBean extends BaseBean {

    /**
     * data : {"count":11,"list":[{"moduletype":"image","id":"4kf6VoQJTYqHSbUQLBABxA==","name":"菁华帅的","proinfo":"4kf6VoQJTYqHSbUQLBABxA==","iscansignup":0,"defaultimageurl":"4kf6VoQJTYqHSbUQLBABxA=="}]}
     */

    public DataEntity data;

    /**
     * The sample has count 11 but only one list row, so count is the full total, not the size of
     * list.
     */
    public static class DataEntity {
        public int count;
        /**
         * moduletype : image
         * id : 4kf6VoQJTYqHSbUQLBABxA==
         * name : 菁华帅的
         * proinfo : 4kf6VoQJTYqHSbUQLBABxA==
         * iscansignup : 0
         * defaultimageurl : 4kf6VoQJTYqHSbUQLBABxA==
         */

        public List<ListEntity> list;

        public static class ListEntity extends Base{
            public String moduletype;
            public String id;
            public String name;
            public String proinfo;
            public int iscansignup;
            public String defaultimageurl;
        }
    }
}
