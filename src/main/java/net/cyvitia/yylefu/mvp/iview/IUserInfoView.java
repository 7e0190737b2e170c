/*
 * Profile contract over MvpNetView: loading delivers a UserInfoBean, a head-image upload delivers
 * a ParseBean, and the modification-success callback carries nothing.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.UserInfoBean;
import net.cyvitia.yylefu.mvp.bean.base.ParseBean;

public interface IUserInfoView extends MvpNetView {
    void loadUserInfoSuccess(UserInfoBean userInfoBean);

    void uploadHeadImageSuccess(ParseBean uploadImageBean);

    void modifyUserInfoSuccess();
}
