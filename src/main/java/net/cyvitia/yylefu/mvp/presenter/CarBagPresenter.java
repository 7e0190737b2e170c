/*
 * Fetches two card lists for an IMyCardBagView: the cards held by a given customer, and a card
 * list from the online mall. Both methods show the loading indicator, build a JSON body and pass a
 * Gson-parsing callback to DataManagerNew. Each callback hides the indicator and either hands the
 * parsed bean to the view or shows its message. The two responses mark success differently:
 * CardBagListBeanNew by an integer Result of 0, CardListBean by a boolean result.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.CardBagListBeanNew;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;
import net.cyvitia.yylefu.mvp.iview.IMyCardBagView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CarBagPresenter extends MvpPresenter<IMyCardBagView>{
    public CarBagPresenter() {
    }

    public void getCardBagListInfo(final Context context, String userid) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        // The customer id comes from the caller rather than from AccountUtil, and is sent
        // alongside the two fixed verify fields.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerID", userid);
            jsonObject.put("strVerify", "YOUR_VERIFY");
            jsonObject.put("strVerifyPass", "YOUR_VERIFY_PASS");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike getCardListInfo, this path makes no connectivity check, and its onError shows no
        // message, only hiding the indicator.
        Callback<CardBagListBeanNew> callback = new Callback<CardBagListBeanNew>() {
            @Override
            public CardBagListBeanNew parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                CardBagListBeanNew cardBean = gson.fromJson(response.body().string(), CardBagListBeanNew.class);
                return cardBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() == null) {
                    return;
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
            }

            @Override
            public void onResponse(CardBagListBeanNew cardBagListBean, int id) {
                if (getView() == null) {
                    return;
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // Result 0 delivers the whole bean to the view; any other code shows Message.
                if (cardBagListBean.Result == 0) {
                    getView().getCardListInfoSuccess(cardBagListBean);
                } else {
                    getView().showMsg(cardBagListBean.Message);
                }
            }
        };
        // SelectCustomerCard is the method name passed through to DataManagerNew together with the
        // body.
        DataManagerNew.getCardBagInfo(context, jsonObject, "SelectCustomerCard",callback);
    }

    public void getCardListInfo(final Context context) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        // When offline, the indicator shown just above is hidden again and a check-network message
        // replaces the request; with no view attached the request goes ahead.
        if (isViewAttached()) {
            if (!NetworkUtil.isNetworkConnected()) {
                getView().showMsg("请检查网络");
                getView().hideLoading();
                return;
            }
        }
        // The mall list request carries an empty JSON body.
        JSONObject jsonObject = new JSONObject();
        Callback<CardListBean> callback = new Callback<CardListBean>() {
            @Override
            public CardListBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                CardListBean cardBean = gson.fromJson(response.body().string(), CardListBean.class);
                return cardBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() != null) {
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                }
            }

            @Override
            public void onResponse(CardListBean response, int id) {
                if (getView() != null) {
                    getView().hideLoading();
                    if (response.result) {
                        getView().getCardListSuccess(response);
                    } else {
                        getView().showMsg(response.msg);
                    }
                }
            }
        };
        // The number 7 is passed to getOnlineMall as given, together with the empty body.
        DataManagerNew.getOnlineMall(context,7,jsonObject,callback);
    }
}
