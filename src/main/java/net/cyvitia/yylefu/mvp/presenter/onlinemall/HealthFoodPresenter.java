/*
 * Fetches one page of online-mall goods and passes the outcome to the attached HealthFoodView.
 * getList shows loading and checks connectivity. It then builds a JSON body from sort, page,
 * keyword and category id, and hands it to DataManagerNew along with a callback that parses the
 * reply with Gson. The callback's onError and onResponse drive the view's list, refresh and
 * load-more states, treating page 1 as a refresh and any other page as a load-more.
 */
package net.cyvitia.yylefu.mvp.presenter.onlinemall;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodListBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.HealthFoodView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthFoodPresenter extends MvpPresenter<HealthFoodView>{

    /**
     * The page number decides which indicator the callback stops: page 1 ends a refresh, and any
     * other page ends a load-more.
     */
    public void getList(Context context, int sort, int page, String keyword, int categoryId) {

        if (isViewAttached()) {
            getView().showLoading();
        }
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        } else {
            JSONObject jsonObject=new JSONObject();
            // With org.json, putting a null keyword removes that key, so a null keyword leaves it
            // out of the request body.
            try {
                jsonObject.put("sort",sort);
                jsonObject.put("page",page);
                jsonObject.put("keyword",keyword);
                jsonObject.put("categoryId",categoryId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Callback<GoodListBean> callback=new Callback<GoodListBean>() {
                @Override
                public GoodListBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson=new Gson();
                    GoodListBean cnsumeBean=gson.fromJson(response.body().string(),GoodListBean.class);
                    return cnsumeBean;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // The view may have been detached while the request was in flight, and this
                    // null check keeps a late callback from touching it.
                    if(getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                        getView().stopLoadMore();
                        getView().stopRefresh();
                    }
                }

                @Override
                public void onResponse(GoodListBean response, int id) {
                    if(getView() != null) {
                        getView().hideLoading();
                        // When result is false, the server's msg is shown and the list is marked
                        // as having no more items.
                        if(response.result){
                            // For example, page 1 with empty data calls noMoreInfos and
                            // stopRefresh, while page 3 with ten items passes the bean to getList
                            // and stops load-more.
                            if (page == 1){
                                if(null != response.data && response.data.size() > 0){
                                    getView().getList(response);
                                    getView().setCanLoadMore();
                                    getView().stopRefresh();
                                } else {
                                    getView().noMoreInfos();
                                    getView().stopRefresh();
                                }
                            } else {
                                if(null != response.data && response.data.size() > 0){
                                    getView().getList(response);
                                    getView().stopLoadMore();
                                }else {
                                    getView().noMoreInfos();
                                    getView().stopRefresh();
                                }
                            }
                        }else{
                            getView().showMsg(response.msg);
                            getView().noMoreInfos();
                            getView().stopRefresh();
                        }
                    }
                }
            };
            // The callback built above is the only path by which the parsed result or an error
            // reaches the view.
            DataManagerNew.getOnlineMall(context,2,jsonObject,callback);

        }
    }
}
