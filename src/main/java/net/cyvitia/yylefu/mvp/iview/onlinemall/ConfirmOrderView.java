/*
 * Contract for confirming an online order. It receives addresses, a card list, and a computed
 * total, where price is a double and item count an int. A no-argument callback marks payment
 * success.
 */
package net.cyvitia.yylefu.mvp.iview.onlinemall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.onlinemall.AddressListBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;

public interface ConfirmOrderView extends MvpNetView {
    void getAddress(AddressListBean addressListBean);

    void getCardListSuccess(CardListBean cardListBean);

    void getTotalNumberPrice(double totalPrice, int totalCount);

    void paySuccess();

}
