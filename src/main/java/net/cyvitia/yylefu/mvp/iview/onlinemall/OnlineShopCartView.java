/*
 * Contract for a cart screen that receives ShopCartBean data. It then updates the select-all flag
 * and the double total price, and refreshes the list.
 */
package net.cyvitia.yylefu.mvp.iview.onlinemall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.onlinemall.ShopCartBean;

public interface OnlineShopCartView extends MvpNetView {


    void getShopCartInfoSuccess(ShopCartBean shopCartBean);

    void changeAllChecked(boolean flag);

    void changeTotalPrice(double totalPrice);

    void notifyList();
}
