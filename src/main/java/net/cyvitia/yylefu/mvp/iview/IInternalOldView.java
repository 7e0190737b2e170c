/*
 * Same as IInternalNewView minus showAdvertisement: dialog, activity-list, reload-view and
 * item-click calls over MvpNetView.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;

public interface IInternalOldView extends MvpNetView {
    void showDialog();

    void hideDialog();

    void getActivityList(ActivityBean.DataEntity.ActivityEntity activityBean);

    void hideReloadView();

    void onItemClick(ActivityBean.DataEntity.ActivityEntity.ListEntity item, int index, int section);
}
