/*
 * Fetches the splash-screen guide image and version number. The JSON body carries the customer id
 * from AccountUtil and fixed verify credentials, and DataManagerNew sends it under the
 * SelectAppGuidImg action name. Instead of CallbackOfRequest, a raw Callback parses the body with
 * Gson itself. Only a Result of 0 reaches the view.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.SplashInfo;
import net.cyvitia.yylefu.mvp.iview.ISplashView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎首页
 */
public class SplashPresenter extends MvpPresenter<ISplashView> {

    /**
     * 获取欢迎页引导图
     */
    public void getDownloaImgInfo(final Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerID", AccountUtil.getOponId(context));
            jsonObject.put("strVerify", "YOUR_VERIFY_ID");
            jsonObject.put("strVerifyPass", "YOUR_VERIFY_PASS");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Callback<SplashInfo> callback = new Callback<SplashInfo>() {
            @Override
            public SplashInfo parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                // Reads the whole response body as one string, which can be done only once per
                // response; the JSON field names must match SplashInfo's fields, such as Result,
                // GuideImg and VersionNumber.
                SplashInfo cnsumeBean = gson.fromJson(response.body().string(), SplashInfo.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() != null) {
                    // A failure only hides the loading indicator and shows no message.
                    getView().hideLoading();
                }
            }

            @Override
            public void onResponse(SplashInfo response, int id) {
                // Any nonzero Result is dropped without notice, so the view gets no image
                // callback.
                if (response.Result == 0) {
                    if (getView() != null) {
                        getView().getImagUrlSuccess(response.GuideImg, response.VersionNumber);
                    }
                }

            }
        };

        DataManagerNew.getWelcomeImg(context, jsonObject, "SelectAppGuidImg", callback);
    }
}
