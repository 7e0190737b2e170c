/*
 * Sends three login-related POST requests with OkHttpUtils and reports each outcome to an attached
 * ILoginView: sign-in with a mobile number and SMS code, sign-in with username and password, and a
 * request for an SMS code. Each method shows loading and stops with a message if NetworkUtil
 * reports no connection. Otherwise it serializes a request bean to JSON with Gson, posts it with
 * the stored token as a header, and parses the reply into a bean in the callback. A successful
 * login hands the whole LoginBean to the view's saveUserInfo, and a successful code request calls
 * getAuthCodeSuccess. The presenter holds no fields, so calls share no state.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.OkHttpUtils;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.GetAuthCodeBean;
import net.cyvitia.yylefu.mvp.bean.LoginByPwdBean;
import net.cyvitia.yylefu.mvp.bean.LoginInfoBean;
import net.cyvitia.yylefu.mvp.bean.ResultBean;
import net.cyvitia.yylefu.mvp.bean.base.LoginBean;
import net.cyvitia.yylefu.mvp.iview.ILoginView;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

public class LoginPresenter extends MvpPresenter<ILoginView> {

    /**
     * 登陆模块：验证码登陆
     * @param context
     * @param mobile
     * @param code
     * @param source
     */
    public void loginInfoSubmit(Context context, String mobile, int code, String source) {
        // Loading is shown only while a view is attached; a call with no view skips this step but
        // still goes on to the network check.
        if (isViewAttached()) {
            getView().showLoading();
        }

        // With no connection the request is never sent, and the loading state just started is
        // hidden again so the view is not left waiting.
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        }else{
            Callback<LoginBean> callback = new Callback<LoginBean>() {
                @Override
                public LoginBean parseNetworkResponse(Response response, int id) throws Exception {
                    // The body is read once with string() and deserialized straight into
                    // LoginBean; the object returned here is the argument onResponse receives.
                    Gson gson = new Gson();
                    LoginBean resultInfo = gson.fromJson(response.body().string(), LoginBean.class);
                    return resultInfo;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // The view can detach while the request is in flight, so each callback checks
                    // getView() before touching it; a failed request is reported with a fixed
                    // timeout message.
                    if (getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onResponse(LoginBean response, int id) {
                    // Loading is hidden on both outcomes and the server's msg is shown either way;
                    // only when result is true is the bean also passed to saveUserInfo, before the
                    // message appears.
                    if (getView() != null) {
                        getView().hideLoading();
                        if (response.result) {
                            getView().saveUserInfo(response);
                            getView().showMsg(response.msg);
                        } else {
                            getView().showMsg(response.msg);
                        }

                    }
                }
            };
            // The body is the JSON form of a LoginInfoBean built from mobile, code and source,
            // sent as UTF-8 JSON, with the token header read from AccountUtil for the given
            // context.
            OkHttpUtils
                    .postString().url("http://cms.example:95/api/v2/customer/code-login")
                    .content(new Gson().toJson(new LoginInfoBean(mobile,code,source))).mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", AccountUtil.getToken(context))
                    .build()
                    .execute(callback);
        }
    }

    /**
     *  登陆模块：密码登陆
     * @param context
     * @param username
     * @param password
     */
    public void loginByPwd(Context context, String username, String password) {
        // Follows the same steps as loginInfoSubmit; only the endpoint and the request bean
        // differ, with username and password wrapped in a LoginByPwdBean, and the reply is again a
        // LoginBean.
        if (isViewAttached()) {
            getView().showLoading();
        }
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        }else{
            Callback<LoginBean> callback = new Callback<LoginBean>() {
                @Override
                public LoginBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    LoginBean resultInfo = gson.fromJson(response.body().string(), LoginBean.class);
                    return resultInfo;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }
                }
                @Override
                public void onResponse(LoginBean response, int id) {
                    if (getView() != null) {
                        getView().hideLoading();
                        if (response.result) {
                            getView().saveUserInfo(response);
                            getView().showMsg(response.msg);
                        } else {
                            getView().showMsg(response.msg);
                        }

                    }
                }
            };
            // Posts to the password-login endpoint with the same token header and JSON media type
            // as the code login.
            OkHttpUtils
                    .postString().url("http://cms.example:95/api/v2/customer/login")
                    .content(new Gson().toJson(new LoginByPwdBean(username,password))).mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", AccountUtil.getToken(context))
                    .build()
                    .execute(callback);
        }
    }

    /**
     *  获取验证码
     * @param context
     * @param mobile
     * @param type
     */
    public void getAuthCode(Context context, String mobile, String type) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        if (!NetworkUtil.isNetworkConnected()) {
            getView().showMsg("请检查网络");
            getView().hideLoading();
        }else{
            // The reply is parsed as a ResultBean rather than a LoginBean, because a code request
            // yields only a result flag and a message.
            Callback<ResultBean> callback = new Callback<ResultBean>() {
                @Override
                public ResultBean parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    ResultBean resultInfo = gson.fromJson(response.body().string(), ResultBean.class);
                    return resultInfo;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    if (getView() != null) {
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }
                }

                @Override
                public void onResponse(ResultBean response, int id) {
                    if (getView() != null) {
                        getView().hideLoading();
                        // On success getAuthCodeSuccess runs before the message is shown, so the
                        // view can react to the sent code before the user sees the text.
                        if (response.result) {
                            getView().getAuthCodeSuccess();
                            getView().showMsg(response.msg);
                        } else {
                            getView().showMsg(response.msg);
                        }
                    }
                }
            };
            // The body is a GetAuthCodeBean built from mobile and the caller's type string, posted
            // to the SMS-sending endpoint.
            OkHttpUtils
                    .postString().url("http://cms.example:95/api/v2/customer/sendsms")
                    .content(new Gson().toJson(new GetAuthCodeBean(mobile,type))).mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .addHeader("token", AccountUtil.getToken(context))
                    .build()
                    .execute(callback);
        }
    }
}
