/*
 * Contract for a paged goods list fed with GoodListBean results. It has signals for refresh end,
 * load-more end, and whether more pages exist, plus a separate list-refresh stop.
 */
package net.cyvitia.yylefu.mvp.iview.onlinemall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodListBean;

public interface HealthFoodView extends MvpNetView {
  void getList(GoodListBean goodListBean);

  void stopRefresh();

  void stopLoadMore();

  void setCanLoadMore();

  void noMoreInfos();

    void stopListRefresh();
}
