/*
 * Fetches one page of the points mall's goods and reports the outcome to the attached
 * IJiFenMallView. getGoodsList checks connectivity, builds a JSON body with a fixed category,
 * ascending sort, the page number and a size of ten, and passes it to DataManagerNew under the
 * "SelectECGoods" action. The callback turns the raw body into a JifenMallBean with Gson, then
 * uses the result code and page number to decide which view methods to call.
 */
package net.cyvitia.yylefu.mvp.presenter.jifen;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.JiFen.JifenMallBean;
import net.cyvitia.yylefu.mvp.iview.jifen.IJiFenMallView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：积分商城
 */

public class JifenMallPresenter extends MvpPresenter<IJiFenMallView> {

    /**
     * pageIndex counts from 1; the callback treats 1 as a fresh list and any other value as a page
     * appended by load more.
     */
    public void getGoodsList(Context context, final int pageIndex, boolean isFirst){
        // With no connection nothing is sent; the view shows a message and its refresh indicator
        // is stopped.
        if (!NetworkUtil.isNetworkConnected()){
            getView().showMsg("\u8bf7\u68c0\u67e5\u7f51\u7edc");
            getView().stopRefresh();
            return ;
        }

        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("ECCategoryID","266dccd2-83df-4b0e-b447-c1098ecf4e4d");
            jsonObject.put("Sort","ASC");
            jsonObject.put("Page",pageIndex);
            jsonObject.put("Size","10");
            jsonObject.put("strVerify","YOUR_STR_VERIFY");
            jsonObject.put("strVerifyPass","YOUR_STR_VERIFY_PASS");
        }catch (JSONException e){
            e.printStackTrace();
        }
        Callback<JifenMallBean> callback=new Callback<JifenMallBean>() {
            @Override
            public JifenMallBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson=new Gson();
                // The whole body is read as one string before Gson maps it onto the bean.
                JifenMallBean cnsumeBean=gson.fromJson(response.body().string(), JifenMallBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The view can be detached while the call is pending, so it is checked first; on
                // error both the refresh and the load-more indicators are stopped.
                if (getView() !=null){
                    getView().showMsg("\u8fde\u63a5\u8d85\u65f6");
                    getView().stopRefresh();
                    getView().hideLoading();
                    getView().stopLoadMore();
                }
            }

            @Override
            public void onResponse(JifenMallBean response, int id) {
                if (getView() !=null){
                    getView().hideLoading();
                    // Result 0 means success; any other value shows the server's Message and marks
                    // the list as ended.
                    if (response.Result == 0) {
                        // For example, page 1 with three goods shows them, re-enables load more
                        // and stops refreshing, while page 1 with an empty list calls noMoreInfos
                        // instead.
                        if (pageIndex==1){
                            if (response.ECGoodsList!=null && response.ECGoodsList.size()>0){
                                getView().getGoodsListSuccess(response);
                                getView().setCanLoadMore();
                                getView().stopRefresh();
                            }else {
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        }else {
                            if (response.ECGoodsList !=null && response.ECGoodsList.size()>0){
                                getView().getGoodsListSuccess(response);
                                getView().stopLoadMore();
                            }else {
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        }
                    }else {
                        getView().showMsg(response.Message);
                        getView().noMoreInfos();
                        getView().stopRefresh();
                    }
                }
            }
        };
        DataManagerNew.getGoodsList(context,jsonObject,"SelectECGoods",callback);


    }
}
