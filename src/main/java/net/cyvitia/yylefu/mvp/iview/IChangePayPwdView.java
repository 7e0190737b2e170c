/*
 * View contract over MvpNetView with three argument-less success callbacks: auth code, phone
 * verification and modification.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface IChangePayPwdView extends MvpNetView {
    void getAuthCodeSuccess();


    void vertifyPhoneSuccess();

    void modifySuccess();
}
