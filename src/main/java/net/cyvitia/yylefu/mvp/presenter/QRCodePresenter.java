/*
 * Fetches a customer's card information for the QR code view. getCustomerCard checks the network
 * and builds a body with the customer id and two verification fields. It sends the body through
 * DataManagerNew under the name SelectCustomerCard. It uses a plain Callback instead of
 * CallbackOfRequest, so it parses the reply with Gson itself and reads the Result code directly.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.JiFen.MyJifenBean;
import net.cyvitia.yylefu.mvp.iview.IQRCodeView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class QRCodePresenter extends MvpPresenter<IQRCodeView> {
    public void getCustomerCard(Context context){

        // When offline, a message is shown and no request is made.
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerID",AccountUtil.getOponId(context));
            jsonObject.put("strVerify", "<VERIFY_ID>");
            jsonObject.put("strVerifyPass", "<VERIFY_PASSWORD>");
        }catch (JSONException e){
            e.printStackTrace();
        }
        Callback<MyJifenBean> callback = new Callback<MyJifenBean>() {
            @Override
            public MyJifenBean parseNetworkResponse(Response response, int id) throws Exception {
                // The whole response body is read as one string and mapped onto MyJifenBean by
                // field name.
                Gson gson = new Gson();
                MyJifenBean cnsumeBean = gson.fromJson(response.body().string(), MyJifenBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Every error reaching this method shows the same connection-timeout text, after
                // the view is told the fetch failed.
                if(getView() != null){
                    getView().getCustomerCardFailure();
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                }
            }

            @Override
            public void onResponse(MyJifenBean response, int id) {
                if(getView() != null){
                    getView().hideLoading();
                    // Result 0 counts as success, but with a null or empty CardInfoList nothing is
                    // delivered beyond hiding loading. Any other Result shows the server's
                    // Message.
                    if (response.Result ==0){
                        if(response.CardInfoList != null && response.CardInfoList.size() > 0){
                            getView().getCustomerCardSuccess(response);
                        }
                    }else{
                        getView().showMsg(response.Message);
                    }
                }

            }
        };
        // The string SelectCustomerCard is passed to DataManagerNew alongside the body.
        DataManagerNew.getCustomerCard(context , jsonObject ,"SelectCustomerCard" , callback);
    }

}
