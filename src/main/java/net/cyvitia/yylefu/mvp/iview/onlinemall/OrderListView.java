/*
 * Contract for a paged order list fed with OrderListBean results. It has signals to end a refresh
 * or load-more and to mark whether more pages exist.
 */
package net.cyvitia.yylefu.mvp.iview.onlinemall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.onlinemall.OrderListBean;

public interface OrderListView extends MvpNetView {

  void getOrderListSuccess(OrderListBean orderListBean);

  void stopRefresh();

  void stopLoadMore();

  void setCanLoadMore();

  void noMoreInfos();
}
