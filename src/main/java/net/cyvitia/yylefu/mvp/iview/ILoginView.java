/*
 * Login contract over MvpNetView with an auth-code callback and a callback that receives a
 * LoginBean through saveUserInfo.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.base.LoginBean;

public interface ILoginView extends MvpNetView {
    void getAuthCodeSuccess();

    void saveUserInfo(LoginBean loginBean);
}
