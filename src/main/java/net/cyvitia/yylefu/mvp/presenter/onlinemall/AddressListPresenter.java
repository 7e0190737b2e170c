/*
 * Loads the user's saved addresses and sets one as the default for an attached AddressListView.
 * Both methods follow the same steps: show loading, check connectivity, then start an asynchronous
 * request. Each request's callback turns the response body into a bean with Gson and reports back
 * to the view. The list is fetched through DataManagerNew with code 5 and an empty JSON body. The
 * default change is posted as JSON with the account token in a header. Every callback checks
 * getView() for null, so a response that arrives after the view is gone updates nothing.
 */
package net.cyvitia.yylefu.mvp.presenter.onlinemall;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.OkHttpUtils;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ResultBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.AddressListBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.ChangeAddressBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.AddressListView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONObject;

public class AddressListPresenter extends MvpPresenter<AddressListView> {

    /**
     * The list reaches the view only when the server reports success and returns at least one
     * address. A successful but empty reply just hides the loading state, with no message and no
     * getAddress call.
     */
    public void getAddress(Context context) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        } else {
            // No filter parameters are sent. The request relies only on the code passed to
            // DataManagerNew and on whatever account data that helper adds.
            JSONObject jsonObject = new JSONObject();
            Callback<AddressListBean> callback = new Callback<AddressListBean>() {
                @Override
                public AddressListBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    // This runs before onResponse, and the body stream can be read only once. The
                    // parsed bean is what onResponse receives.
                    AddressListBean cnsumeBean = gson.fromJson(response.body().string(), AddressListBean.class);
                    return cnsumeBean;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Every failure delivered here shows the same timeout message, whatever the
                    // actual exception was.
                    if(getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onResponse(AddressListBean response, int id) {
                    if(getView() != null) {
                        getView().hideLoading();
                        if (response.result) {
                            // For example, result true with two addresses forwards the whole bean.
                            // Result true with an empty or null data list is silently dropped.
                            if (null != response.data && response.data.size() > 0) {
                                getView().getAddress(response);
                            }
                        } else {
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };
            DataManagerNew.getOnlineMall(context, 5, jsonObject, callback);
        }
    }

    /**
     * addressId is sent as the only field of the request body. The view learns the outcome through
     * changeSuccess or a message.
     */
    public void changeAddress(Context context, int addressId){
        if (isViewAttached()) {
            getView().showLoading();
        }
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        } else if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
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
                        // On success the view is told first, so it can refresh, and then the
                        // server's message is shown. A failure shows only the message.
                        if (response.result) {
                            getView().changeSuccess();
                            getView().showMsg(response.msg);
                        }else {
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };
            // The token header comes from AccountUtil for this context. Without it the server
            // cannot tell whose default address to change.
            OkHttpUtils.postString().url("http://cms.shop.example:95/api/v2/shop/addresses/updateDefault").content(new Gson().toJson(new ChangeAddressBean(addressId)))
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", AccountUtil.getToken(context)).build().execute(callback);
        }
    }

}
