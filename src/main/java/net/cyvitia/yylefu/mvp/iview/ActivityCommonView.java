/*
 * List-screen contract over MvpNetView: it receives an ActivityCommonBean page plus four
 * argument-less calls that steer the refresh and load-more state.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.ActivityCommonBean;

public interface ActivityCommonView extends MvpNetView {
    void getList(ActivityCommonBean activityBean);

    void setCanLoadMore();

    void stopLoadMore();

    void stopRefresh();

    void noMoreInfos();
}
