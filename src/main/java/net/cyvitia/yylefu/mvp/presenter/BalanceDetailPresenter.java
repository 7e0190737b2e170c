/*
 * Requests the balance detail of one card for the signed-in customer and reports the outcome to an
 * attached IBalanceDetailView. A single call builds the JSON body, shows the loading indicator and
 * hands a CallbackOfRequest to DataManager. The callback later hides the indicator and either
 * delivers the bean or shows a message.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.BalanceDetailBean;
import net.cyvitia.yylefu.mvp.iview.IBalanceDetailView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.AccountUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceDetailPresenter extends MvpPresenter<IBalanceDetailView>{
    public BalanceDetailPresenter() {
    }

    public void getBalanceDetailInfo(final Context context, String cardNum) {
        if (isViewAttached()) {
            getView().showLoading();
        }

        // The body pairs the customer id read from AccountUtil with the given card number; a
        // JSONException is only printed, so any key not yet put is left out of the request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerid", AccountUtil.getOponId(context));
            jsonObject.put("cardnumber", cardNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<BalanceDetailBean> callback = new CallbackOfRequest<BalanceDetailBean>() {
            @Override
            protected void onResponse(BalanceDetailBean balanceDetailBean) {
                // The view can be detached while the request is in flight, so both checks stop the
                // callback from touching a view that is gone.
                if (getView() == null) {
                    return;
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (balanceDetailBean.isSuccess()) {
                    getView().getBalanceInfoSuccess(balanceDetailBean);
                } else {
                    getView().showMsg(balanceDetailBean.message);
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
                // The error text passed in is not shown; the user always sees the generic network
                // string resource instead.
                getView().showMsg(context.getResources().getString(R.string.net_contact_err));
            }
        };

        DataManager.getCardBalanceDetail(context, jsonObject, callback);
    }

}
