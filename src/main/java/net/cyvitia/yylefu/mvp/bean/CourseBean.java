package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

/**
 * 社会课程的左侧分类
 */
public class CourseBean {

    /**
     * result : 0
     * data : [{"name":"国学","id":"c4fff5137e614f0b84e476807cfa6d94","category":"人文艺术","details":"zzz","coursedateinfo":"","introduce":""}]
     * message : 获取成功
     */
    public int Result;
    public String Message;
    /**
     * name : 国学
     * id : c4fff5137e614f0b84e476807cfa6d94
     * category : 人文艺术
     * details : zzz
     * coursedateinfo :
     * introduce :
     */
    public List<Data> Data;

    public class Data {
        public String name;
        public String id;
        public String category;
        public String details;
        public String coursedateinfo;
        public String introduce;
    }
}
