/*
 * Fetches one goods detail record for a pid, kid and seckillId triple and hands it to a
 * GoodDetailView. The three ids go into a JSONObject that is passed to
 * DataManagerNew.getOnlineMall. The callback parses the raw body with Gson into a GoodsDetailBean
 * and then drives the view's loading indicator, messages and detail display.
 */
package net.cyvitia.yylefu.mvp.presenter.onlinemall;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodsDetailBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.GoodDetailView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class KillGoodDetailPresenter extends MvpPresenter<GoodDetailView> {

    //获取商品详情
    public void getGoodDetail(final Context context, String pid, String kid, String seckillId) {
        if (isViewAttached())
            getView().showLoading();
        // When offline, the loading indicator shown just above is hidden again right after the
        // message, and no request is made.
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("pid", pid);
                jsonObject.put("kid", kid);
                jsonObject.put("seckillId", seckillId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // parseNetworkResponse runs first and turns the body into a GoodsDetailBean; onError
            // or onResponse then receives the outcome. Both check getView() because the answer can
            // arrive after the view has detached.
            Callback<GoodsDetailBean> callback = new Callback<GoodsDetailBean>() {

                @Override
                public GoodsDetailBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    GoodsDetailBean cnsumeBean = gson.fromJson(response.body().string(), GoodsDetailBean.class);

                    return cnsumeBean;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onResponse(GoodsDetailBean response, int id) {
                    if (getView() != null) {
                        getView().hideLoading();
                        // A true result shows the detail only when data is present and has at
                        // least one specification. Otherwise the loading indicator is hidden and
                        // nothing else appears. A false result shows the server's msg.
                        if (response.result) {
                            if (response.data != null) {
                                    if (response.data.specifications.size() > 0) {
                                    getView().getDoodDetail(response);
                                }
                            }
                        } else {
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };

            // The constant 4 is passed to DataManagerNew as given, and the callback above handles
            // whatever comes back.
            DataManagerNew.getOnlineMall(context, 4, jsonObject, callback);
        }
    }

    //取消订单
    public void cancelOrder(final Context context, String orderId, String cardId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OrderID", orderId);
            jsonObject.put("CustomerID", AccountUtil.getOponId(context));
            jsonObject.put("CardNo", cardId);
            jsonObject.put("strVerify", "YOUR_VERIFY_ID");
            jsonObject.put("strVerifyPass", "YOUR_VERIFY_PASS");
            Log.i("cancelOrder", orderId + ":" + AccountUtil.getOponId(context) + ":" + cardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
