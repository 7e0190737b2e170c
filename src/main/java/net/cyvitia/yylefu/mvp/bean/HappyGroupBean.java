/*
 * Maps the group list response as a BaseBean subclass whose data holds a count and a list of
 * groups that extend Base. Field names repeat the sample keys.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 乐粉群
 */
public class HappyGroupBean extends BaseBean {

    /**
     * data : {"count":6,"list":[{"id":"b4d588c9166947429cef73f0e27eb08b","name":"清岛乐粉群","description":"这个群很好~","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir","moduletype":"image"},{"id":"e6a686d709304862a5d47c9ee46350fe","name":"大天使的后裔","description":"关注有惊喜","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQMxH9ppHkAwAThWQZA9btWy7l8YJ5Ft1/H0ud96FLeGmg","moduletype":"image"},{"id":"4e2f289664ea45669741cc5935f68ac8","name":"大大鱼和神精病的秘密基地","description":"号称半个母亲","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM+YBOinbuXlvBwLgl2H0D5y6p6jbfmyXjumusNRHCB7d","moduletype":"image"},{"id":"6cfd11308f8a4bdd846535d6013bf2fd","name":"双子座和双子座的比邻星以及第124个分身","description":"双子座无敌","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM/GQ+uoZMNg0J/O42bBRO6Pi8C9DqITSM/x6i2YyaKyY","moduletype":"image"},{"id":"820c7fd840bd4dadb173ded5d3b0a6e1","name":"你们不是最尖你们不是最尖你们不是最尖你们不是最尖嘴的嘴的嘴的嘴的","description":"能爬上来我赔你一个亿","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir","moduletype":"image"},{"id":"820c7fd840bd4dadb173ded5d3b0a6e1","name":"你们不是最尖嘴的嘴的嘴的嘴的","description":"能爬上来我赔你一个亿","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir","moduletype":"image"}]}
     */

    public DataEntity data;

    /**
     * count is 6 and the sample has six rows. count and list stay at 0 and null until assigned.
     */
    public static class DataEntity {
        public int count;
        /**
         * id : b4d588c9166947429cef73f0e27eb08b
         * name : 清岛乐粉群
         * description : 这个群很好~
         * defaultimageurl : OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir
         * moduletype : image
         */

        public List<ListEntity> list;

        /**
         * One group row. The last two sample rows share an id but differ in name, so id alone does
         * not identify a row there. Names can also be long, as the fifth sample row shows.
         */
        public static class ListEntity extends Base{
            public String id;
            public String name;
            public String description;
            /**
             * defaultimageurl is stored exactly as received; no address is built from it here.
             */
            public String defaultimageurl;
        }
    }
}
