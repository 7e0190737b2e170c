/*
 * Requests one catalog's course list and hands the result to an OnlineCourseListView. getList puts
 * the catalog id and pitch number total into a JSON body and passes it, with a Callback, to
 * DataManagerNew.courseList1. The callback parses the response body with Gson into a
 * CourseListBean. On error or success it updates the view only while getView() is non-null.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.CourseListBean;
import net.cyvitia.yylefu.mvp.iview.OnlineCourseListView;
import net.cyvitia.yylefu.net.DataManagerNew;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineCourseListPresenter extends MvpPresenter<OnlineCourseListView> {

    public void getList(Context context, String catalogId, String pitchNumberTotal) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("catalogId", catalogId);
            jsonObject.put("pitchNumberTotal", pitchNumberTotal);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Callback<CourseListBean> callback = new Callback<CourseListBean>() {
            @Override
            public CourseListBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                CourseListBean cnsumeBean = gson.fromJson(response.body().string(), CourseListBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The request may finish after the view is gone, so each callback checks getView()
                // before touching it.
                if (getView() != null) {
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                    getView().stopRefresh();
                }
            }

            @Override
            public void onResponse(CourseListBean response, int id) {
                if (getView() != null) {
                    getView().hideLoading();
                    if (response.result) {
                        // When result is true but data is null or empty, no list is delivered and
                        // neither getList nor stopRefresh is called; only the loading indicator is
                        // hidden.
                        if (response.data != null && response.data.size() > 0) {
                            getView().getList(response);
                            getView().stopRefresh();

                        }
                    } else {
                        getView().showMsg(response.msg);
                    }
                }
            }
        };
        DataManagerNew.courseList1(context, jsonObject, "", callback);
    }
}
