/*
 * Contract for a paged order list fed with MyOrderBean results. It has signals to end a refresh or
 * load-more and to mark whether more pages exist.
 */
package net.cyvitia.yylefu.mvp.iview.mall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.mall.MyOrderBean;

public interface IMyOrderView extends MvpNetView {
  void getMyOrderInfoSuccess(MyOrderBean myOrderBean);

  void stopRefresh();

  void stopLoadMore();

  void setCanLoadMore();

  void noMoreInfos();
}
