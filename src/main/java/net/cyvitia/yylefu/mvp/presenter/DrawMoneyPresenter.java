/*
 * Lists the user's withdrawal cards and banks, and submits a cash-out request, sending the results
 * to a DrawMoneyView. getCardList goes through DataManagerNew and hands it the account token.
 * bindBankCard posts a JSON DrawMoneyUpBean straight to a fixed endpoint with OkHttpUtils and
 * sends the same token as a header. Both methods check connectivity first and parse replies with
 * Gson. Here success is the boolean result field and the message sits in msg. Callbacks skip a
 * null view.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.OkHttpUtils;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.DrawMoneyBean;
import net.cyvitia.yylefu.mvp.bean.DrawMoneyUpBean;
import net.cyvitia.yylefu.mvp.bean.ResultBean;
import net.cyvitia.yylefu.mvp.iview.DrawMoneyView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONObject;

public class DrawMoneyPresenter extends MvpPresenter<DrawMoneyView> {


    /**
     * Fetches the cards with an empty JSON body. Neither branch shows loading, yet both callbacks
     * hide it. When offline, only a message is shown.
     */
    public void getCardList(Context context) {
        if (NetworkUtil.isNetworkConnected() == false) {
            getView().showMsg("请检查网络");
        } else {
            JSONObject jsonObject = new JSONObject();
            Callback<DrawMoneyBean> callback = new Callback<DrawMoneyBean>() {
                @Override
                public DrawMoneyBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    DrawMoneyBean cnsumeBean = gson.fromJson(response.body().string(), DrawMoneyBean.class);
                    return cnsumeBean;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if(getView() != null){
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onResponse(DrawMoneyBean response, int id) {
                    if(getView() != null){
                        getView().hideLoading();
                        if(response.result == true){
                            // The view receives data only when there is at least one card or one
                            // bank. For example, with 0 cards and 2 banks it still gets the data,
                            // but with both lists empty nothing happens beyond hiding loading.
                            if(response.data.card.size() > 0 || response.data.bank.size() > 0){
                                getView().getCardListSuccess(response.data);
                            }
                        }else{
                            getView().showMsg(response.msg);
                        }
                    }

                }
            };
            DataManagerNew.getCardList(context, jsonObject, "", callback, AccountUtil.getToken(context));
        }
    }

    /**
     * Sends a cash-out of amountMoney against the chosen card id and bank id. All three strings go
     * into DrawMoneyUpBean, which is serialised to JSON as the request body.
     */
    public void bindBankCard(Context context,String cardid, String bankid,String amountMoney){

        if (NetworkUtil.isNetworkConnected() == false) {
            getView().showMsg("请检查网络");
        } else {

            Callback<ResultBean> callback = new Callback<ResultBean>() {
                @Override
                public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    ResultBean resultInfo = gson.fromJson(response.body().string(), ResultBean.class);
                    return resultInfo;
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                    if(getView() != null){
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }

                }

                @Override
                public void onResponse(ResultBean response, int id) {
                    if(getView() != null){
                        getView().hideLoading();
                        // On success drawMoneySuccess runs before the server msg is shown. On
                        // failure only msg is shown.
                        if(response.result){
                            getView().drawMoneySuccess();
                            getView().showMsg(response.msg);
                        }else{
                            getView().showMsg(response.msg);
                        }
                    }

                }
            };

            // The account token travels as a token header here, whereas getCardList passes it to
            // DataManagerNew as an argument. The body is sent as UTF-8 JSON.
            OkHttpUtils
                    .postString()
                    .url("http://cms.app.example:95/api/v2/cashout/insert")
                    .content(new Gson().toJson(new DrawMoneyUpBean(cardid,bankid,amountMoney)))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", AccountUtil.getToken(context))
                    .build()
                    .execute(callback);
        }
    }
}
