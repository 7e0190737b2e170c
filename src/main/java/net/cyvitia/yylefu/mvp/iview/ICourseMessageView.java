/*
 * View contract over MvpNetView that receives a CourseMessageBean, plus an argument-less
 * order-confirmation callback like the one in ActivityDetailView.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.CourseMessageBean;

public interface ICourseMessageView extends MvpNetView {
    void getCourseLMessageInfoSuccess(CourseMessageBean messageBean);

    void confirmOrderSuccess();
}
