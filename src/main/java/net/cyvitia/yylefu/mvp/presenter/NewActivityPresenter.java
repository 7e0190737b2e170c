/*
 * Requests one page of activities for a given mid, parses the JSON reply with Gson into an
 * ActivityCommonBean, and reports the outcome to the attached ActivityCommonView. Page 1 is
 * treated as a refresh and later pages as load-more, and the callbacks use the page number to
 * decide which list indicators to update. Every view call is skipped when no view is attached.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ActivityCommonBean;
import net.cyvitia.yylefu.mvp.iview.ActivityCommonView;
import net.cyvitia.yylefu.net.DataManagerNew;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NewActivityPresenter extends MvpPresenter<ActivityCommonView> {

    /**
     * mid and pageIndex are final so the callback can still read them when the reply arrives;
     * pageIndex decides the refresh or load-more branch there.
     */
    public void getNewActivityList(Context context , final String mid , final int pageIndex) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mid", mid);
            // The page number is sent as a string, so pageIndex 3 becomes "3".
            jsonObject.put("pageIndex", "" + pageIndex);
        } catch (JSONException e) {
            // If building the body fails, the error is only printed and the request is still sent
            // with whatever fields were set.
            e.printStackTrace();
        }

        Callback<ActivityCommonBean> callback = new Callback<ActivityCommonBean>() {
            @Override
            public ActivityCommonBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                // The whole body is read once as a string and mapped by Gson; the bean returned
                // here becomes the argument of onResponse.
                ActivityCommonBean cnsumeBean = gson.fromJson(response.body().string(), ActivityCommonBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() != null) {
                    // On a network or parse error the fixed timeout message is shown and both the
                    // refresh and load-more indicators are stopped, whatever the page.
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                    getView().stopLoadMore();
                    getView().stopRefresh();
                }
            }

            @Override
            public void onResponse(ActivityCommonBean response, int id) {
                if (getView() != null) {
                    getView().hideLoading();
                    boolean success = response.result;
                    // A false result shows the server's msg and ends the list with noMoreInfos.
                    if (success) {
                        if (pageIndex == 1) {
                            // On page 1 with at least one item, the view gets the bean and
                            // load-more is enabled; an empty or null list on page 1 reports
                            // noMoreInfos instead.
                            if (response.data != null && response.data.size() > 0) {
                                getView().getList(response);
                                getView().setCanLoadMore();
                                getView().stopRefresh();
                            } else {
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        } else {
                            // On page 2 or later, items are passed on and load-more stops; an
                            // empty page reports noMoreInfos and stops refresh.
                            if (response.data != null && response.data.size() > 0) {
                                getView().getList(response);
                                getView().stopLoadMore();
                            } else {
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        }
                    } else {
                        getView().showMsg(response.msg);
                        getView().noMoreInfos();
                        getView().stopRefresh();
                    }
                }
            }
        };

        // The body and callback go to DataManagerNew.newtest with an empty third argument, and the
        // reply returns through the callback above.
        DataManagerNew.newtest(context, jsonObject, "", callback);

    }
}
