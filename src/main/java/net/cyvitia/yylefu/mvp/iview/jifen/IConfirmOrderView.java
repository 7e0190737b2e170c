/*
 * Contract for confirming an order. It has a no-argument success callback and a callback carrying
 * MyJifenBean card data.
 */
package net.cyvitia.yylefu.mvp.iview.jifen;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.JiFen.MyJifenBean;

public interface IConfirmOrderView extends MvpNetView {
  void confirmOrderSuccess();

  void getCustomerCardSuccess(MyJifenBean MyJifenBean);
}
