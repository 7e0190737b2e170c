/*
 * Contract that receives a CardListBean and is notified when a payment succeeds.
 */
package net.cyvitia.yylefu.mvp.iview.jifen;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;

public interface JiFenCombineView extends MvpNetView {
  void getCardListInfoSuccess(CardListBean cardListBean);

  void paySuccess();

}
