/*
 * Contract for a course screen that receives a category list and, separately, a course list. It
 * carries paging signals for refresh end, load-more end, more available, or nothing more.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.CourseCategoryBean;
import net.cyvitia.yylefu.mvp.bean.CourseListRightBean;

public interface OnlineCourseView  extends MvpNetView{
  void getCourseCategory(CourseCategoryBean courseCategoryBean);

  void getCourseListSuccess(CourseListRightBean courseListRightBean);

  void stopRefresh();

  void stopLoadMore();

  void noMoreInfos();

  void setCanLoadMore();

    /**
     * Kept distinct from stopRefresh, so a caller can end two refresh states independently.
     */
    void stopListRefresh();
}
