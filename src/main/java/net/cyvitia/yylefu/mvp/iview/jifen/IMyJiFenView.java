/*
 * Contract with a single callback that delivers MyJifenBean card data.
 */
package net.cyvitia.yylefu.mvp.iview.jifen;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.JiFen.MyJifenBean;

public interface IMyJiFenView extends MvpNetView {
  void getCustomerCardSuccess(MyJifenBean MyJifenBean);
}
