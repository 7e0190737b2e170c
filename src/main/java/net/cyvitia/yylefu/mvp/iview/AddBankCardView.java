/*
 * View contract over MvpNetView that receives a BankCardBean lookup result and an argument-less
 * bind-success callback.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.BankCardBean;

public interface AddBankCardView extends MvpNetView {
    void getBankCardSuccess(BankCardBean bankCardBean);

    void bindBankCardSuccess();
}
