/*
 * Fetches the course plan list for a fragment and turns list-item clicks into a display mode for
 * the view. getCoursePlanInfo checks attachment and connectivity first; only then does it build a
 * JSON body and send it through DataManagerNew to "UCClass", where a Callback parses the reply
 * into a CourseBean with Gson. onItemClick reads a type value tied to the activity and splits it
 * into two small integers before passing the clicked item to the view.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.CourseBean;
import net.cyvitia.yylefu.mvp.bean.CoursePlanBean;
import net.cyvitia.yylefu.mvp.iview.ICourseView;
import net.cyvitia.yylefu.mvp.ui.CourseArrangFragment;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.NetworkUtil;
import net.cyvitia.yylefu.util.TypeUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseArrangPresenter extends MvpPresenter<ICourseView> {

    /**
     * Nothing is shown or sent when no view is attached. isRefresh true skips the loading
     * indicator, because the list's own refresh indicator is already visible.
     */
    public void getCoursePlanInfo(CourseArrangFragment tag, boolean isRefresh) {
        if (isViewAttached()) {
            if (!isRefresh) {
                getView().showLoading();
            }

            // When offline, no request is made; both indicators are cleared and a message is shown
            // directly.
            if (!NetworkUtil.isNetworkConnected()) {
                getView().stopListRefresh();
                getView().showMsg("请检查网络");
                getView().hideLoading();
            } else {

                // This request carries only the fixed verification fields; no paging or user keys
                // are sent.
                JSONObject jsonParams = new JSONObject();
                try {
                    jsonParams.put("strVerify", "Y0066");
                    jsonParams.put("strVerifyPass", "L1001");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Callback<CourseBean> callback = new Callback<CourseBean>() {
                    @Override
                    public CourseBean parseNetworkResponse(Response response, int id) throws Exception {
                        Gson gson = new Gson();
                        CourseBean cnsumeBean = gson.fromJson(response.body().string(), CourseBean.class);
                        return cnsumeBean;
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Every failure shows the same fixed message, whatever the exception.
                        if (getView() != null) {
                            getView().showMsg("连接超时");
                            getView().hideLoading();
                            getView().stopListRefresh();
                        }
                    }

                    @Override
                    public void onResponse(CourseBean response, int id) {
                        if (getView() != null) {
                            // Both indicators are cleared before checking Result, so they stop on
                            // every successful reply.
                            getView().hideLoading();
                            getView().stopListRefresh();

                            if (response.Result == 0) {
                                // A successful reply with null or empty Data leaves the current
                                // list as it is, with no empty-state call.
                                if (response.Data != null && response.Data.size() > 0) {
                                    getView().getCourseListInfoSuccess(response);
                                }
                            } else {
                                getView().showMsg(response.Message);
                            }
                        }
                    }
                };

                DataManagerNew.visitNet(tag, jsonParams, "UCClass", callback);
            }
        }
    }


    public void onItemClick(FragmentActivity tag, AdapterView<?> parent, View view, int position, long id) {
        if (isViewAttached()) {
            // The cast assumes the adapter behind parent holds
            // CoursePlanBean.DataEntity.ListEntity items; any other item type throws
            // ClassCastException.
            CoursePlanBean.DataEntity.ListEntity bean = (CoursePlanBean.DataEntity.ListEntity) parent.getItemAtPosition(position);

            int typevalue = TypeUtils.getTypeValue(tag);

            // Both start at 0, so a typevalue outside the four cases yields (0, 0). For example,
            // 21 gives (2, 2), while 15 or 0 falls through with no match and stays (0, 0).
            int oldtype = 0;
            int fontType = 0;

            // tens digit selects oldtype, ones digit selects fontType
            switch (typevalue) {
                case 10:
                    oldtype = 0;
                    fontType = 0;
                    break;

                case 11:
                    oldtype = 0;
                    fontType = 2;
                    break;

                case 20:
                    oldtype = 2;
                    fontType = 0;
                    break;

                case 21:
                    oldtype = 2;
                    fontType = 2;
                    break;
            }


            // The item and both derived values go to the view in one call; the presenter does not
            // act on them itself.
            getView().onItemClick(bean, oldtype, fontType);
        }
    }
}
