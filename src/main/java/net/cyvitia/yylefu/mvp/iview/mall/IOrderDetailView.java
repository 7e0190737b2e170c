/*
 * Contract that receives an OrderDetailBean, can be told to stop refreshing, and is notified when
 * a cancellation succeeds.
 */
package net.cyvitia.yylefu.mvp.iview.mall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.mall.OrderDetailBean;

public interface IOrderDetailView extends MvpNetView {
  void getOrderDetailInfoSuccess(OrderDetailBean orderDetailBean);

  void stopRefresh();

  void cancelOrderSuccess();
}
