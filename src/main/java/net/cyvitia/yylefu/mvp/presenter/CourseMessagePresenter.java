/*
 * Loads the details of one course and submits an enrolment order for it, reporting each outcome to
 * an attached ICourseMessageView. Both methods follow the same path: check connectivity, build a
 * JSON body that carries the fixed strVerify and strVerifyPass pair, then hand an anonymous
 * Callback to DataManagerNew.visitNet along with the name of a remote operation. Each callback
 * parses the reply body with Gson. A Result of 0 counts as success, and any other value sends the
 * server's Message to the view. Every callback re-reads getView() and skips a null view, because
 * the reply arrives after the method has returned.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.CourseMessageBean;
import net.cyvitia.yylefu.mvp.bean.ResultInfo;
import net.cyvitia.yylefu.mvp.iview.ICourseMessageView;
import net.cyvitia.yylefu.mvp.ui.CourseMessageActivity;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseMessagePresenter extends MvpPresenter<ICourseMessageView> {

    public CourseMessagePresenter() {
    }

    /**
     * Fetches the course whose class id is id, and tag is passed through to visitNet. Nothing
     * happens when no view is attached. This method never shows the loading indicator, but every
     * outcome, including the offline branch, hides it.
     */
    public void getCourseMessageInfo(CourseMessageActivity tag, String id) {
        if (isViewAttached()) {
            //判断网络
            if (NetworkUtil.isNetworkConnected() == false) {
                getView().showMsg("请检查网络");
                getView().hideLoading();

            } else {
                JSONObject jsonParams = new JSONObject();
                // A JSONException is only printed, so the request is still sent with whichever
                // keys were put before the failure.
                try {
                    jsonParams.put("classid", id);
                    jsonParams.put("strVerify", "Y0066");
                    jsonParams.put("strVerifyPass", "L1001");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Callback<CourseMessageBean> callback = new Callback<CourseMessageBean>() {
                    @Override
                    public CourseMessageBean parseNetworkResponse(Response response, int id) throws Exception {
                        Gson gson = new Gson();
                        CourseMessageBean cnsumeBean = gson.fromJson(response.body().string(), CourseMessageBean.class);
                        return cnsumeBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception is not inspected, so any failure, whether network or
                        // parsing, is reported with the same timeout text.
                        if(getView() != null){
                            getView().showMsg("连接超时");
                            getView().hideLoading();
                        }

                    }

                    @Override
                    public void onResponse(CourseMessageBean response, int id) {
                        if(getView() != null){
                            getView().hideLoading();
                            // Only Result 0 passes the whole bean to the view. For example, a
                            // Result of 2 shows just response.Message and the view gets no data.
                            if (response.Result == 0) {
                                getView().getCourseLMessageInfoSuccess(response);
                            } else {
                                getView().showMsg(response.Message);

                            }
                        }
                    }
                };
                // GetUcEnlistSelectOptions2 names the server operation that returns the course
                // data.
                DataManagerNew.visitNet(tag, jsonParams, "GetUcEnlistSelectOptions2",callback);
            }

        }
    }

    /**
     * Submits an enrolment for classid with the given category, lfid, contact phone and name.
     * Loading is shown only when a view is attached. Unlike getCourseMessageInfo, the request is
     * built and sent whether or not a view is attached.
     */
    public void confirmOrder(Context context,String categoryid,String lfid,String phone,String uname,String classid) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        if (NetworkUtil.isNetworkConnected() == false) {

            getView().showMsg("请检查网络");
            getView().hideLoading();
        }else {

            JSONObject jsonObject = new JSONObject();
            // The customer id comes from the stored account through AccountUtil, not from the
            // caller.
            String userId = AccountUtil.getOponId(context);
            try {
                jsonObject.put("categoryid",categoryid);
                jsonObject.put("lfid",lfid);
                jsonObject.put("phone",phone);
                jsonObject.put("uname",uname);
                jsonObject.put("classid",classid);
                jsonObject.put("customerid",userId);
                jsonObject.put("strVerify","Y0066");
                jsonObject.put("strVerifyPass","L1001");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Callback<ResultInfo> callback = new Callback<ResultInfo>() {

                @Override
                public ResultInfo parseNetworkResponse(Response response, int id) throws Exception {
                    Gson gson = new Gson();
                    ResultInfo resultInfo = gson.fromJson(response.body().string(), ResultInfo.class);
                    return resultInfo;
                }

                @Override
                public void onError(Call call, Exception e, int id) {

                    if(getView() != null){
                        getView().showMsg("连接超时");
                        getView().hideLoading();
                    }

                }

                @Override
                public void onResponse(ResultInfo response, int id) {
                    if(getView() != null){
                        getView().hideLoading();
                        // On success the view is first told the order is confirmed, and then the
                        // server message is shown as well. On failure only the message appears.
                        if (response.Result == 0) {
                            getView().confirmOrderSuccess();
                            getView().showMsg(response.Message);
                        } else {
                            getView().showMsg(response.Message);

                        }
                    }

                }
            };
            // Sent under the UCEnlist operation name. The reply is parsed as ResultInfo, not as a
            // course bean.
            DataManagerNew.visitNet(context, jsonObject, "UCEnlist",callback);
        }
    }
}
