/*
 * Contract for a cart screen: update the total price, refresh the list, and set the select-all
 * state.
 */
package net.cyvitia.yylefu.mvp.iview.mall;

import net.cyvitia.library.mvp.MvpNetView;

public interface IShoppingCartView extends MvpNetView {

  void changeTotalPrice(double totalPrice);

  void notifyList();

  void changeAllChecked(boolean checked);
}
