/*
 * Maps a course record reply: Result, Message and Data rows with names, state, CreateTime and an
 * int rank.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

/**
 * 我的课程经验
 */
public class MyCourseInfo {
    public String Message;
    public int Result;
    public List<Data> Data;

    public class Data {
        public String name;
        public String classplacename;
        public String coursecategoryname;
        public String state;
        public String CreateTime;
        public int rank;
    }
}
