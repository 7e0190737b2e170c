package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

/**
 * 课程列表（右侧）
 */
public class CourseListRightBean {

    /**
     * result : true
     * data : [{"id":"1b54356fd755475aa7fbe02d97668465","title":"西洋舞","cover":"e2639d510c3b9de88830d6a1d92d2221","category":"人文艺术","pitchNumberTotal":8,"pitchNumberTotalStr":"更新至8节","leftCornerMarker":""}]
     * msg : 获取成功
     * totalPages : 1
     * totalCount : 1
     * pageSize : 8
     * pageIndex : 1
     */
    public boolean result;
    public String msg;
    public int totalPages;
    public int totalCount;
    public int pageSize;
    public int pageIndex;
    /**
     * id : 1b54356fd755475aa7fbe02d97668465
     * title : 西洋舞
     * cover : e2639d510c3b9de88830d6a1d92d2221
     * category : 人文艺术
     * pitchNumberTotal : 8
     * pitchNumberTotalStr : 更新至8节
     * leftCornerMarker :
     */
    public List<Data> data;

    public class Data {
        public String id;
        public String title;
        public String cover;
        public String category;
        public int pitchNumberTotal;
        public String pitchNumberTotalStr;
        public String leftCornerMarker;
    }
}
