/*
 * Loads the customer's order list one page at a time and drives the IMyOrderView's loading,
 * refresh and load-more states from the result. The request body holds the customer ID from
 * AccountUtil, the page number and a fixed page size. It goes through DataManagerNew.getMallList
 * under the "SelectOrders" action with a Callback that parses the body with Gson into MyOrderBean.
 * The success branches tell a first page apart from later pages, as the goods list does.
 */
package net.cyvitia.yylefu.mvp.presenter.mall;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.mall.MyOrderBean;
import net.cyvitia.yylefu.mvp.iview.mall.IMyOrderView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderPresenter extends MvpPresenter<IMyOrderView> {

    /**
     * 获取列表信息
     *
     * @param pageIndex 页数
     * @param isFirst   是否首次加载
     */
    public void getMyOrderListInfo(Context context, final int pageIndex, boolean isFirst) {

        // Showing the loading indicator and the offline check run only while a view is attached;
        // with no view attached, the request is still sent.
        if (isViewAttached()) {
            if (isFirst) {
                getView().showLoading();
            }
            // 监测网络
            if (!NetworkUtil.isNetworkConnected()) {
                // When offline, refresh and loading are stopped and a message is shown, then the
                // method returns before any request is built.
                getView().stopRefresh();
                getView().showMsg("请检查网络");
                getView().hideLoading();
                return;
            }
        }

            JSONObject jsonObject = new JSONObject();
            try {
                // CustomerID comes from AccountUtil.getOponId for the given context; Page is
                // numeric while Size is the fixed string "10".
                jsonObject.put("CustomerID", AccountUtil.getOponId(context));
                jsonObject.put("Page", pageIndex);
                jsonObject.put("Size", "10");
                jsonObject.put("strVerify", "YOUR_VERIFY_ID");
                jsonObject.put("strVerifyPass", "YOUR_VERIFY_PASS");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            Callback<MyOrderBean> callback = new Callback<MyOrderBean>() {
                @Override
                public MyOrderBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    MyOrderBean cnsumeBean = gson.fromJson(response.body().string(), MyOrderBean.class);
                    return cnsumeBean;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Guards against a response arriving after the view is gone.
                    if (getView() == null)
                        return;

                    // Any exception gets the same handling: every indicator is cleared and a
                    // timeout message is shown.
                    getView().hideLoading();
                    getView().stopLoadMore();
                    getView().showMsg("连接超时");
                    getView().stopRefresh();
                }

                @Override
                public void onResponse(MyOrderBean response, int id) {
                    if (getView() == null)
                        return;

                    getView().hideLoading();

                    // Result 0 means success; any other value shows the server Message and is
                    // handled like an empty list.
                    if (response.Result == 0) {
                        // On page 1 with orders, the view gets them and load-more is enabled; a
                        // later page with orders only stops the load-more spinner.
                        if (pageIndex == 1) {
                            // 首次获取订单数据
                            if (response.GoodsOrderList != null && response.GoodsOrderList.size() > 0) {
                                getView().getMyOrderInfoSuccess(response);
                                getView().setCanLoadMore();

                                getView().stopRefresh();
                            } else {
                                // 对数据为空的友好处理
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        } else {
                            if (response.GoodsOrderList != null && response.GoodsOrderList.size() > 0) {
                                getView().getMyOrderInfoSuccess(response);
                                getView().stopLoadMore();
                            } else {
                                // An empty page, first or later, ends paging through noMoreInfos
                                // and stops refresh.
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        }
                    } else {
                        getView().showMsg(response.Message);
                        // 对数据为空的友好处理
                        getView().noMoreInfos();
                        getView().stopRefresh();
                    }
                }
            };
            // The request is sent under the action name "SelectOrders".
            DataManagerNew.getMallList(context, jsonObject, "SelectOrders", callback);
        }
    }
