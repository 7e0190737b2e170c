/*
 * Home-screen contract over MvpNetView that receives an ActivityEntity page, a VersionInfo and a
 * banner list of Pic items. It combines the toGoWeb and toGoWebLogic calls of
 * ActivityCommonFiveView with a refresh stop, item clicks and three argument-less page jumps.
 */
package net.cyvitia.yylefu.mvp.iview;

import java.util.ArrayList;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.VersionInfo;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.widget.advertisement.Pic;

public interface IHomepageView extends MvpNetView {
    void getHomepageInfoSuccess(ActivityBean.DataEntity.ActivityEntity page);

    void getVersionSuccess(VersionInfo page);

    void stopListRefresh();

    void showAdvertisement(ArrayList<Pic> bannerPics);

    void onItemClick(ActivityBean.DataEntity.ActivityEntity.ListEntity item, int index, int section);

    void toGoLogin();

    void toGoCodePage();

    void toGoCallPage();
    void toGoWeb(Pic item,String content);

    void toGoWebLogic(Base item,String content,int index,int section,String title);
}
