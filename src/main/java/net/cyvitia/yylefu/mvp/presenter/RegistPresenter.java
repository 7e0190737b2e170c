/*
 * Drives the registration screen: requesting an SMS code for a phone number and submitting the
 * registration itself. getAuthCode and registInfoSubmit each show loading and build a JSON body.
 * Each sends its body through DataManager with a callback that hides loading and then shows a
 * result or a message. The presenter keeps no state between the two calls; registInfoSubmit sends
 * authCode as given in the verifvcode field.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.base.LoginBean;
import net.cyvitia.yylefu.mvp.bean.base.TempRegistBean;
import net.cyvitia.yylefu.mvp.iview.IRegistView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.MD5Util;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistPresenter extends MvpPresenter<IRegistView> {

    public void registInfoSubmit(Context context , String phoneNum , String pwd , String authCode){
        if(isViewAttached()){
            getView().showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", phoneNum);
            // The raw password is not put in the body; only the result of MD5Util.getMD5String is
            // sent.
            jsonObject.put("password" , MD5Util.getMD5String(pwd));
            jsonObject.put("verifvcode" , authCode);
            // The device's JPush registration id is sent as clientid, together with the fixed
            // version string V2.0.
            jsonObject.put("clientid" , JPushInterface.getRegistrationID(context));
            jsonObject.put("version" , "V2.0");
        }catch (JSONException e){
            e.printStackTrace();
        }
        Callback<LoginBean> callback = new CallbackOfRequest<LoginBean>(){
            @Override
            protected void onResponse(LoginBean loginBean) {
                if(getView() == null || !isViewAttached()){
                    return;
                }
                getView().hideLoading();
                // On success the whole LoginBean is handed to registSuccess; otherwise the server
                // message is shown.
                if(loginBean.isSuccess()){
                    getView().registSuccess(loginBean);
                }else {
                    getView().showMsg(loginBean.message);
                }
            }

            @Override
            protected void onError(String msg) {
                if(getView() == null || !isViewAttached()){
                    return;
                }
                getView().hideLoading();
                // A network error shows net_contact_err rather than the msg text.
                getView().showMsg(context.getResources().getString(R.string.net_contact_err));
            }
        };
        DataManager.registMethod(context , jsonObject , callback);
    }

    public void getAuthCode(final Context context , final String phoneNum){
        if(isViewAttached()){
            getView().showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The phone number is sent as given, with no format check here.
            jsonObject.put("mobile" ,phoneNum);
            jsonObject.put("smstype" , 2);//2表示注册认证
        }catch (JSONException e){
            e.printStackTrace();
        }
        Callback<TempRegistBean> callback = new CallbackOfRequest<TempRegistBean>() {
            @Override
            protected void onResponse(TempRegistBean tempRegistBean) {
                if(getView() == null || !isViewAttached()){
                    return;
                }
                getView().hideLoading();
                if(tempRegistBean.isSuccess()){
                    // Success only shows a fixed text telling the user the SMS has been sent; the
                    // rest of the bean is not used.
                    getView().showMsg("短信已发送，请注意查收");
                }else{
                    getView().showMsg(tempRegistBean.message);
                }
            }

            @Override
            protected void onError(String msg) {
                if(getView() == null || !isViewAttached()){
                    return;
                }
                getView().hideLoading();
                // As in registInfoSubmit, a network failure shows the shared net_contact_err
                // string.
                getView().showMsg(context.getResources().getString(R.string.net_contact_err));
            }
        };
        DataManager.getAuthCode(context , jsonObject , callback);
    }
}
