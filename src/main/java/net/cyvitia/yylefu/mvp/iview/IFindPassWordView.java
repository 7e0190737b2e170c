/*
 * View contract over MvpNetView for three steps, where only the phone-confirmation callback
 * carries data, the mobile string.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface IFindPassWordView extends MvpNetView {
    void getAuthCodeSuccess();

    void confirmPhoneNumSuccess(String mobile);

    void modifyPassWordSuccess();
}
