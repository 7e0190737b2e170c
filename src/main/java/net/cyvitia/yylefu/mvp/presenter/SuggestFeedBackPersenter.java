/*
 * Loads the feedback history for a customer. It shows loading and posts the customer id as JSON
 * through DataManager. The callback hides loading, then hands the whole response bean to the view
 * or shows the server message.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.SuggestFeedBackListBean;
import net.cyvitia.yylefu.mvp.iview.ISuggestFeedBackView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */

public class SuggestFeedBackPersenter extends MvpPresenter<ISuggestFeedBackView> {

    public void getSuggestList(final Context context, String customerId) {
        if (isViewAttached()) {
            // As with submitting, the request goes out whether or not a view is attached; only the
            // indicator depends on it.
            getView().showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerid", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Callback<SuggestFeedBackListBean> callback = new CallbackOfRequest<SuggestFeedBackListBean>() {
            @Override
            protected void onResponse(SuggestFeedBackListBean suggestFeedBackListBean) {
                // A detached view is left untouched, so neither hideLoading nor a message is
                // attempted.
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (suggestFeedBackListBean.isSuccess()) {
                    // The full bean is passed on, so the view reads the list out of it itself.
                    getView().getSuggestListSuccess(suggestFeedBackListBean);
                } else {
                    getView().showMsg(suggestFeedBackListBean.message);
                }

            }

            @Override
            protected void onError(String msg) {
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                // Network failures show the generic net_contact_err text rather than msg.
                getView().showMsg(context.getResources().getString(R.string.net_contact_err));
            }
        };
        DataManager.getSuggestListInfo(context,jsonObject,callback);
    }
}
