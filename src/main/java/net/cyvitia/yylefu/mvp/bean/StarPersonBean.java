/*
 * Maps the star list response as a BaseBean subclass whose data holds a count and a list of person
 * rows that extend Base, with fields named after the sample keys.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 明星列表
 */
public class StarPersonBean extends BaseBean {

    /**
     * data : {"count":6,"list":[{"moduletype":"image","id":"uOXUCmSt1cqlPhYLMTv81Q==","name":"0","description":"uOXUCmSt1cqlPhYLMTv81Q==","profession":"0","iscansignup":0,"defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir"},{"moduletype":"image","id":"uOXUCmSt1cqlPhYLMTv81Q==","name":"艺术家1","description":"uOXUCmSt1cqlPhYLMTv81Q==","profession":"0","iscansignup":0,"defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQMxH9ppHkAwAThWQZA9btWy7l8YJ5Ft1/H0ud96FLeGmg"},{"moduletype":"image","id":"uOXUCmSt1cqlPhYLMTv81Q==","name":"0","description":"uOXUCmSt1cqlPhYLMTv81Q==","profession":"0","iscansignup":0,"defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQMw8tXplrw0Ic57F2qs/Z/gv1nhNIrBQfRr2qvgC1Tetc"},{"moduletype":"image","id":"uOXUCmSt1cqlPhYLMTv81Q==","name":"0","description":"uOXUCmSt1cqlPhYLMTv81Q==","profession":"0","iscansignup":0,"defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQMzrnKCREOusb3w7nu5VJhGHLjU9x94LVwZuderPhvRu0"},{"moduletype":"image","id":"uOXUCmSt1cqlPhYLMTv81Q==","name":"0","description":"uOXUCmSt1cqlPhYLMTv81Q==","profession":"0","iscansignup":0,"defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQMw8tXplrw0Ic57F2qs/Z/gv1nhNIrBQfRr2qvgC1Tetc"},{"moduletype":"image","id":"uOXUCmSt1cqlPhYLMTv81Q==","name":"0","description":"uOXUCmSt1cqlPhYLMTv81Q==","profession":"0","iscansignup":0,"defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQMzrnKCREOusb3w7nu5VJhGHLjU9x94LVwZuderPhvRu0"}]}
     */

    public DataEntity data;

    /**
     * count is 6 and the sample list has six rows. count and list stay at 0 and null until
     * assigned.
     */
    public static class DataEntity {
        public int count;
        /**
         * moduletype : image
         * id : uOXUCmSt1cqlPhYLMTv81Q==
         * name : 0
         * description : uOXUCmSt1cqlPhYLMTv81Q==
         * profession : 0
         * iscansignup : 0
         * defaultimageurl : OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir
         */

        public List<ListEntity> list;

        /**
         * One person row. The sample's description key has no field here, and every sample row
         * shares one id, so in that data id does not tell rows apart.
         */
        public static class ListEntity extends Base {
            public String moduletype;
            public String id;
            public String name;
            /**
             * profession is text, "0" in every sample row, not an int.
             */
            public String profession;
            /**
             * iscansignup is an int flag, 0 throughout the sample.
             */
            public int iscansignup;
            public String defaultimageurl;
        }
    }
}
