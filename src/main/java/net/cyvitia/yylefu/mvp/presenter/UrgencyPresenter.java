/*
 * Submits an urgent call request for the logged-in user and reports the outcome to the view.
 * submitInfo builds the request from the stored account and the current time and sends it through
 * DataManager.addJiDiSignUp. The callback maps success to submitInfoSuccess with the server
 * message, and maps any failure to submitInfoFail plus a shown message.
 */
package net.cyvitia.yylefu.mvp.presenter;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.CommonBean;
import net.cyvitia.yylefu.mvp.bean.base.LoginBean;
import net.cyvitia.yylefu.mvp.iview.IUrgencyView;
import net.cyvitia.yylefu.mvp.ui.UrgencyActivity;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UrgencyPresenter extends MvpPresenter<IUrgencyView> {

    /**
     * The data argument is not read; the request depends only on the stored account and the clock.
     */
    public void submitInfo(UrgencyActivity tag,Base data) {
        if (isViewAttached()) {
            getView().showLoading();
            String time = DateUtil.getNowTime("yyy-MM-dd");

            JSONObject jsonParams = new JSONObject();
            LoginBean account = AccountUtil.getAccount(tag);
            // 当前用户的信息
            String customerid = "";
            String mobile = "";
            String contactname = "";
            if (account != null && account.data != null) {
                customerid = account.data.id;
                mobile = account.data.username;
                contactname = account.data.realname;
            }
            try {
                jsonParams.put("customerid", customerid);
                jsonParams.put("mobile",mobile);
                jsonParams.put("contactname",contactname);
                jsonParams.put("source","android");
                // reservationtype is always "call" and targetid always 0, so every submission has
                // the same type and target.
                jsonParams.put("reservationtype","call");
                jsonParams.put("targetid",0);
                jsonParams.put("starttime",time);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Callback<CommonBean> callback = new CallbackOfRequest<CommonBean>() {
                @Override
                protected void onResponse(CommonBean bean) {
                    if (getView() != null && isViewAttached()) {
                        getView().hideLoading();
                        if (bean.isSuccess()) {
                            getView().submitInfoSuccess(bean.message);
                        } else {
                            // A server-side failure passes the fixed failure text to the view and
                            // also shows the server's own message.
                            getView().submitInfoFail("呼叫失败");
                            getView().showMsg(bean.message);
                        }

                    }
                }

                @Override
                protected void onError(String msg) {
                    if (getView() != null && isViewAttached()) {
                        getView().hideLoading();
                        getView().submitInfoFail("呼叫失败");
                        // The msg argument is not used; every network error shows the same fixed
                        // timeout text.
                        getView().showMsg("连接超时");
                    }
                }
            };

            DataManager.addJiDiSignUp(tag, jsonParams, callback);
        }
    }
}
