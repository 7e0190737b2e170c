/*
 * Maps the course list reply: result, msg and a list of Data courses. The sample has result false
 * yet still carries data, so the list can be filled whatever result says.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

/**
 * 课程列表
 */
public class CourseListBean {

    /**
     * result : false
     * data : [{"id":14,"title":"训练营插入111","cover":"OXW7Lu6PZwBJCuLuTVpQMw8tXplrw0Ic57F2qs/Z/gv1nhNIrBQfRr2qvgC1Tetc","leftCornerMarker":"","pitchNumber":"更新至28节"},{"id":16,"title":"疯狂的桌游","cover":"OXW7Lu6PZwBJCuLuTVpQMw8tXplrw0Ic57F2qs/Z/gv1nhNIrBQfRr2qvgC1Tetc","leftCornerMarker":"","pitchNumber":"更新至88节"},{"id":15,"title":"阻止T","cover":"OXW7Lu6PZwBJCuLuTVpQMw8tXplrw0Ic57F2qs/Z/gv1nhNIrBQfRr2qvgC1Tetc","leftCornerMarker":"","pitchNumber":"更新至22节"}]
     * msg :
     */

    public boolean result;
    public String msg;
    /**
     * id : 14
     * title : 训练营插入111
     * cover : OXW7Lu6PZwBJCuLuTVpQMw8tXplrw0Ic57F2qs/Z/gv1nhNIrBQfRr2qvgC1Tetc
     * leftCornerMarker :
     * pitchNumber : 更新至28节
     */

    public List<Data> data;

    /**
     * Data is a non-static inner class. h5 has no key in the sample, and pitchNumber is display
     * text such as 更新至28节.
     */
    public class Data {
        public int id;
        public String title;
        public String cover;
        public String h5;
        public String leftCornerMarker;
        public String pitchNumber;
    }
}
