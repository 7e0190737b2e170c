/*
 * Loads one page of the member's course list from the "SelectMemberCourse" endpoint and moves the
 * attached IHappyGroupView through its loading, refresh and load-more states. getMyCourseListInfo
 * builds a JSON body and passes it with a callback to DataManagerNew.visitNet. The callback parses
 * the reply with Gson and then chooses which view calls to make. A filled first page enables
 * further loading, while a filled later page ends the load-more indicator.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.MyCourseBean;
import net.cyvitia.yylefu.mvp.iview.IHappyGroupView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HappyGroupPresenter extends MvpPresenter<IHappyGroupView> {

    /**
     * isFirst only decides whether the loading indicator is shown. The network check that can
     * cancel the request runs only while a view is attached.
     */
    public void getMyCourseListInfo(final Context context, final int pageIndex,boolean isFirst) {

        if (isViewAttached()) {
            if (isFirst){
                getView().showLoading();
            }
            if (!NetworkUtil.isNetworkConnected()) {
                getView().stopRefresh();
                getView().showMsg("请检查网络");
                getView().hideLoading();
                return;
            }
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerID", AccountUtil.getOponId(context));

            jsonObject.put("Page", pageIndex);

            jsonObject.put("Size", "10");//每页数量

            jsonObject.put("strVerify", "Y0066");

            jsonObject.put("strVerifyPass", "L1001");

        } catch (JSONException e) {
            // If a put fails, the exception is only printed, and the request is still sent with
            // whatever fields were already added.
            e.printStackTrace();
        }


        Callback<MyCourseBean> callback = new Callback<MyCourseBean>() {
            @Override
            public MyCourseBean parseNetworkResponse(Response response, int id) throws Exception {

                Gson gson = new Gson();

                // The body is read once as a string and mapped onto MyCourseBean. Any IO or Gson
                // exception propagates out of this method.
                MyCourseBean cnsumeBean = gson.fromJson(response.body().string(), MyCourseBean.class);

                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The view may have detached while the request was in flight, so each callback
                // checks it before touching it.
                if (getView() != null) {
                    getView().hideLoading();
                    getView().stopLoadMore();
                    getView().showMsg("连接超时");
                    getView().stopRefresh();
                }
            }

            @Override
            public void onResponse(MyCourseBean response, int id) {
                if (getView() != null) {
                    getView().hideLoading();
                    // A Result of 0 counts as success, and any other Result is handled like an
                    // empty page. For example, page 1 with 10 courses delivers them, enables
                    // load-more and stops the refresh, while page 3 with an empty list reports
                    // that there are no more items.
                    if (response.Result == 0) {
                        if (pageIndex == 1){
                            if (response.Courselist != null && response.Courselist.size() > 0){
                                getView().getCourseInfoSuccess(response);
                                getView().setCanLoadMore();
                                getView().stopRefresh();
                            }else {
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        }else {
                            if (response.Courselist != null && response.Courselist.size() > 0){
                                getView().getCourseInfoSuccess(response);
                                getView().stopLoadMore();
                            }else {
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        }
                    }else {
                        getView().noMoreInfos();
                        getView().stopRefresh();
                    }
                }
            }
        };

        DataManagerNew.visitNet(context, jsonObject, "SelectMemberCourse", callback);
    }

}
