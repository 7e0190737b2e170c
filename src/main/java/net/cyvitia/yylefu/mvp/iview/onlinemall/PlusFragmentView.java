/*
 * Contract for a screen that receives three independent results: goods categories, a goods list
 * and a banner. It adds paging signals and a separate list-refresh stop.
 */
package net.cyvitia.yylefu.mvp.iview.onlinemall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.BannerBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodCategoryBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodListBean;

public interface PlusFragmentView extends MvpNetView {
    void getCategory(GoodCategoryBean goodCategoryBean);
    void getList(GoodListBean goodListBean);
    void getBanner(BannerBean bannerBean);
    void stopRefresh();

    void stopLoadMore();

    void setCanLoadMore();

    void noMoreInfos();
    /**
     * Passes the clicked nested ListEntity together with an int id and its list position.
     */
    void onItemClick(ActivityBean.DataEntity.ActivityEntity.ListEntity listEntity, int id, int position);


    void stopListRefresh();

}
