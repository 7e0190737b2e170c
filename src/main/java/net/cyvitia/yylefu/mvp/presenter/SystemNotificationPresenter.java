/*
 * Requests one page of system notifications for the current account and routes the result to the
 * attached view. A JSON body with the page index, a fixed page size of 10 and the customer id is
 * sent through DataManager. The callback then picks the view calls: page 1 either fills the list
 * and enables load-more or reports nothing more, later pages append and stop load-more, and a
 * server or network failure shows a message.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;
import android.util.Log;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.NotificationBean;
import net.cyvitia.yylefu.mvp.iview.ISystemNotificationView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.AccountUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统通知的逻辑
 */
public class SystemNotificationPresenter extends MvpPresenter<ISystemNotificationView> {

    /**
     * 获取消息列表
     */
    public void getNotificationInfos(final Context context, final int pageIndex, boolean isFirst) {

        // Only the first load shows the loading view, but hideLoading is still called on every
        // response and error.
        if (isViewAttached() && isFirst) {
            getView().showLoading();
        }

        // A failed put is only printed, so the request is still sent with whatever fields were set
        // before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageindex",pageIndex);
            jsonObject.put("pagesize",10);
            jsonObject.put("customerid", AccountUtil.getOponId(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<NotificationBean> callback = new CallbackOfRequest<NotificationBean>() {
            @Override
            protected void onResponse(NotificationBean notificationBean) {
                // The view may have detached while the request was in flight, so every view call
                // is guarded.
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    if (notificationBean.isSuccess()) {
                        // Page 1 acts as a refresh, so an empty or missing list ends in
                        // noMoreInfos instead of an empty page.
                        if (pageIndex == 1) {
                            // data.list is read without its own null check, so a bean with
                            // non-null data must also carry a non-null list.
                            if (notificationBean.data != null && notificationBean.data.list.size() > 0) {
                                getView().getNotificationSuccess(notificationBean);
                                getView().setCanLoadMore();

                                getView().stopRefresh();
                            } else {
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        } else {
                            // For page 2 and up, a non-empty page is passed on and only the
                            // load-more indicator is stopped.
                            if (notificationBean.data != null && notificationBean.data.list.size() > 0) {
                                Log.i("---","333");
                                getView().getNotificationSuccess(notificationBean);

                                getView().stopLoadMore();
                            } else {
                                Log.i("---","555");
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        }
                    } else {
                        Log.i("---","666");
                        getView().showMsg(notificationBean.message);
                        getView().noMoreInfos();
                        getView().stopRefresh();
                    }
                }
            }

            @Override
            protected void onError(String msg) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    getView().stopLoadMore();
                    getView().stopRefresh();
                    // The msg argument is not shown; the user always sees the fixed network error
                    // string from resources.
                    getView().showMsg(context.getResources().getString(R.string.net_contact_err));
                }
            }
        };

        DataManager.getNotificationInfos(context,jsonObject,callback);
    }
}
