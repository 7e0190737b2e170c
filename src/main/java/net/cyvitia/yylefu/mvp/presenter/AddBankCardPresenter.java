/*
 * Handles the add-bank-card screen in two steps that share only the view. getCardList posts the
 * card number to DataManagerNew.getBankInfo and hands the parsed BankCardBean to the view.
 * bindBankCard posts the card details as JSON directly through OkHttpUtils, with the account token
 * as a header. Each callback parses the body with Gson, hides the loading indicator, and shows the
 * server's msg on both success and failure.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.OkHttpUtils;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.BankCardBean;
import net.cyvitia.yylefu.mvp.bean.BindBankUpBean;
import net.cyvitia.yylefu.mvp.bean.ResultBean;
import net.cyvitia.yylefu.mvp.iview.AddBankCardView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardPresenter extends MvpPresenter<AddBankCardView> {



    public void getCardList(Context context,String cardNumber) {
        // Connectivity is checked before showLoading, so an offline call shows only the network
        // message and leaves nothing to hide.
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
        } else {
            getView().showLoading();
            JSONObject jsonObject = new JSONObject();
            try {
                // Only the card number is sent; a JSONException from put is printed and the
                // request still goes out with whatever was added.
                jsonObject.put("cardno",cardNumber);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final Callback<BankCardBean> callback = new Callback<BankCardBean>() {
                @Override
                public BankCardBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    BankCardBean cnsumeBean = gson.fromJson(response.body()
                            .string(), BankCardBean.class);
                    return cnsumeBean;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onResponse(BankCardBean response, int id) {
                    if(getView()!=null) {
                        getView().hideLoading();
                        // On success the bean goes to getBankCardSuccess before its msg is shown,
                        // so the view receives the data first.
                        if (response.result) {
                            getView().getBankCardSuccess(response);
                            getView().showMsg(response.msg);
                        } else {
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };
            DataManagerNew.getBankInfo(context,jsonObject, "",callback, AccountUtil.getToken(context));

        }
    }

    public void bindBankCard(Context context, String bankName, String openingBank,
                             String userName, String bankCardNumber, String bankCode) {

        // No loading indicator is shown in this method; the callbacks still call hideLoading when
        // the request ends.
        if (!NetworkUtil.isNetworkConnected()){
            getView().showMsg("请检查网络");
        }else {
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
                    if (getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onResponse(ResultBean response, int id) {
                    // The early return when the view is gone skips both hideLoading and the
                    // message.
                    if (getView() == null) {
                        return;
                    }
                    getView().hideLoading();
                    if(response.result) {
                        getView().bindBankCardSuccess();
                        getView().showMsg(response.msg);
                    }else{
                        getView().showMsg(response.msg);
                    }

                }
            };

            // The body is a BindBankUpBean serialized by Gson and sent as UTF-8 JSON with the
            // token header, and it goes out without passing through DataManagerNew.
            OkHttpUtils.postString()
                    .url("https://cms.example:95/api/v2/customer/bank/insert")
                    .content(new Gson().toJson(new BindBankUpBean(bankName,openingBank,userName,bankCardNumber,bankCode)))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", AccountUtil.getToken(context))//添加请求头
                    .build()
                    .execute(callback);
        }
    }
}
