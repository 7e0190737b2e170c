/*
 * Registration contract over MvpNetView whose success delivers a LoginBean, the type that
 * ILoginView's saveUserInfo takes.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.base.LoginBean;

public interface IRegistView extends MvpNetView {
    void registSuccess(LoginBean loginBean);
}
