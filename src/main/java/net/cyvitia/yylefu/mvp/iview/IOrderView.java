/*
 * View contract over MvpNetView that receives an OrderInfoBean and an argument-less call marking a
 * refresh as complete.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.OrderInfoBean;

public interface IOrderView extends MvpNetView {


    void getOrderInfosSuccess(OrderInfoBean orderInfoBean);

    void refreshComplete();
}
