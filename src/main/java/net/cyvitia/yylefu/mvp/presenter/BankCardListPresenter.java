/*
 * Loads the signed-in user's bank card list and deletes a card, passing the outcomes to the
 * attached view. Each method builds a callback that parses the HTTP response body with Gson, then
 * ends the view's loading state and either forwards the data or shows the server's message.
 * Listing goes through DataManagerNew, while deletion posts directly, and both send the account
 * token. The callbacks check getView() for null before each use.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.OkHttpUtils;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.BankCardListBean;
import net.cyvitia.yylefu.mvp.bean.ResultBean;
import net.cyvitia.yylefu.mvp.iview.BankCardListView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Package: net.cyvitia.yylefu.mvp.presenter
 * <p>
 * Description: 银行卡列表
 */

public class BankCardListPresenter extends MvpPresenter<BankCardListView> {

    /**
     * Sends an empty JSON object. The view receives the list only when result is true and data
     * holds at least one card, so an empty list shows no message and leaves the view's contents
     * unchanged.
     */
    public void getList(Context context) {
        JSONObject jsonObject = new JSONObject();
        Callback<BankCardListBean> resultCallback = new Callback<BankCardListBean>() {
            @Override
            public BankCardListBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                // The body string is read once here and mapped to the bean's result, msg and data
                // fields.
                BankCardListBean cnsumeBean = gson.fromJson(response.body().string(), BankCardListBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any failure the callback reports shows the fixed timeout text and ends both the
                // loading and refresh indicators.
                if (getView() != null) {
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                    getView().stopRefresh();
                }
            }

            @Override
            public void onResponse(BankCardListBean response, int id) {
                // The indicators stop before result is checked, so they end on success and on
                // failure alike.
                if (getView() != null) {
                    getView().hideLoading();
                    getView().stopRefresh();
                }
                if (response.result) {
                    if (response.data != null) {
                        if (response.data != null && response.data.size() > 0) {
                            if (getView() != null) {
                                getView().getList(response);
                                getView().stopRefresh();
                            }
                        }
                    }
                } else {
                    // When the server reports failure, its own msg is shown rather than a fixed
                    // text.
                    if (getView() != null) {
                        getView().showMsg(response.msg);
                    }
                }
            }
        };
        DataManagerNew.getBankCardList(context, jsonObject, "", resultCallback, AccountUtil.getToken(context));
    }

    /**
     * Offline, only a message is shown and no request is sent.
     */
    public void deleteBankCard(Context context, String bankId) {
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
        } else {
            Callback<ResultBean> resultCallback = new Callback<ResultBean>() {
                @Override
                public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    ResultBean resultInfo = gson.fromJson(response.body().string(), ResultBean.class);
                    return resultInfo;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onResponse(ResultBean response, int id) {
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                    // deleteSuccess runs before the server message is shown. A failed result shows
                    // the message only.
                    if (response.result) {
                        if (getView() != null) {
                            getView().deleteSuccess();
                            getView().showMsg(response.msg);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };
            // bankId is URL-encoded into the query, so spaces or '&' in it cannot split the
            // parameter. The body is an empty string labelled as JSON, and the token travels in a
            // header.
            OkHttpUtils
                   .postString()
                   .url("http://api.example:95/api/v2/customer/bank/delete?id=" + Uri.encode(bankId))
                   .content("")
                   .mediaType(MediaType.parse("application/json; charset=utf-8"))
                   .addHeader("token", AccountUtil.getToken(context))
                   .build()
                   .execute(resultCallback);
        }
    }
}
