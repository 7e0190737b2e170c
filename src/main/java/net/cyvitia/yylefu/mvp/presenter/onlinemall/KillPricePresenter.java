/*
 * Loads the online-mall product list and reports progress to the attached view. getList shows
 * loading, checks connectivity, then sends an empty JSON body through DataManagerNew.getOnlineMall
 * with a callback. The callback parses the response with Gson and passes it to the view.
 */
package net.cyvitia.yylefu.mvp.presenter.onlinemall;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.onlinemall.KillPriceBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.KillPriceView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class KillPricePresenter extends MvpPresenter<KillPriceView> {

    //获取商品列表
    public void getList(final Context context) {
        if (isViewAttached())
            getView().showLoading();
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        } else {
            // No fields are added, so the request carries an empty JSON object.
            JSONObject jsonObject = new JSONObject();

            Callback<KillPriceBean> callback = new Callback<KillPriceBean>() {

                @Override
                public KillPriceBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    // The response body is read as a string once and mapped onto KillPriceBean.
                    KillPriceBean cnsumeBean = gson.fromJson(response.body().string(), KillPriceBean.class);
                    return cnsumeBean;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // The view may have been detached before the request finished, so each
                    // callback checks getView first.
                    if (getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                        getView().stopRefresh();
                    }
                }

                @Override
                public void onResponse(KillPriceBean response, int id) {
                    if (getView() != null) {
                        getView().hideLoading();
                        if (response.result) {
                            if (response.data != null) {
                               // The list is delivered and refresh stopped only when there is at
                               // least one commodity; null data or an empty list just hides
                               // loading.
                               if (response.data.commoditys.size() > 0){
                                   getView().getList(response);
                                   getView().stopRefresh();
                               }

                            }
                        } else {
                            // When result is false, the server's msg is shown as is.
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };

            DataManagerNew.getOnlineMall(context, 1, jsonObject, callback);

        }
    }

}
