/*
 * Activity-list contract over MvpNetView with dialog show and hide calls, an ActivityEntity page,
 * a reload-view hide call and item clicks.
 */
package net.cyvitia.yylefu.mvp.iview;

import java.util.ArrayList;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.widget.advertisement.Pic;

public interface IInternalNewView extends MvpNetView {
    void showDialog();

    void hideDialog();

    /**
     * Banner support is what separates this contract from IInternalOldView.
     */
    void showAdvertisement(ArrayList<Pic> bannerPics);

    void getActivityList(ActivityBean.DataEntity.ActivityEntity activityBean);

    void hideReloadView();

    void onItemClick(ActivityBean.DataEntity.ActivityEntity.ListEntity item, int index, int section);
}
