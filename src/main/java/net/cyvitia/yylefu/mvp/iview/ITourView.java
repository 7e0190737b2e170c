/*
 * Activity-list contract over MvpNetView that declares every method of IInternalNewView again,
 * without extending it, and adds the two web-navigation callbacks.
 */
package net.cyvitia.yylefu.mvp.iview;

import java.util.ArrayList;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.widget.advertisement.Pic;

public interface ITourView extends MvpNetView {
    void showDialog();

    void hideDialog();

    void showAdvertisement(ArrayList<Pic> bannerPics);

    void getActivityList(ActivityBean.DataEntity.ActivityEntity activityBean);

    void hideReloadView();

    void onItemClick(ActivityBean.DataEntity.ActivityEntity.ListEntity item, int index, int section);
    void toGoWeb(Pic item,String content);

    /**
     * It takes a Base item rather than the ActivityEntity ListEntity that onItemClick receives,
     * plus a content string and a title.
     */
    void toGoWebLogic(Base item,String content,int index,int section,String title);
}
