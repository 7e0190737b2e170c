/*
 * Phone-change contract over MvpNetView; unlike its siblings, getAuthCodeSuccess takes an int, and
 * the success callback returns the mobile.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface IModifyPhoneView extends MvpNetView {
    void getAuthCodeSuccess(int i);

    void vertifyPhoneSuccess();

    void modifyPhoneSuccess(String mobile);
}
