/*
 * Drives password recovery in three steps through DataManager: request an SMS code for a phone
 * number, confirm that phone with the code, then set a new password. The user id that
 * modifyPassWord takes is the customer id that confirmPhone passes to the view through
 * confirmPhoneNumSuccess. Each step shows loading when a view is attached, builds a small JSON
 * body and sends it with a CallbackOfRequest. Both callback paths hide loading, and errors show
 * the net_contact_err string resource.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.FindPassWordBean;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;
import net.cyvitia.yylefu.mvp.bean.base.TempRegistBean;
import net.cyvitia.yylefu.mvp.iview.IFindPassWordView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPassWordPresenter extends MvpPresenter<IFindPassWordView> {
    public FindPassWordPresenter() {

    }

    /**
     * The request is sent even when no view is attached; only the loading call is skipped, and the
     * callbacks then stay silent.
     */
    public void getAuthCodeInfo(final Context context, String phoneNum) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phoneNum);
            // smstype is put as the number 3, not as a string.
            jsonObject.put("smstype", 3);
        } catch (JSONException e) {
            // A JSONException is only printed, so the request still goes out with the keys put so
            // far.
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
                    // context is declared final so that this anonymous callback can read the error
                    // string from its resources.
                    getView().showMsg(context.getResources().getString(R.string.net_contact_err));
                }
            }
        };
        DataManager.getAuthCode(context, jsonObject, callback);
    }

    public void confirmPhone(final Context context, String phoneNum, String authCode) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The phone number is sent as username, and the SMS code goes under the key
            // Verifvcode.
            jsonObject.put("username", phoneNum);
            jsonObject.put("Verifvcode", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Callback<FindPassWordBean> callback = new CallbackOfRequest<FindPassWordBean>() {

            @Override
            protected void onResponse(FindPassWordBean parseBean) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    if (parseBean.isSuccess()) {
                        // The customer id is turned into a String by appending an empty string.
                        // For example, 1024 becomes "1024" before it reaches the view.
                        getView().confirmPhoneNumSuccess(parseBean.data.customerid + "");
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
        DataManager.findPassWord(context, jsonObject, callback);
    }

    public void modifyPassWord(final Context context, String userId, String password) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerid", userId);
            // The password is sent as the MD5 string from MD5Util, not as entered.
            jsonObject.put("password", MD5Util.getMD5String(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Callback<BaseBean> callback = new CallbackOfRequest<BaseBean>() {

            @Override
            protected void onResponse(BaseBean parseBean) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    if (parseBean.isSuccess()) {
                        // Success carries no data; the view is only notified. Any other outcome
                        // shows the server message.
                        getView().modifyPassWordSuccess();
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
        DataManager.modifyPassWord(context, jsonObject, callback);
    }

}
