/*
 * Paged-list contract over MvpNetView with the same refresh and load-more calls as
 * ActivityCommonView, but fed a HouseIntroduceBean.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.HouseIntroduceBean;

public interface HouseIntroduceView extends MvpNetView {
    void getHouseInfoList(HouseIntroduceBean introduceBean);

    void setCanLoadMore();

    void stopLoadMore();

    void stopRefresh();

    void noMoreInfos();
}
