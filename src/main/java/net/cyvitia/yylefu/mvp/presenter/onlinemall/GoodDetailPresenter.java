/*
 * Loads one product's details and adds a chosen variant to the cart for a GoodDetailView.
 * getGoodDetail sends pid and kid through DataManagerNew with request code 3. addToCart posts an
 * AddToCartBean as JSON with the account token header. Both show loading, check connectivity,
 * parse the reply with Gson, and hide loading in the callback, after first checking that the view
 * still exists.
 */
package net.cyvitia.yylefu.mvp.presenter.onlinemall;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.OkHttpUtils;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ResultBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.AddToCartBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodsDetailBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.GoodDetailView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodDetailPresenter extends MvpPresenter<GoodDetailView> {

    /**
     * pid and kid together select the product and its variant. The view receives the details only
     * when the reply succeeds and lists at least one specification.
     */
    public void getGoodDetail(Context context, String pid, String kid){

        if (isViewAttached()) {
            getView().showLoading();
        }
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        } else {
            JSONObject jsonObject=new JSONObject();
            // If building the body fails, the exception is printed and the request still goes out
            // with whatever fields were set.
            try {
                jsonObject.put("pid",pid);
                jsonObject.put("kid",kid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Callback<GoodsDetailBean> callback=new Callback<GoodsDetailBean>() {
                @Override
                public GoodsDetailBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson=new Gson();
                    GoodsDetailBean cnsumeBean=gson.fromJson(response.body().string(),GoodsDetailBean.class);
                    return cnsumeBean;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if(getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onResponse(GoodsDetailBean response, int id) {
                    if(getView() != null) {
                        getView().hideLoading();
                        if (response.result) {
                            // A successful reply whose data has no specifications is dropped
                            // without a message. The view is only called when there is something
                            // to choose from.
                            if (null != response.data && response.data.specifications.size() > 0){
                                getView().getDoodDetail(response);
                            }
                        } else {
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };
            DataManagerNew.getOnlineMall(context,3,jsonObject,callback);
        }
    }

    /**
     * getCount is the quantity sent to the server for this pid/kid variant. The cart itself is
     * changed only on the server side.
     */
    public void addToCart(Context context, String pid, String kid, int getCount){

        //pid、kid、number
        if (isViewAttached()) {
            getView().showLoading();
        }
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        } else {
            Callback<ResultBean> callback = new Callback<ResultBean>() {
                @Override
                public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    ResultBean resultInfo = gson.fromJson(response.body().string(),ResultBean.class);
                    return resultInfo;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if(getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onResponse(ResultBean response, int id) {
                    if(getView() != null) {
                        getView().hideLoading();
                        // Both outcomes show the server's message and nothing else. The view gets
                        // no separate success callback, so the screen only learns the result
                        // through that message.
                        if (response.result) {
                            getView().showMsg(response.msg);
                        }else {
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };
            // The token header from AccountUtil ties the insert to the signed-in account. Without
            // it the server has no cart to add to.
            OkHttpUtils.postString().url("http://cms.shop.example:95/api/v2/shop/cart/insert").content(new Gson().toJson(new AddToCartBean(pid,kid,getCount)))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", AccountUtil.getToken(context)).build().execute(callback);
        }

    }

}
