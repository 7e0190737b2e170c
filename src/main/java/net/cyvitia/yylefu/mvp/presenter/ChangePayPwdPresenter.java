/*
 * Drives a pay-password change screen through three server requests: asking for an SMS code,
 * checking a phone number with a code, and submitting the new password. Each method shows the
 * view's loading indicator when a view is attached, builds a JSONObject of parameters, and hands
 * it with a callback to DataManager or DataManagerNew. The callback hides the indicator and routes
 * the outcome to a view method or to showMsg. Callbacks check the view again because the response
 * arrives after the method has returned, when the screen may already be detached.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.ResultInfo;
import net.cyvitia.yylefu.mvp.bean.base.TempRegistBean;
import net.cyvitia.yylefu.mvp.iview.IChangePayPwdView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePayPwdPresenter extends MvpPresenter<IChangePayPwdView> {

    /**
     * Sends the stored user name from AccountUtil as strMobile, together with the card number, SMS
     * code and new password, to the UpdatePassword action. A JSONException while building is only
     * printed, so the request still goes out with whatever keys were put before it.
     */
    public void modifyPassWord(Context tag, String cardNo, String verifyCode, String newPassword) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("strMobile", AccountUtil.getUserName(tag));
            jsonParams.put("CardNo", cardNo);
            jsonParams.put("Code", verifyCode);
            jsonParams.put("PassWord", newPassword);

            // These two fixed values are added to every password update, whatever the user
            // entered.
            jsonParams.put("strVerify", "Y0066");
            jsonParams.put("strVerifyPass", "L1001");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<ResultInfo> callback = new Callback<ResultInfo>() {
            @Override
            public ResultInfo parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                ResultInfo changepwdBean = gson.fromJson(response.body().string(), ResultInfo.class);
                return changepwdBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onResponse(ResultInfo response, int id) {
                if (getView() != null) {
                    getView().hideLoading();

                    // Result 0 counts as success: modifySuccess runs first and then the server's
                    // Message is shown; any other value shows only the Message.
                    if (response.Result == 0) {
                        getView().modifySuccess();
                        getView().showMsg(response.Message);
                    } else {
                        getView().showMsg(response.Message);
                    }
                }
            }
        };

        DataManagerNew.changePayPwd(tag, jsonParams, "UpdatePassword", callback);
    }

    /**
     * Asks the server to send an SMS code to phoneNum with smstype 5. On success only
     * getAuthCodeSuccess is called; otherwise the server's message is shown.
     */
    public void getAuthCodeInfo(Context tag, String phoneNum) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("mobile", phoneNum);
            jsonParams.put("smstype", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<TempRegistBean> callback = new CallbackOfRequest<TempRegistBean>() {

            @Override
            protected void onResponse(TempRegistBean response) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();

                    if (response.isSuccess()) {
                        getView().getAuthCodeSuccess();
                    } else {
                        getView().showMsg(response.message);
                    }
                }
            }

            @Override
            protected void onError(String msg) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    // The view gets the fixed net_contact_err resource string, not the msg passed
                    // to onError.
                    getView().showMsg(tag.getResources().getString(R.string.net_contact_err));
                }
            }
        };

        DataManager.getAuthCode(tag, jsonParams, callback);
    }

    /**
     * Sends newPhoneNum and authCode together with the customer id read from AccountUtil to
     * modifyAuthCodeRight. Success calls vertifyPhoneSuccess, a rejected code shows the server
     * message, and a network error shows the net_contact_err string.
     */
    public void vertifyPhone(Context tag, String newPhoneNum, String authCode) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("mobile", newPhoneNum);
            jsonParams.put("customerid",  AccountUtil.getOponId(tag));
            jsonParams.put("randomcode", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<TempRegistBean> callback = new CallbackOfRequest<TempRegistBean>() {

            @Override
            protected void onResponse(TempRegistBean response) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();

                    if (response.isSuccess()) {
                        getView().vertifyPhoneSuccess();
                    } else {
                        getView().showMsg(response.message);
                    }
                }
            }

            @Override
            protected void onError(String msg) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    getView().showMsg(tag.getResources().getString(R.string.net_contact_err));
                }
            }
        };

        DataManager.modifyAuthCodeRight(tag, jsonParams, callback);
    }
}
