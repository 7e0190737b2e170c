/*
 * Maps the base address list response as a BaseBean subclass whose data holds a count and a list
 * of ListEntity rows. The public fields take their names from the sample keys. Rows extend Base,
 * so they can be passed wherever a Base is expected. The sample keys whetherpractice, captcha and
 * captchatype have no matching field here. The practice flag is held instead in isPracticeStr, a
 * name that does not appear in the sample.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * Response type for base addresses; it adds only the data field to what BaseBean declares.
 */
public class BaseAddressBean extends BaseBean {

    /**
     * data : {"count":6,"list":[{"moduletype":"socialbase","id":"o4HnBz++S82RBi5iVsWCqA==","name":"凯玲官邸","whetherpractice":"","address":"台湾东路1号","iscansignup":0,"captcha":"","createtime":"2016年09月02日","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir","captchatype":"","introduceH5":"https://www.baidu.com/"},{"moduletype":"socialbase","id":"5sKv/fACQQO1ULl5Qe65mw==","name":"菁华门","whetherpractice":"","address":"台湾东路2号","iscansignup":0,"captcha":"","createtime":"2016年09月05日","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQMxH9ppHkAwAThWQZA9btWy7l8YJ5Ft1/H0ud96FLeGmg","captchatype":"","introduceH5":"https://www.baidu.com/"},{"moduletype":"socialbase","id":"hEa1LkYHSAOgwfBYm8/XeA==","name":"健名堂","whetherpractice":"","address":"台湾东路3号","iscansignup":0,"captcha":"","createtime":"2016年09月05日","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM/GQ+uoZMNg0J/O42bBRO6Pi8C9DqITSM/x6i2YyaKyY","captchatype":"","introduceH5":"https://www.baidu.com/"},{"moduletype":"socialbase","id":"o4HnBz++S82RBi5iVsWCqA==","name":"凯玲官邸1","whetherpractice":"0","address":"美国芝加哥大学","iscansignup":0,"captcha":"","createtime":"2016年09月02日","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir","captchatype":"","introduceH5":"https://www.baidu.com/"},{"moduletype":"socialbase","id":"o4HnBz++S82RBi5iVsWCqA==","name":"凯玲官邸1","whetherpractice":"","address":"美国芝加哥大学","iscansignup":0,"captcha":"","createtime":"2016年09月02日","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir","captchatype":"","introduceH5":"https://www.baidu.com/"},{"moduletype":"socialbase","id":"o4HnBz++S82RBi5iVsWCqA==","name":"凯玲官邸1","whetherpractice":"1","address":"美国芝加哥大学","iscansignup":0,"captcha":"","createtime":"2016年09月02日","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir","captchatype":"","introduceH5":"https://www.baidu.com/"}]}
     */
    public DataEntity data;

    /**
     * count and list come from the same object. In the sample count is 6 and list has six rows, so
     * count matches the rows returned there. Both stay at Java defaults (0 and null) until
     * assigned.
     */
    public static class DataEntity {
        /**
         * count : 6
         * list : [{"moduletype":"socialbase","id":"o4HnBz++S82RBi5iVsWCqA==","name":"凯玲官邸","whetherpractice":"","address":"台湾东路1号","iscansignup":0,"captcha":"","createtime":"2016年09月02日","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir","captchatype":"","introduceH5":"https://www.baidu.com/"},{"moduletype":"socialbase","id":"5sKv/fACQQO1ULl5Qe65mw==","name":"菁华门","whetherpractice":"","address":"台湾东路2号","iscansignup":0,"captcha":"","createtime":"2016年09月05日","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQMxH9ppHkAwAThWQZA9btWy7l8YJ5Ft1/H0ud96FLeGmg","captchatype":"","introduceH5":"https://www.baidu.com/"},{"moduletype":"socialbase","id":"hEa1LkYHSAOgwfBYm8/XeA==","name":"健名堂","whetherpractice":"","address":"台湾东路3号","iscansignup":0,"captcha":"","createtime":"2016年09月05日","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM/GQ+uoZMNg0J/O42bBRO6Pi8C9DqITSM/x6i2YyaKyY","captchatype":"","introduceH5":"https://www.baidu.com/"},{"moduletype":"socialbase","id":"o4HnBz++S82RBi5iVsWCqA==","name":"凯玲官邸1","whetherpractice":"0","address":"美国芝加哥大学","iscansignup":0,"captcha":"","createtime":"2016年09月02日","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir","captchatype":"","introduceH5":"https://www.baidu.com/"},{"moduletype":"socialbase","id":"o4HnBz++S82RBi5iVsWCqA==","name":"凯玲官邸1","whetherpractice":"","address":"美国芝加哥大学","iscansignup":0,"captcha":"","createtime":"2016年09月02日","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir","captchatype":"","introduceH5":"https://www.baidu.com/"},{"moduletype":"socialbase","id":"o4HnBz++S82RBi5iVsWCqA==","name":"凯玲官邸1","whetherpractice":"1","address":"美国芝加哥大学","iscansignup":0,"captcha":"","createtime":"2016年09月02日","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir","captchatype":"","introduceH5":"https://www.baidu.com/"}]
         */
        public int count;
        /**
         * moduletype : socialbase
         * id : o4HnBz++S82RBi5iVsWCqA==
         * name : 凯玲官邸
         * whetherpractice :
         * address : 台湾东路1号
         * iscansignup : 0
         * captcha :
         * createtime : 2016年09月02日
         * defaultimageurl : OXW7Lu6PZwBJCuLuTVpQM7rLpsTcACIUPxrPNOgw7/1bFFweMQxhSJEyW4c6lRir
         * captchatype :
         * introduceH5 : https://www.baidu.com/
         */
        public List<ListEntity> list;

        /**
         * One address row. Several sample rows repeat the same id with different names and
         * addresses, so in that data id alone does not identify a row.
         */
        public static class ListEntity extends Base{
            public String id;
            public String name;
            public String address;
            /**
             * iscansignup is an int flag, 0 in every sample row.
             */
            public int iscansignup;
            /**
             * createtime is display text written with Chinese date units, not a parsed date.
             */
            public String createtime;
            public String moduletype;
            /**
             * defaultimageurl is stored as received; nothing here turns it into a full address.
             */
            public String defaultimageurl;
            /**
             * introduceH5 holds a link string for each row, passed through unchanged.
             */
            public String introduceH5;
            /**
             * isPracticeStr takes three text states, empty, Y or N, so compare it with equals
             * rather than treating it as a boolean. It can also be null when unset.
             */
            public String isPracticeStr; // 隐藏字段 "" 或者 Y 没有乐粉币  N 有乐粉币
        }
    }
}
