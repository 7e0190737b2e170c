/*
 * Asks the server to cancel the signed-in account and reports the outcome to an
 * ICancelAccountView. cancelAccount builds a JSON body from the stored account fields and passes
 * it, with the method name Cancellation, to DataManagerNew. Its callback parses the body with Gson
 * into a ResultInfo, whose Result code picks between cancelSuccess and a plain message.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ResultInfo;
import net.cyvitia.yylefu.mvp.iview.ICancelAccountView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package: net.cyvitia.yylefu.mvp.presenter
 * <p>
 * Description: 注销账户
 */

public class CancelAccountPresenter extends MvpPresenter<ICancelAccountView> {


    /**
     * 注销账户
     *
     * @param context
     */
    public void cancelAccount(final Context context) {
        // The connectivity check runs only while a view is attached; with no view the request is
        // still sent.
        if (isViewAttached()) {
            if (!NetworkUtil.isNetworkConnected()) {
                getView().showMsg("请检查网络");
                getView().hideLoading();
                return;
            }
        }
        // userName and id come from AccountUtil; the two verify fields are fixed strings sent with
        // every call.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userName", AccountUtil.getUserName(context));
            jsonObject.put("id", AccountUtil.getOponId(context));
            jsonObject.put("strVerify", "YOUR_VERIFY");
            jsonObject.put("strVerifyPass", "YOUR_VERIFY_PASS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Callback<ResultInfo> resultCallback = new Callback<ResultInfo>() {

            @Override
            public ResultInfo parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                ResultInfo cnsumeBean = gson.fromJson(response.body().string(), ResultInfo.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // onError shows a fixed timeout text whatever the exception was.
                if (getView() != null) {
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                }
            }

            @Override
            public void onResponse(ResultInfo response, int id) {
                if (getView() != null) {
                    getView().hideLoading();
                    // Result 0 counts as success and also triggers cancelSuccess; any other value
                    // only shows the message. Both branches show the server's Message.
                    if (response.Result == 0) {
                        getView().cancelSuccess();
                        getView().showMsg(response.Message);
                    } else {
                        getView().showMsg(response.Message);
                    }
                }
            }
        };
        DataManagerNew.visitNet(context,jsonObject, "Cancellation",resultCallback);
    }
}
