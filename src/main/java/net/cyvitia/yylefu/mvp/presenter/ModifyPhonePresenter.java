/*
 * Drives changing the account's phone number for an IModifyPhoneView: requesting SMS codes,
 * checking a code, and submitting the new number. Each method shows loading when a view is
 * attached and builds a JSONObject, adding the customer id from AccountUtil where needed. It then
 * sends the body through a DataManager method with a CallbackOfRequest. Responses hide loading and
 * either call the view's matching success method or show the server's message, and failures show
 * the net_contact_err string. The presenter has no fields, and the type given to getAuthCodeInfo
 * is echoed back to the view.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;
import net.cyvitia.yylefu.mvp.bean.base.TempRegistBean;
import net.cyvitia.yylefu.mvp.iview.IModifyPhoneView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.AccountUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ModifyPhonePresenter extends MvpPresenter<IModifyPhoneView> {

    /**
     * 修改手机验证码验证
     * @param context
     * @param phoneNum
     * @param authCode
     */
    public void vertifyPhone(Context context, String phoneNum, String authCode) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        // Builds the same body as the verification step in ModifyPassWordPresenter; only the view
        // that receives the result differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phoneNum);
            jsonObject.put("customerid", AccountUtil.getOponId(context));
            jsonObject.put("randomcode", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<TempRegistBean> callback = new CallbackOfRequest<TempRegistBean>() {

            @Override
            protected void onResponse(TempRegistBean tempRegistBean) {
                // The view is checked for null and attachment because the reply may come after the
                // screen has closed.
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
        DataManager.modifyAuthCodeRight(context, jsonObject, callback);

    }

    /**
     * 获取验证码
     * @param context
     * @param phoneNum
     * @param type
     */
    public void getAuthCodeInfo(Context context, String phoneNum, int type) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mobile", phoneNum);
            // type picks the smstype: 0 sends 4 and 1 sends 6; any other value leaves smstype out
            // of the body, and the request is still made.
            if (type == 0) {
                jsonObject.put("smstype", 4);
            } else if (1 == type) {
                jsonObject.put("smstype", 6);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<TempRegistBean> callback = new CallbackOfRequest<TempRegistBean>() {

            @Override
            protected void onResponse(TempRegistBean tempRegistBean) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    if (tempRegistBean.isSuccess()) {
                        // type is captured by the callback so the view learns which code request
                        // succeeded, for example a call with type 1 ends in getAuthCodeSuccess(1).
                        getView().getAuthCodeSuccess(type);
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
     * Submits the new number with its SMS code and the customer id; phoneNum is final so the
     * success callback can hand the submitted number to modifyPhoneSuccess.
     */
    public void modifyPhone(Context context, final String phoneNum, String authCode) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("customerid", AccountUtil.getOponId(context));
            jsonObject.put("mobile", phoneNum);
            jsonObject.put("randomcode", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<BaseBean> callback = new CallbackOfRequest<BaseBean>() {

            @Override
            protected void onResponse(BaseBean baseBean) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    if (baseBean.isSuccess()) {
                        // The view receives the number exactly as it was sent, not a value read
                        // back from the response.
                        getView().modifyPhoneSuccess(phoneNum);
                    } else {
                        getView().showMsg(baseBean.message);
                    }
                }
            }

            @Override
            protected void onError(String msg) {
                // A failed request shows the fixed network-error string instead of msg, and hides
                // loading just as a response does.
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    getView().showMsg(context.getResources().getString(R.string.net_contact_err));
                }
            }
        };
        DataManager.modifyPhone(context, jsonObject, callback);
    }

}
