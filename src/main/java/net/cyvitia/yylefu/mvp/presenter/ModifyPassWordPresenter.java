/*
 * Drives the password-change screen: requesting an SMS code, checking that code against the phone
 * number, and submitting the new password, each reported to an IModifyPassWordView. Every method
 * shows loading when a view is attached and builds a JSONObject body by hand. It then passes the
 * body and a CallbackOfRequest to a DataManager method, which performs the request. The callbacks
 * hide loading, then either call the view's matching success method or show the server's message.
 * The presenter keeps no fields, so the order of the three steps is left to the view.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;
import net.cyvitia.yylefu.mvp.bean.base.TempRegistBean;
import net.cyvitia.yylefu.mvp.iview.IModifyPassWordView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPassWordPresenter extends MvpPresenter<IModifyPassWordView> {

    /**
     * 修改密码进行请求网络
     * @param context
     * @param password
     */
    public void modifyPassWord(final Context context, String password) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        // The customer id comes from AccountUtil.getOponId, and the password is replaced by
        // MD5Util.getMD5String's digest before it goes into the body, so the server receives the
        // digest rather than the typed text.
        JSONObject jsonObject = new JSONObject();

        // If put throws, the exception is printed and the request is still sent with whatever
        // fields were already added.
        try {
            jsonObject.put("customerid", AccountUtil.getOponId(context));
            jsonObject.put("password", MD5Util.getMD5String(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<BaseBean> callback = new CallbackOfRequest<BaseBean>() {

            @Override
            protected void onResponse(BaseBean tempRegistBean) {
                // Checks that the view is both non-null and attached, since the response can
                // arrive after the screen is gone; success calls modifySuccess and shows no
                // message.
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    if (tempRegistBean.isSuccess()) {
                        getView().modifySuccess();
                    } else {
                        getView().showMsg(tempRegistBean.message);
                    }
                }
            }

            @Override
            protected void onError(String msg) {
                // Any failure shows the net_contact_err string resource, whatever text msg
                // carries; context is read from inside this inner class, which is why the
                // parameter is final.
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    getView().showMsg(context.getResources().getString(R.string.net_contact_err));
                }
            }
        };
        DataManager.modifyPassword(context, jsonObject, callback);
    }

    /**
     * 获取验证码
     * @param context
     * @param phoneNum
     */
    public void getAuthCodeInfo(Context context, String phoneNum) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mobile", phoneNum);
            // The SMS type is fixed at 5 here, while ModifyPhonePresenter sends 4 or 6 through the
            // same DataManager.getAuthCode.
            jsonObject.put("smstype", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<TempRegistBean> callback = new CallbackOfRequest<TempRegistBean>() {

            @Override
            protected void onResponse(TempRegistBean tempRegistBean) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    if (tempRegistBean.isSuccess()) {
                        getView().getAuthCodeSuccess();
                    } else {
                        getView().showMsg(tempRegistBean.message);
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
        DataManager.getAuthCode(context, jsonObject, callback);

    }

    /**
     * 验证验证码是否正确，进行网络请求
     * @param context
     * @param phoneNum
     * @param authCode
     */
    public void vertifyPhone(Context context, String phoneNum, String authCode) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phoneNum);
            // Verification sends the mobile number, the customer id and the typed code under the
            // key randomcode.
            jsonObject.put("customerid", AccountUtil.getOponId(context));
            jsonObject.put("randomcode", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<TempRegistBean> callback = new CallbackOfRequest<TempRegistBean>() {

            @Override
            protected void onResponse(TempRegistBean tempRegistBean) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    if (tempRegistBean.isSuccess()) {
                        getView().vertifyPhoneSuccess();
                    } else {
                        getView().showMsg(tempRegistBean.message);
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
        // Uses the same DataManager call and body as ModifyPhonePresenter.vertifyPhone; success
        // reports through vertifyPhoneSuccess.
        DataManager.modifyAuthCodeRight(context, jsonObject, callback);

    }
}
