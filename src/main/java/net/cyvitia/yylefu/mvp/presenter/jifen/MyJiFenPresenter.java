/*
 * Loads the customer's cards and their available points for an IMyJiFenView. getCustomerCard
 * builds a body keyed by the account id and passes it, with the method name SelectCustomerCard and
 * a callback, to DataManagerNew. The callback parses the body with Gson, then hides loading and
 * hands the result or a message to the view.
 */
package net.cyvitia.yylefu.mvp.presenter.jifen;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.JiFen.MyJifenBean;
import net.cyvitia.yylefu.mvp.iview.jifen.IMyJiFenView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：我的积分
 */
public class MyJiFenPresenter  extends MvpPresenter<IMyJiFenView>{

    /**
     * 获取卡列表---获客户可用积分
     */
    public void getCustomerCard(Context context){
        JSONObject jsonObject=new JSONObject();
        try{
            jsonObject.put("CustomerID",AccountUtil.getOponId(context));
            jsonObject.put("strVerify", "YOUR_STR_VERIFY");
            jsonObject.put("strVerifyPass","YOUR_STR_VERIFY_PASS");
        }catch (JSONException e){
            e.printStackTrace();
        }
        Callback<MyJifenBean> callback=new Callback<MyJifenBean>() {
            @Override
            public MyJifenBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson=new Gson();
                // The body is read once as a string and mapped onto MyJifenBean fields by name.
                MyJifenBean cnsumeBean=gson.fromJson(response.body().string(), MyJifenBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Each view call is null-checked because the view may be gone when the request
                // ends.
                if (getView() !=null){
                    getView().showMsg("\u8fde\u63a5\u8d85\u65f6");
                    getView().hideLoading();
                }
            }

            @Override
            public void onResponse(MyJifenBean response, int id) {
                if (getView() !=null){
                    getView().hideLoading();
                    // Result 0 counts as success, and only a non-empty CardInfoList reaches the
                    // view; an empty list just hides loading.
                    if (response.Result == 0) {
                        if (response.CardInfoList !=null && response.CardInfoList.size()>0){
                            getView().getCustomerCardSuccess(response);
                        }
                    }else{
                        // Any non-zero Result shows the server's Message instead.
                        getView().showMsg(response.Message);
                    }
               }
            }
        };
        DataManagerNew.getCustomerCard(context,jsonObject,"SelectCustomerCard",callback);
    }
}
