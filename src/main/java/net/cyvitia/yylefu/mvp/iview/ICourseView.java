/*
 * List contract over MvpNetView fed a whole CourseBean, while item clicks carry a CoursePlanBean
 * entry, a different bean from the one loaded.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.CourseBean;
import net.cyvitia.yylefu.mvp.bean.CoursePlanBean;

public interface ICourseView extends MvpNetView {
    void stopListRefresh();

    void getCourseListInfoSuccess(CourseBean courseBean);

    void onItemClick(CoursePlanBean.DataEntity.ListEntity item, int index, int section);
}
