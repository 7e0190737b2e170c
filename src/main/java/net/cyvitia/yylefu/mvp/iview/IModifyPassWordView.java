/*
 * Declares the same three argument-less callbacks as IChangePayPwdView, separately, over
 * MvpNetView.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface IModifyPassWordView extends MvpNetView {
    void getAuthCodeSuccess();

    void vertifyPhoneSuccess();

    void modifySuccess();
}
