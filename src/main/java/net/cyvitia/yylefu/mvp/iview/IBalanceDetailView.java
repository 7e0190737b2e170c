/*
 * View contract over MvpNetView with a single callback that carries the whole BalanceDetailBean.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.BalanceDetailBean;

public interface IBalanceDetailView extends MvpNetView {
    void getBalanceInfoSuccess(BalanceDetailBean balanceDetailBean);
}
