/*
 * Contract for paying an order. It takes a computed total (price as a double, count as an int), a
 * card list, and a success signal.
 */
package net.cyvitia.yylefu.mvp.iview.mall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.CardBagListBeanNew;

public interface IPayOrderView extends MvpNetView {
  void getTotalNumberPrice(double totalPrice, int totalNum);

  void getCardListInfoSuccess(CardBagListBeanNew cardBagListBeanNew);

  void paySuccess();
}
