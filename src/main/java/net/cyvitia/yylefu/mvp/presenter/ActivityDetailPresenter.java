/*
 * Submits a sign-up from the detail screen: it shows the loading indicator, checks connectivity,
 * builds a JSON body from the given cid, name, phone and placeId plus the account's customer id,
 * and sends it through DataManagerNew.sign with the account token. The anonymous callback parses
 * the response body into a ResultBean with Gson and hides the loading indicator. It then reports
 * success to the view or shows the server's msg, and a failed request shows a timeout message.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ResultBean;
import net.cyvitia.yylefu.mvp.iview.ActivityDetailView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailPresenter extends MvpPresenter<ActivityDetailView> {


    public void confirmMessage(Context context, String cid, String name, String phone, String placeId) {

        if (isViewAttached()) {
            getView().showLoading();
        }
        // When offline, no request is made, and the loading indicator shown above is hidden again
        // right after the message.
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("cid", cid);
                jsonObject.put("name", name);
                jsonObject.put("phone", phone);
                jsonObject.put("customerid", AccountUtil.getOponId(context));
                // dynatown is always sent as an empty string.
                jsonObject.put("dynatown", "");
                jsonObject.put("placeId", placeId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Callback<ResultBean> callback = new Callback<ResultBean>() {
                @Override
                public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    ResultBean resultInfo = gson.fromJson(response.body()
                            .string(), ResultBean.class);
                    return resultInfo;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // The callback runs after the request finishes, so the view may have been
                    // detached by then; a null view skips all UI work.
                    if (getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onResponse(ResultBean response, int id) {
                    if (getView() != null) {
                        getView().hideLoading();
                        if (response.result) {
                            getView().confirmOrderSuccess();
                        } else {
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };
            DataManagerNew.sign(context, jsonObject, "", callback, AccountUtil.getToken(context));

        }
    }
}
