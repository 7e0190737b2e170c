/*
 * Paged-list contract over MvpNetView fed a MyCourseBean, with argument-less calls that steer the
 * refresh, load-more and no-more-data states.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.MyCourseBean;

public interface IHappyGroupView extends MvpNetView {
    void getCourseInfoSuccess(MyCourseBean myCourseBean);

    void stopRefresh();

    void stopLoadMore();

    void setCanLoadMore();

    void noMoreInfos();
}
