/*
 * Loads the online course screen: a list of course categories and, for a chosen category, pages of
 * courses. getCourseList sends an empty JSON body through DataManagerNew.courseList and passes a
 * non-empty CourseCategoryBean to getCourseCategory. getOnlineCourseRight sends the category id
 * and page index through courseListRight. It then drives the view's loading, refresh and load-more
 * indicators according to the page number and the result. Both methods parse the body with Gson in
 * parseNetworkResponse and skip view updates when no view is present.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.CourseCategoryBean;
import net.cyvitia.yylefu.mvp.bean.CourseListRightBean;
import net.cyvitia.yylefu.mvp.iview.OnlineCourseView;
import net.cyvitia.yylefu.net.DataManagerNew;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineCoursePresenter extends MvpPresenter<OnlineCourseView> {
    /**
     * pageIndex and isFirst are final because the anonymous callback reads pageIndex after this
     * method returns; isFirst only decides whether the loading indicator is shown before the
     * request.
     */
    public void getOnlineCourseRight(Context context, String courseClassificationId, final int pageIndex, final boolean isFirst) {
        if (isViewAttached() && isFirst) {
            getView().showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("courseClassificationId", courseClassificationId);
            jsonObject.put("pageIndex", pageIndex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Callback<CourseListRightBean> callback = new Callback<CourseListRightBean>() {
            @Override
            public CourseListRightBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                CourseListRightBean cnsumeBean = gson.fromJson(response.body().string(), CourseListRightBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Both getView() and isViewAttached() must hold, so a detached view gets no
                // indicator updates on failure.
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    getView().stopLoadMore();
                    getView().stopRefresh();
                }
            }

            @Override
            public void onResponse(CourseListRightBean response, int id) {
                // Returning early means a late reply for a detached view changes nothing, not even
                // the loading state.
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                if (response.result) {
                    // Page 1 is treated as a refresh. A non-empty first page re-enables load-more
                    // and ends the refresh; an empty one reports no more items. For example,
                    // pageIndex 1 with 10 items calls getCourseListSuccess, setCanLoadMore and
                    // stopRefresh.
                    if (pageIndex == 1) {
                        if (response.data != null && response.data.size() > 0) {
                            getView().getCourseListSuccess(response);
                            getView().setCanLoadMore();
                            getView().stopRefresh();
                        } else {
                            getView().noMoreInfos();
                            getView().stopRefresh();
                        }
                    } else {
                        // Later pages are load-more results. Items end the load-more indicator,
                        // while an empty page calls noMoreInfos and stopRefresh rather than
                        // stopLoadMore.
                        if (response.data != null && response.data.size() > 0) {
                            getView().getCourseListSuccess(response);
                            getView().stopLoadMore();
                        } else {
                            getView().noMoreInfos();
                            getView().stopRefresh();
                        }
                    }
                } else {
                    // A false result shows the server's msg and is also handled as the end of the
                    // list.
                    getView().showMsg(response.msg);
                    getView().noMoreInfos();
                    getView().stopRefresh();
                }
            }


        };
        DataManagerNew.courseListRight(context, jsonObject, "", callback);
    }

    public void getCourseList(Context context) {
        // The body is an empty JSON object, so this request carries no parameters, and no loading
        // indicator is shown before it starts.
        JSONObject jsonObject = new JSONObject();
        Callback<CourseCategoryBean> callback = new Callback<CourseCategoryBean>() {
            @Override
            public CourseCategoryBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                CourseCategoryBean cnsumeBean = gson.fromJson(response.body().string(), CourseCategoryBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() != null) {
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                }
            }

            @Override
            public void onResponse(CourseCategoryBean response, int id) {
                if (getView() != null) {
                    getView().hideLoading();
                    if (response.result) {
                        // Categories reach the view only when the list is non-empty; an empty
                        // successful reply just hides the loading indicator.
                        if (response.data != null && response.data.size() > 0) {
                            getView().getCourseCategory(response);
                        }
                    } else {
                        getView().showMsg(response.msg);
                    }
                }
            }
        };
        DataManagerNew.courseList(context, jsonObject, "", callback);
    }

}
