/*
 * List contract over MvpNetView: it receives a BankCardListBean, with argument-less calls for
 * ending a refresh and for a successful deletion.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.BankCardListBean;

public interface BankCardListView extends MvpNetView {
    void stopRefresh();

    void getList(BankCardListBean bankCardListBean);

    void deleteSuccess();
}
