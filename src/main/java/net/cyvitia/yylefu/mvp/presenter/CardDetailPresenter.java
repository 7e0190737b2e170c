/*
 * Loads the details of one card for an ICardDetailView in two forms: a customer card by id and a
 * happy card by id. Each method shows the loading indicator, builds a small JSON body and sends it
 * through DataManager with a CallbackOfRequest. A successful bean goes to the view, while a failed
 * one shows its message and offers a reload.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.CardDetailBean;
import net.cyvitia.yylefu.mvp.bean.HappyCardBean;
import net.cyvitia.yylefu.mvp.iview.ICardDetailView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.AccountUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CardDetailPresenter extends MvpPresenter<ICardDetailView>{
    public CardDetailPresenter() {
    }

    public void getCardInfo(final Context context, String cardid) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        // The body pairs the stored customer id from AccountUtil with the card id.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerid", AccountUtil.getOponId(context));
            jsonObject.put("id", cardid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<CardDetailBean> callback = new CallbackOfRequest<CardDetailBean>() {
            @Override
            protected void onResponse(CardDetailBean cardDetailBean) {
                if (getView() == null) {
                    return;
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (cardDetailBean.isSuccess()) {
                    getView().getCardDetailSuccess(cardDetailBean);
                } else {
                    // A failed response shows its message and then the reload option so the user
                    // can retry; a network error below shows only the generic string and no
                    // reload.
                    getView().showMsg(cardDetailBean.message);
                    getView().showReload();
                }
            }

            @Override
            protected void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().showMsg(context.getResources().getString(R.string.net_contact_err));
            }
        };
        DataManager.getCardDetailInfo(context, jsonObject, callback);
    }

    public void getHappyCardInfo(final Context context, String cardid) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        // Only the card id is sent here, with no customer id, unlike getCardInfo.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", cardid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<HappyCardBean> callback = new CallbackOfRequest<HappyCardBean>() {
            @Override
            protected void onResponse(HappyCardBean happyCardBean) {
                // These callbacks check only isViewAttached, not getView() for null as getCardInfo
                // does.
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (happyCardBean.isSuccess()) {
                    getView().getHappyCardDetailSuccess(happyCardBean);
                } else {
                    getView().showMsg(happyCardBean.message);
                    getView().showReload();
                }
            }

            @Override
            protected void onError(String msg) {
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // The error text passed in is dropped in favor of the generic network string
                // resource.
                getView().showMsg(context.getResources().getString(R.string.net_contact_err));
            }
        };
        DataManager.getHappyCardDetailInfo(context, jsonObject, callback);
    }
}
