/*
 * Requests a customer's order information and reports it to the order view. getOrderInfo puts the
 * id from AccountUtil.getOponId into the body and sends it through DataManager.getOrderInfos. Its
 * callback hides loading, then either delivers the bean or shows a reload option with a message.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.OrderInfoBean;
import net.cyvitia.yylefu.mvp.iview.IOrderView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.AccountUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPresenter extends MvpPresenter<IOrderView> {

    public void getOrderInfo(final Context context, final boolean isFirstIn){
        // Loading is shown only on the first entry. Later calls are refreshes, and on success they
        // end with refreshComplete instead.
        if(isViewAttached() &&isFirstIn){
            getView().showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerid", AccountUtil.getOponId(context));
        }catch (JSONException e){
            e.printStackTrace();
        }
        Callback<OrderInfoBean> callback = new CallbackOfRequest<OrderInfoBean>() {
            @Override
            protected void onResponse(OrderInfoBean orderInfoBean) {
                if(getView() == null || !isViewAttached()){
                    return;
                }
                getView().hideLoading();
                if(orderInfoBean.isSuccess()){
                    if(!isFirstIn){
                        getView().refreshComplete();
                    }
                    getView().getOrderInfosSuccess(orderInfoBean);
                }else{
                    // A server-side failure and a network error both put the view in its reload
                    // state; only the message text differs.
                    getView().showReload();
                    getView().showMsg(orderInfoBean.message);
                }
            }

            @Override
            protected void onError(String msg) {
                if(getView() == null || !isViewAttached()){
                    return;
                }
                getView().showReload();
                getView().hideLoading();
                getView().showMsg(context.getResources().getString(R.string.net_contact_err));
            }
        };

        DataManager.getOrderInfos(context , jsonObject , callback);
    }
}
