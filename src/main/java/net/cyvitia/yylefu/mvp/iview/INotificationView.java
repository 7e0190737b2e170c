/*
 * View contract over MvpNetView with one NotificationBean callback, which it shares with
 * ISystemNotificationView, where paging calls are added.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.NotificationBean;

public interface INotificationView extends MvpNetView {

    void getNotificationSuccess(NotificationBean notificationBean);
}
