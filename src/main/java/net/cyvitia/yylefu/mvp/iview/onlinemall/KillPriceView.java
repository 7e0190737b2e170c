/*
 * Contract that receives a KillPriceBean list and can be told to end its refresh state.
 */
package net.cyvitia.yylefu.mvp.iview.onlinemall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.onlinemall.KillPriceBean;

public interface KillPriceView extends MvpNetView {

  void getList(KillPriceBean killPriceBean);

  void stopRefresh();

}
