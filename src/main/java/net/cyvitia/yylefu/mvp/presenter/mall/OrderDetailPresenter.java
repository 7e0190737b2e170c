/*
 * Fetches the detail lines of one order and cancels an order, reporting both to the attached
 * IOrderDetailView. Each method first checks the network and returns early with a message when
 * offline. It then builds a JSONObject body and sends it through DataManagerNew.getMallList with a
 * Callback that parses the reply with Gson. Neither method shows a loading indicator itself, but
 * both callbacks hide one. A cancel succeeds when the reply's Result is 0, and then
 * cancelOrderSuccess is called.
 */
package net.cyvitia.yylefu.mvp.presenter.mall;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ResultInfo;
import net.cyvitia.yylefu.mvp.bean.mall.OrderDetailBean;
import net.cyvitia.yylefu.mvp.iview.mall.IOrderDetailView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailPresenter extends MvpPresenter<IOrderDetailView> {

    /**
     * 获取订单详情信息
     */
    public void getOrderDetailListInfo(Context context, String orderId, boolean isFirst) {
        if (isViewAttached()) {
        }

            // 检测网络
            if (!NetworkUtil.isNetworkConnected()) {
                // When offline, only a message is shown; the view's indicators are left as they
                // are, and no request is sent.
                getView().showMsg("请检查网络");
                return;
            }

            JSONObject jsonObject = new JSONObject();
            try {
                // The order is identified by OrderID alone, alongside the verification pair.
                jsonObject.put("OrderID", orderId);
                jsonObject.put("strVerify", "YOUR_VERIFY_ID");
                jsonObject.put("strVerifyPass", "YOUR_VERIFY_PASS");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            Callback<OrderDetailBean> callback = new Callback<OrderDetailBean>() {
                @Override
                public OrderDetailBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    // The body is read once and mapped to OrderDetailBean before onResponse runs.
                    OrderDetailBean cnsumeBean = gson.fromJson(response.body().string(), OrderDetailBean.class);
                    return cnsumeBean;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Guards against a response arriving after the view is gone.
                    if (getView() == null)
                        return;

                    // On any error a timeout message is shown, and both loading and refresh are
                    // cleared.
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                    getView().stopRefresh();
                }

                @Override
                public void onResponse(OrderDetailBean response, int id) {
                    if (getView() == null)
                        return;
                    getView().hideLoading();
                    if (response.Result == 0) {
                        // If Result is 0 but OrderDetailsList is missing or empty, only
                        // hideLoading has run and the view gets no data.
                        if (response.OrderDetailsList != null && response.OrderDetailsList.size() > 0) {
                            getView().getOrderDetailInfoSuccess(response);

                            getView().stopRefresh();
                        }
                    } else {
                        // A non-zero Result shows the server Message and stops refresh.
                        getView().showMsg(response.Message);

                        getView().stopRefresh();
                    }
                }
            };

            DataManagerNew.getMallList(context, jsonObject, "SelectShopOrderDetails", callback);
        }


    /**
     * 取消订单
     */
    public void cancelOrder(Context context, String orderId, String cardId) {

        // 检测网络
        if (!NetworkUtil.isNetworkConnected()) {
            // Offline: message only, with a return before any request.
            getView().showMsg("请检查网络");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderID", orderId);
            // The cancel request names the order, the customer from AccountUtil.getOponId and the
            // card number passed in as cardId.
            jsonObject.put("CustomerID", AccountUtil.getOponId(context));
            jsonObject.put("CardNo", cardId);
            jsonObject.put("strVerify", "YOUR_VERIFY_ID");
            jsonObject.put("strVerifyPass", "YOUR_VERIFY_PASS");
            // Logs the three identifiers at info level under the tag "cancelOrder".
            Log.i("cancelOrder", orderId + ":" + AccountUtil.getOponId(context) + ":" + cardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        Callback<ResultInfo> callback = new Callback<ResultInfo>() {
            @Override
            public ResultInfo parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                ResultInfo cnsumeBean = gson.fromJson(response.body().string(), ResultInfo.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Guards against a response arriving after the view is gone.
                if (getView() == null)
                    return;

                getView().showMsg("连接超时");
                getView().hideLoading();
            }

            @Override
            public void onResponse(ResultInfo response, int id) {
                if (getView() == null)
                    return;

                getView().hideLoading();
                // The server Message is shown in both outcomes; only Result 0 also calls
                // cancelOrderSuccess.
                if (response.Result == 0) {
                    getView().showMsg(response.Message);
                    getView().cancelOrderSuccess();
                } else {
                    getView().showMsg(response.Message);
                }
            }
        };

        // The action name "CancleOrder" is sent exactly as written here.
        DataManagerNew.getMallList(context, jsonObject, "CancleOrder", callback);
    }
}
