/*
 * Drives a user-profile screen through an attached IUserInfoView. Each public method builds a
 * JSONObject of request fields and hands it, with a callback, to DataManager; the callback then
 * reports back to the view. Each callback re-checks that a view is still attached before touching
 * it, because the reply comes later and the view may have gone by then. A successful result goes
 * to a method specific to that request. A failed result shows the server's message, and a network
 * error in the profile requests shows a fixed string resource.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import java.io.File;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.library.util.NdLog;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.UserInfoBean;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;
import net.cyvitia.yylefu.mvp.bean.base.ParseBean;
import net.cyvitia.yylefu.mvp.iview.IUserInfoView;
import net.cyvitia.yylefu.net.CallbackOfImageRequest;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.AccountUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息的逻辑
 */

public class UserInfoPresenter extends MvpPresenter<IUserInfoView> {

    /**
     * 获取用户的信息
     */
    public void getUserInfo(final Context context, String userId) {
        // The loading indicator is shown only when a view is attached, but the request below is
        // sent either way.
        if (isViewAttached()) {
            getView().showLoading();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // If put throws, the trace is printed and the request still goes out with whatever the
            // object holds.
            jsonObject.put("customerid", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<UserInfoBean> callback = new CallbackOfRequest<UserInfoBean>() {
            @Override
            protected void onResponse(UserInfoBean userInfoBean) {
                // This guards against the view having detached between sending the request and
                // receiving the reply.
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    // isSuccess decides whether the whole bean goes to the view or only its
                    // message is shown.
                    if (userInfoBean.isSuccess()) {
                        getView().loadUserInfoSuccess(userInfoBean);
                    } else {
                        getView().showMsg(userInfoBean.message);
                    }
                }
            }

            @Override
            protected void onError(String msg) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();

                    // The context is captured as final so the callback can look up the localized
                    // error text; the msg argument is not shown to the user.
                    getView().showMsg(context.getResources().getString(R.string.net_contact_err));
                }
            }
        };

        DataManager.getUserInfo(context, jsonObject, callback);
    }

    /**
     * 上传头像
     */
    public void uploadHeadImage(final Context tag, File file){

        // When no view is attached, the whole upload is skipped, not just the view updates.
        if(isViewAttached()){

            JSONObject jsonObject = new JSONObject();
            NdLog.e(file.toString());

            try {
                // The File object itself is put into the JSON next to its name, and both reach
                // DataManager.uploadImageSingle.
                jsonObject.put("file", file);
                jsonObject.put("fileName", file.getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            DataManager.uploadImageSingle(tag, jsonObject, new CallbackOfImageRequest() {
                @Override
                protected void onResponse(ParseBean bean) {

                    if (getView() != null && isViewAttached()) {
                        getView().hideLoading();
                        if (bean.isSuccess()) {
                            getView().uploadHeadImageSuccess(bean);
                        } else {
                            getView().showMsg(bean.message);
                        }
                    }

                }

                @Override
                protected void onError(String msg) {
                    // On error the loading indicator is hidden, but no message is shown.
                    if (getView() != null && isViewAttached()) {
                        getView().hideLoading();
                    }
                }

            });
        }

    }

    public void modifyUserInfo(final Context context, String birthday , String sex , String name){
        if (isViewAttached()) {
            getView().showLoading();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // The customer id comes from AccountUtil for this context rather than from a
            // parameter.
            jsonObject.put("customerid", AccountUtil.getOponId(context));
            jsonObject.put("birthday", birthday);
            jsonObject.put("sex",sex);
            jsonObject.put("realname",name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<BaseBean> callback = new CallbackOfRequest<BaseBean>() {

            @Override
            protected void onResponse(BaseBean parseBean) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    if (parseBean.isSuccess()) {
                        // Success carries no data back; the view is only told that the change went
                        // through.
                        getView().modifyUserInfoSuccess();
                    } else {
                        getView().showMsg(parseBean.message);
                    }
                }
            }

            @Override
            protected void onError(String msg) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    getView().showMsg(context.getResources().getString(R.string.net_contact_err));
                }
            }
        };

        DataManager.modifyUserInfo(context, jsonObject, callback);

    }

}
