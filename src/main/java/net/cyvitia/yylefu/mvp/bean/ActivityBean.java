/*
 * Maps the activity-list response as a BaseBean subclass whose data holds an ad list and an
 * activity page. No logic runs here; the public fields repeat the sample keys exactly, so the
 * nesting data, then activity, then list follows the JSON above. AdEntity and ListEntity share
 * several keys (id, h5, iscansignup, moduletype) but are separate types, and only ListEntity
 * extends Base. The sample's top-level count has no field in DataEntity, so counts are read from
 * ActivityEntity.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 活动线路列表
 */
public class ActivityBean extends BaseBean {

    /**
     * data : {"count":3,"ad":[{"adcategoryname":"图文","adname":"1","defaultimageurl":"xxxxxxxxxxxxxxxxxxx","h5":"xxxxxxxxxxxxxxxxx","id":"DXC32r5kQ2rGuU90vYU/Vg==","iscansignup":0,"linkkey":"xxxxxxxxxxxxxxxx","linkmoduleid":"74451b76-508e-4bcc-a1b5-1ee41d2f791c","moduletype":"image"}],"activity":{"pages":1,"count":3,"list":[{"moduletype":"image","id":"3c+4IWLYSAKyVnTuZzlECg==","description":"uOXUCmSt1cqlPhYLMTv81Q==","activityname":"2232356","coverphoto":"OXW7Lu6PZwBJCuLuTVpQM2XPGI+R55+FSGLNh3lZZrZk7XTIh22eFHdsh+ax7wHp","activitytime":"2016年9月05日 08:00","iscansignup":1,"h5":"xxxxxxxxxxx","sitename":"xxxxxxxxxxx","subjecttype":"xxxxxxxxxxx"},{"moduletype":"image","id":"3c+4IWLYSAKyVnTuZzlECg==","description":"uOXUCmSt1cqlPhYLMTv81Q==","activityname":"0","coverphoto":"OXW7Lu6PZwBJCuLuTVpQMzrnKCREOusb3w7nu5VJhGHLjU9x94LVwZuderPhvRu0","activitytime":"2016年9月05日 08:00","iscansignup":0,"h5":"uOXUCmSt1cqlPhYLMTv81Q==","sitename":"3c+4IWLYSAKyVnTuZzlECg==","subjecttype":"图文"},{"moduletype":"image","id":"3c+4IWLYSAKyVnTuZzlECg==","description":"uOXUCmSt1cqlPhYLMTv81Q==","activityname":"0","coverphoto":"OXW7Lu6PZwBJCuLuTVpQMw8tXplrw0Ic57F2qs/Z/gv1nhNIrBQfRr2qvgC1Tetc","activitytime":"2016年9月05日 08:00","iscansignup":0,"h5":"uOXUCmSt1cqlPhYLMTv81Q==","sitename":"3c+4IWLYSAKyVnTuZzlECg==","subjecttype":"图文"}]}}
     */
    public DataEntity data;

    /**
     * Groups the two parts of data: the ad entries and the paged activity block. Neither field is
     * initialised here, so both stay null until assigned.
     */
    public static class DataEntity {
        /**
         * adcategoryname : 图文
         * adname : 1
         * defaultimageurl : xxxxxxxxxxxxxxxxxxx
         * h5 : xxxxxxxxxxxxxxxxx
         * id : DXC32r5kQ2rGuU90vYU/Vg==
         * iscansignup : 0
         * linkkey : xxxxxxxxxxxxxxxx
         * linkmoduleid : 74451b76-508e-4bcc-a1b5-1ee41d2f791c
         * moduletype : image
         */
        public List<AdEntity> ad;
        /**
         * pages : 1
         * count : 3
         * list : [{"moduletype":"image","id":"3c+4IWLYSAKyVnTuZzlECg==","description":"uOXUCmSt1cqlPhYLMTv81Q==","activityname":"2232356","coverphoto":"OXW7Lu6PZwBJCuLuTVpQM2XPGI+R55+FSGLNh3lZZrZk7XTIh22eFHdsh+ax7wHp","activitytime":"2016年9月05日 08:00","iscansignup":1,"h5":"xxxxxxxxxxx","sitename":"xxxxxxxxxxx","subjecttype":"xxxxxxxxxxx"},{"moduletype":"image","id":"3c+4IWLYSAKyVnTuZzlECg==","description":"uOXUCmSt1cqlPhYLMTv81Q==","activityname":"0","coverphoto":"OXW7Lu6PZwBJCuLuTVpQMzrnKCREOusb3w7nu5VJhGHLjU9x94LVwZuderPhvRu0","activitytime":"2016年9月05日 08:00","iscansignup":0,"h5":"uOXUCmSt1cqlPhYLMTv81Q==","sitename":"3c+4IWLYSAKyVnTuZzlECg==","subjecttype":"图文"},{"moduletype":"image","id":"3c+4IWLYSAKyVnTuZzlECg==","description":"uOXUCmSt1cqlPhYLMTv81Q==","activityname":"0","coverphoto":"OXW7Lu6PZwBJCuLuTVpQMw8tXplrw0Ic57F2qs/Z/gv1nhNIrBQfRr2qvgC1Tetc","activitytime":"2016年9月05日 08:00","iscansignup":0,"h5":"uOXUCmSt1cqlPhYLMTv81Q==","sitename":"3c+4IWLYSAKyVnTuZzlECg==","subjecttype":"图文"}]
         */
        public ActivityEntity activity;

        /**
         * One ad entry. iscansignup is an int flag (0 in the sample), and linkmoduleid, linkkey
         * and h5 are held as plain text with no checking.
         */
        public static class AdEntity {
            public String adcategoryname;
            public String adname;
            public String defaultimageurl;
            public String h5;
            public String id;
            public int iscansignup;
            public String linkkey;
            public String linkmoduleid;
            public String moduletype;
        }

        public static class ActivityEntity {
            /**
             * pages and count describe the whole activity result: the sample has pages 1, count 3
             * and three list entries, so one page holds everything.
             */
            public int pages;
            public int count;
            /**
             * moduletype : image
             * id : 3c+4IWLYSAKyVnTuZzlECg==
             * description : uOXUCmSt1cqlPhYLMTv81Q==
             * activityname : 2232356
             * coverphoto : OXW7Lu6PZwBJCuLuTVpQM2XPGI+R55+FSGLNh3lZZrZk7XTIh22eFHdsh+ax7wHp
             * activitytime : 2016年9月05日 08:00
             * iscansignup : 1
             * h5 : xxxxxxxxxxx
             * sitename : xxxxxxxxxxx
             * subjecttype : xxxxxxxxxxx
             */
            public List<ListEntity> list;

            /**
             * One activity row. It extends Base, unlike AdEntity, so a row can be passed wherever
             * a Base is expected.
             */
            public static class ListEntity extends Base{
                public String moduletype;
                public String id;
                public String description;
                public String activityname;
                public String coverphoto;
                public String activitytime;
                /**
                 * iscansignup is an int, 1 or 0 in the sample entries, not a boolean.
                 */
                public int iscansignup;
                public String h5;
                public String sitename;
                public String subjecttype;
                /**
                 * isliving has no key in the sample, so it keeps Java's default 0 until set.
                 */
                public int isliving; //0:未直播 1 正在直播
            }
        }
    }
}
