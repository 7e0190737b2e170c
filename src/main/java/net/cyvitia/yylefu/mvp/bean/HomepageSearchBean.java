/*
 * Maps the homepage search reply: data holds activitylist, a list of activity rows that extend
 * Base, with field names taken from the sample keys.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 源是你家的搜索界面
 */
public class HomepageSearchBean extends BaseBean {

    /**
     * data : {"activitylist":[{"moduletype":"image","id":"uOXUCmSt1cqlPhYLMTv81Q==","description":"uOXUCmSt1cqlPhYLMTv81Q==","activityname":"0","coverphoto":"OXW7Lu6PZwBJCuLuTVpQM2XPGI+R55+FSGLNh3lZZrZk7XTIh22eFHdsh+ax7wHp","activitytime":"2016年9月05日 08:00","iscansignup":0,"sitename":"3c+4IWLYSAKyVnTuZzlECg==","subjecttype":"图文"},{"moduletype":"image","id":"uOXUCmSt1cqlPhYLMTv81Q==","description":"uOXUCmSt1cqlPhYLMTv81Q==","activityname":"0","coverphoto":"OXW7Lu6PZwBJCuLuTVpQM2XPGI+R55+FSGLNh3lZZrZk7XTIh22eFHdsh+ax7wHp","activitytime":"2016年9月05日 08:00","iscansignup":0,"sitename":"3c+4IWLYSAKyVnTuZzlECg==","subjecttype":"图文"}]}
     */

    public DataEntity data;

    /**
     * Only activitylist is declared, so this reply yields activities alone.
     */
    public static class DataEntity {
        /**
         * moduletype : image
         * id : uOXUCmSt1cqlPhYLMTv81Q==
         * description : uOXUCmSt1cqlPhYLMTv81Q==
         * activityname : 0
         * coverphoto : OXW7Lu6PZwBJCuLuTVpQM2XPGI+R55+FSGLNh3lZZrZk7XTIh22eFHdsh+ax7wHp
         * activitytime : 2016年9月05日 08:00
         * iscansignup : 0
         * sitename : 3c+4IWLYSAKyVnTuZzlECg==
         * subjecttype : 图文
         */

        public List<ListEntity> activitylist;

        /**
         * The row shape follows ActivityBean's ListEntity but has no description, h5 or isliving,
         * and the two types can't be swapped. The sample rows are identical, ids included.
         */
        public static class ListEntity extends Base{
            public String moduletype;
            public String id;
            public String activityname;
            public String coverphoto;
            public String activitytime;
            public int iscansignup;
            public String sitename;
            public String subjecttype;
        }
    }
}
