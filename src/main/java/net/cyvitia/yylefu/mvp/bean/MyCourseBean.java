/*
 * Maps the user's course reply: Result, Message and a list of courses, each with its own chapter
 * list. Both nested classes are non-static inner classes.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

/**
 * 课程信息
 */
public class MyCourseBean {
    public int Result;
    public String Message;
    public List<Courselist> Courselist;

    public class Courselist {
        public String CourseID;
        public String CardNumber;
        public String CourseImgUrl;
        public String CourseName;
        public String PaymentAmount;
        public String SignUpState;
        public String ClassBeginTime;
        public String Paystyle;
        public String ClassEndTime;
        public String SignUpTime;
        public String Teacher;
        public String ClassPlace;
        /**
         * Chapter counts, amounts and times are all text here, so comparing ChapterEndNumber with
         * ChapterTotal needs parsing first.
         */
        public String ChapterTotal;
        public String ChapterEndNumber;
        public List<ChapterList> ChapterList;
    }

    public class ChapterList {
        public String ChapterID;
        public String ChapterName;
        public String BeginTime;
        public String EndTime;
        public String IFSignIn;
        public String SignInRemarks;
        public String ChapterState;
        public String ChapterIntegral;
    }
}
