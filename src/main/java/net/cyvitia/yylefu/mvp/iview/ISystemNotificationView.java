/*
 * Paged variant of INotificationView: the same NotificationBean callback plus refresh, load-more
 * and no-more-data calls over MvpNetView.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.NotificationBean;

public interface ISystemNotificationView extends MvpNetView {

    void getNotificationSuccess(NotificationBean notificationBean);

    void stopRefresh();

    void stopLoadMore();

    void setCanLoadMore();

    void noMoreInfos();
}
