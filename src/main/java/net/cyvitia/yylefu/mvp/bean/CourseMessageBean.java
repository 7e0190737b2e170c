package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

/**
 * 申请代言人的主页信息
 */
public class CourseMessageBean {

    /**
     * Course : [{"id":"6","name":"广场舞"}]
     * Message : 获取成功
     * Result : 0
     * LifeHall : [{"id":"5","name":"菁华门"},{"id":"21","name":"健名堂"}]
     */

    public String Message;
    public int Result;
    /**
     * id : 6
     * name : 广场舞
     */

    public List<Course> Course;
    /**
     * id : 5
     * name : 菁华门
     */

    public List<LifeHall> LifeHall;

    public class Course {
        public String id;
        public String name;
    }

    public class LifeHall {
        public String id;
        public String name;
    }
}
