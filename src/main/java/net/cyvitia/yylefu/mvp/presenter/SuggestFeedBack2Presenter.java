/*
 * Submits a feedback entry for a customer and reports the outcome with a toast. A dialog is shown
 * before the request and hidden on both success and error. The customer id and the text travel in
 * the JSON body sent by DataManager.submitSuggest.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;
import net.cyvitia.yylefu.mvp.iview.ISuggestFeedBack2View;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestFeedBack2Presenter extends MvpPresenter<ISuggestFeedBack2View> {
    public void submitSuggest(final Context context, String customerId, String content) {
        if (isViewAttached()) {
            // The request is sent even when no view is attached; only the dialog depends on
            // attachment.
            getView().showDialog();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerid", customerId);
            jsonObject.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Callback<BaseBean> callback = new CallbackOfRequest<BaseBean>() {
            @Override
            protected void onResponse(BaseBean suggestBean) {
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                if (suggestBean.isSuccess()) {
                    // Success shows a fixed confirmation text, and failure shows the server
                    // message with the false flag.
                    getView().showToast(true, "提交成功");
                } else {
                    getView().showToast(false, suggestBean.message);
                }
                getView().hideDialog();
            }

            @Override
            protected void onError(String msg) {
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                getView().hideDialog();
                // Network errors show the net_contact_err string after the dialog is dismissed.
                getView().showToast(false, context.getResources().getString(R.string.net_contact_err));
            }
        };

        // The content string is passed as the request tag as well as inside the body.
        DataManager.submitSuggest(content, jsonObject, callback);
    }
}
