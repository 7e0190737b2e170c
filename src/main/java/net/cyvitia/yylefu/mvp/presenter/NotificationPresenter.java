/*
 * Loads the first page of notifications for the current account and reports the outcome to the
 * view. The request JSON and a callback go to DataManager.getNotificationInfos. When the reply
 * arrives, the callback hides loading and then shows either the bean or a message.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.NotificationBean;
import net.cyvitia.yylefu.mvp.iview.INotificationView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.AccountUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPresenter extends MvpPresenter<INotificationView>{

    public void getNotificationInfos(final Context context) {
        if (isViewAttached()) {
            // Loading is shown only when a view is attached, yet the request below is sent either
            // way.
            getView().showLoading();
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("pageindex",1);
            // Only page 1, sized 10, is requested.
            jsonObject.put("pagesize",10);
            jsonObject.put("customerid", AccountUtil.getOponId(context));
        } catch (JSONException e) {
            // If a put fails, the request still goes out with whatever fields were already set.
            e.printStackTrace();
        }

        Callback<NotificationBean> callback = new CallbackOfRequest<NotificationBean>() {
            @Override
            protected void onResponse(NotificationBean bean) {
                // The reply comes after this method has returned and the view may have detached,
                // so both callbacks recheck before touching it.
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    // A reply the bean marks as failed shows the server's message instead of the
                    // data.
                    if (bean.isSuccess()) {
                        getView().getNotificationSuccess(bean);
                    } else {
                        getView().showMsg(bean.message);
                    }
                }
            }

            @Override
            protected void onError(String msg) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    getView().showMsg(context.getResources().getString(R.string.net_contact_err));
                }
            }
        };

        DataManager.getNotificationInfos(context,jsonObject,callback);
    }
}
