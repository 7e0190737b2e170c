/*
 * Fetches one page of the current customer's points records, filtered by the caller's sign, and
 * reports the outcome to the attached IJiFenRecordView. getJifenRecord checks connectivity, builds
 * a JSON body with the customer ID from AccountUtil, the sign, the page number and a size of ten,
 * and passes it to DataManagerNew under the "SelectIntegralCode" action. The callback turns the
 * raw body into a JifenRecordBean with Gson, then uses the result code and page number to decide
 * which view methods to call.
 */
package net.cyvitia.yylefu.mvp.presenter.jifen;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.JiFen.JifenRecordBean;
import net.cyvitia.yylefu.mvp.iview.jifen.IJiFenRecordView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：积分报表
 */

public class JifenRecordPresenter extends MvpPresenter<IJiFenRecordView> {
    /**
     * sign is passed to the server as is; pageIndex counts from 1, where 1 starts a fresh list and
     * higher values append a page.
     */
    public void getJifenRecord(Context context,String sign,final int pageIndex,boolean isFirst){
        // With no connection nothing is sent; the view shows a message and its refresh indicator
        // is stopped.
        if (!NetworkUtil.isNetworkConnected()){
            getView().showMsg("\u8bf7\u68c0\u67e5\u7f51\u7edc");
            getView().stopRefresh();
            return ;
        }
        JSONObject jsonObject=new JSONObject();
        try{
            // The customer ID is read from the stored account through the given context, so that
            // account must already be set.
            jsonObject.put("CustomerID",AccountUtil.getOponId(context));
            jsonObject.put("Sign",sign);
            jsonObject.put("Page",pageIndex);
            jsonObject.put("Size","10");
            jsonObject.put("strVerify","YOUR_STR_VERIFY");
            jsonObject.put("strVerifyPass","YOUR_STR_VERIFY_PASS");
        }catch (JSONException e){
            e.printStackTrace();
        }
        Callback<JifenRecordBean> callback=new Callback<JifenRecordBean>() {
            @Override
            public JifenRecordBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson=new Gson();
                JifenRecordBean cnsumeBean=gson.fromJson(response.body().string(), JifenRecordBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The view can be detached while the call is pending, so each callback checks it
                // before calling into it.
                if (getView() !=null){
                    getView().hideLoading();
                    getView().stopLoadMore();
                    getView().showMsg("\u8fde\u63a5\u8d85\u65f6");
                    getView().stopRefresh();
                }
            }

            @Override
            public void onResponse(JifenRecordBean response, int id) {
                if (getView() !=null){
                    getView().hideLoading();
                    // Result 0 means success; any other value shows the server's Message and marks
                    // the list as ended.
                    if (response.Result == 0) {
                        if (pageIndex==1){
                            if (response.CodeList !=null && response.CodeList.size()>0){
                                getView().getJifenRecordSuccess(response);
                                getView().setCanLoadMore();
                                getView().stopRefresh();
                            }else {
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        }else {
                            // For example, page 3 with five records appends them and stops the
                            // load-more indicator, while page 3 with no records calls noMoreInfos.
                            if (response.CodeList !=null && response.CodeList.size()>0){
                                getView().getJifenRecordSuccess(response);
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
        DataManagerNew.getJifenRecord(context,jsonObject,"SelectIntegralCode",callback);
    }
}
