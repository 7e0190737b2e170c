/*
 * Maps the base search reply: data holds three lists, companylist, baselist and basestewardlist.
 * All three use the same row type, SearchListBean, which extends Base.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 源邻基地搜索界面
 */
public class SearchInfoBean extends BaseBean {

    /**
     * data : {"companylist":[{"address":"dfsdf","createtime":"2016年08月06日","defaultimageurl":"77fd5d09ea6757b081e49b041fd5d55c","id":19,"iscansignup":1,"moduletype":"image","name":"院士专家","proinfo":""},{"address":"d了","createtime":"2016年08月08日","defaultimageurl":"OXW7Lu6PZwBJCuLuTVpQMxH9ppHkAwAThWQZA9btWy7l8YJ5Ft1/H0ud96FLeGmg","id":39,"iscansignup":0,"moduletype":"image","name":"厅长专家","proinfo":""}],"baselist":[{"address":"遥遥领先","createtime":"2016年08月15日","defaultimageurl":"ebfd460a7ee2464caab1f1012adc018d","id":110,"iscansignup":0,"moduletype":"lifehall","name":"测试数据新","proinfo":""}],"basestewardlist":[]}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * address : dfsdf
         * createtime : 2016年08月06日
         * defaultimageurl : 77fd5d09ea6757b081e49b041fd5d55c
         * id : 19
         * iscansignup : 1
         * moduletype : image
         * name : 院士专家
         * proinfo :
         */

        public List<SearchListBean> companylist;
        /**
         * address : 遥遥领先
         * createtime : 2016年08月15日
         * defaultimageurl : ebfd460a7ee2464caab1f1012adc018d
         * id : 110
         * iscansignup : 0
         * moduletype : lifehall
         * name : 测试数据新
         * proinfo :
         */

        public List<SearchListBean> baselist;
        /**
         * basestewardlist is empty in the sample. Code that iterates it has to handle both an
         * empty list and null.
         */
        public List<SearchListBean> basestewardlist;

        public static class SearchListBean extends Base{
            public String address;
            public String createtime;
            public String defaultimageurl;
            /**
             * id is an int here (19, 39 and 110 in the sample), unlike the text ids of other row
             * types. moduletype separates rows such as image and lifehall.
             */
            public int id;
            public int iscansignup;
            public String moduletype;
            public String name;
            /**
             * proinfo is empty text in every sample row.
             */
            public String proinfo;
        }
    }
}
