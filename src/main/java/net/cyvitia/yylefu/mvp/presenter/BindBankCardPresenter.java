/*
 * Sends a new bank card binding for the signed-in user and reports the result to a
 * BindBankCardView. bindBankCard checks connectivity first. It then posts the card fields as JSON
 * with the user's token in a header. Its callback parses the raw body with Gson into a ResultBean
 * before choosing between success and a message.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.OkHttpUtils;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.BindBankUpBean;
import net.cyvitia.yylefu.mvp.bean.ResultBean;
import net.cyvitia.yylefu.mvp.iview.BindBankCardView;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

/**
 * Package: net.cyvitia.yylefu.mvp.presenter
 * <p>
 * Description: 银行卡管理
 */

public class BindBankCardPresenter extends MvpPresenter<BindBankCardView> {
    public void bindBankCard(Context context, String bankName, String openingBank, String userName, String bankCardNumber, String bankCode) {
        // When offline only a message is shown and no request is made.
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
        } else {
            Callback<ResultBean> resultCallback = new Callback<ResultBean>() {
                @Override
                public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    // The body is read into a String and mapped by Gson; any exception from
                    // reading or parsing is thrown out of this method to the callback library.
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
                    // Each callback touches the view only when getView() is not null, so with no
                    // view the result is dropped.
                    if (getView() != null) {
                        getView().hideLoading();
                        // On success bindBankCardSuccess runs first and the server's msg is shown
                        // after it; on failure only msg is shown.
                        if (response.result) {
                            getView().bindBankCardSuccess();
                            getView().showMsg(response.msg);
                        } else {
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };
            // The card details are wrapped in a BindBankUpBean, serialized with Gson and sent as a
            // UTF-8 JSON string, with the token from AccountUtil in the token header.
            OkHttpUtils
                    .postString()
                    .url("http://api.example:95/api/v2/customer/bank/insert")
                    .content(new Gson().toJson(new BindBankUpBean(bankName,openingBank,userName,bankCardNumber,bankCode)))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", AccountUtil.getToken(context))
                    .build()
                    .execute(resultCallback);
        }
    }
}
