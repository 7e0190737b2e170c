/*
 * Contract that receives a CourseListBean page of courses and can be told to end its refresh
 * state.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.CourseListBean;

public interface OnlineCourseListView extends MvpNetView {
    public void getList(CourseListBean courseListBean);

    public void stopRefresh();
}
