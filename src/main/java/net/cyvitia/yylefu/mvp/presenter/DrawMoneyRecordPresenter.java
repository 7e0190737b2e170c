/*
 * Requests the account's record list and passes it to the attached view. The request goes through
 * DataManagerNew.getRecordList with an empty JSON body and the account token. Gson parses the
 * reply body into a DrawMoneyRecordBean. The view then hides its loading state and gets the list
 * or the server message. Each view call checks getView() for null, so a reply that arrives after
 * the view is gone does nothing.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.DrawMoneyRecordBean;
import net.cyvitia.yylefu.mvp.iview.DrawMoneyRecordView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class DrawMoneyRecordPresenter extends MvpPresenter<DrawMoneyRecordView> {


    public void getRecord(Context context) {
        JSONObject jsonObject = new JSONObject();
        Callback<DrawMoneyRecordBean> callback = new Callback<DrawMoneyRecordBean>() {
            @Override
            public DrawMoneyRecordBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                // The body can be read only once, so the whole parsed result comes from this
                // single string() call.
                DrawMoneyRecordBean cnsumeBean = gson.fromJson(response.body().string(), DrawMoneyRecordBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if(getView() != null){
                    // Every failure, whatever its cause, shows the same fixed message and ends
                    // both the loading and refresh indicators.
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                    getView().stopRefresh();
                }
            }

            @Override
            public void onResponse(DrawMoneyRecordBean response, int id) {
                if(getView() != null){
                    getView().hideLoading();
                }
                // When result is false, only the server's msg is shown.
                if(response.result){
                    // A null or empty list skips getRecordSuccess, so the view keeps whatever
                    // records it already shows.
                    if(response.data !=null && response.data.size()>0) {

                        if(getView() != null){
                            getView().getRecordSuccess(response.data);
                            getView().stopRefresh();
                        }
                    }
                }else{

                    if(getView() != null){
                        getView().showMsg(response.msg);
                    }

                }

            }
        };
        DataManagerNew.getRecordList(context, jsonObject, "", callback, AccountUtil.getToken(context));
    }
}
