package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

/**
 * 课程分类列表（左侧）
 */
public class CourseCategoryBean {

    /**
     * result : true
     * data : [{"name":"西洋舞","id":"03b92638779d48b19433478cb38<<>>88705"}]
     * msg : 获取成功
     */
    public boolean result;
    public String msg;
    /**
     * name : 西洋舞
     * id : 03b92638779d48b19433478cb38<<>>88705
     */
    public List<Data> data;

    public class Data {
        public String name;
        public String id;
    }
}
