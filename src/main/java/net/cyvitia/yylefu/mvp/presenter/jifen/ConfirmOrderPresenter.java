/*
 * Drives an order-confirmation screen through two server calls: loading the customer's cards and
 * submitting an exchange order. Each method checks connectivity first, then builds a JSON body
 * that carries the fixed strVerify and strVerifyPass fields. It passes that body to DataManagerNew
 * together with an operation name and a Callback. The callback parses the raw body with Gson,
 * hides loading, and routes on the numeric Result field: 0 goes to a view success hook, and any
 * other value shows the server Message. The class declares no fields, so each call stands alone
 * and reports only through getView().
 */
package net.cyvitia.yylefu.mvp.presenter.jifen;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.JiFen.MyJifenBean;
import net.cyvitia.yylefu.mvp.bean.ResultInfo;
import net.cyvitia.yylefu.mvp.iview.jifen.IConfirmOrderView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderPresenter extends MvpPresenter<IConfirmOrderView> {

    /**
     * No showLoading happens here, though both callbacks still call hideLoading; the customer is
     * identified by AccountUtil.getOponId for the given context.
     */
    public void getCustomerCard(Context context) {

        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg( "请检查网络" );
        } else {
            JSONObject jsonObject=new JSONObject();
            // A JSONException from put is only printed, so the request still goes out with
            // whatever keys were set before the failure.
            try {
                jsonObject.put("CustomerID", AccountUtil.getOponId(context));
                jsonObject.put("strVerify", "Y0066");
                jsonObject.put("strVerifyPass", "L1001");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Callback<MyJifenBean> callback = new Callback<MyJifenBean>() {
                @Override
                public MyJifenBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    // The whole body is read once as a string and mapped onto MyJifenBean by field
                    // name; the object returned here is the one onResponse receives.
                    MyJifenBean cnsumeBean = gson.fromJson(response.body().string(), MyJifenBean.class);
                    return cnsumeBean;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // The view can detach while the request is in flight, so every view call is
                    // guarded; any failure, whatever its cause, shows the same fixed
                    // connection-timeout message.
                    if (getView() != null) {
                        getView().showMsg( "连接超时" );
                        getView().hideLoading();
                    }
                }

                @Override
                public void onResponse(MyJifenBean response, int id) {
                    if (getView() != null) {
                        getView().hideLoading();
                        if (response.Result == 0) {
                            // A Result of 0 with a null or empty CardInfoList reaches neither
                            // getCustomerCardSuccess nor showMsg, so the screen only loses its
                            // loading state.
                            if (response.CardInfoList != null && response.CardInfoList.size() > 0) {
                                getView().getCustomerCardSuccess(response);
                            }
                        } else {
                            getView().showMsg( response.Message );
                        }
                    }
                }
            };
            DataManagerNew.getCustomerCard(context, jsonObject,"SelectCustomerCard",callback);
        }
    }

    /**
     * Submits an exchange order; upData is stored as a plain string under strObject, not as nested
     * JSON, so the caller must pass it already serialized.
     */
    public void payOrder(Context context, String upData) {

        // Loading is shown before the connectivity check, so the no-network branch can hide it
        // again at once.
        if (isViewAttached()) {
            getView().showLoading();
        }
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg( "请检查网络" );
            getView().hideLoading();
        } else {
            JSONObject jsonObject=new JSONObject();
            AccountUtil.getOponId(context);
            try {
                jsonObject.put("strObject", upData);
                jsonObject.put("strVerify", "Y0066");
                jsonObject.put("strVerifyPass", "L1001");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Callback<ResultInfo> callback = new Callback<ResultInfo>() {
                @Override
                public ResultInfo parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    ResultInfo  resultInfo  = gson.fromJson(response.body().string(), ResultInfo.class);
                    return  resultInfo ;
                }
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getView() != null) {
                        getView().showMsg( "连接超时" );
                        getView().hideLoading();
                    }
                }
                @Override
                public void onResponse(ResultInfo response, int id) {
                    if (getView() != null) {
                        getView().hideLoading();
                        // On Result 0, confirmOrderSuccess runs first and the server Message is
                        // still shown after it; other values show only the Message.
                        if (response.Result == 0)
                        {
                            getView().confirmOrderSuccess();
                            getView().showMsg( response.Message );
                        }
                        else
                        {
                            getView().showMsg( response.Message );
                        }
                    }
                }
            };
            DataManagerNew.payJifenOrder(context, jsonObject,"ExChangeGoods",callback);
        }
    }
}
