/*
 * Loads one page of payment records for a card number and turns the server's reply into loading,
 * refresh, load-more and empty-list calls on the attached IConsumeView. getConsumeListInfo builds
 * a JSON request body, then sends it through DataManagerNew with a Callback. The Callback parses
 * the response body with Gson into a ConsumeBean, and onResponse branches first on Result and then
 * on whether pageIndex is the first page. Each callback checks that the view is still attached
 * before touching it, because the request completes after the call returns.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ConsumeBean;
import net.cyvitia.yylefu.mvp.iview.IConsumeView;
import net.cyvitia.yylefu.net.DataManagerNew;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumePresenter extends MvpPresenter<IConsumeView> {

    /**
     * Only isFirst decides whether the full loading indicator appears. In onResponse, pageIndex 1
     * is handled as a refresh and any other page as load-more. The page size is always sent as the
     * string "10".
     */
    public void getConsumeListInfo(Context tag, String userid, final int pageIndex, boolean isFirst) {
        if (isViewAttached() && isFirst) {
            getView().showLoading();
        }

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("CardNo", userid);
            jsonParams.put("Page", pageIndex);
            jsonParams.put("Size", "10");

            jsonParams.put("strVerify", "Y0066");
            jsonParams.put("strVerifyPass", "L1001");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Callback<ConsumeBean> callback = new Callback<ConsumeBean>() {
            @Override
            public ConsumeBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                ConsumeBean cnsumeBean = gson.fromJson(response.body().string(), ConsumeBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Every indicator is stopped on failure, since the presenter does not track which
                // one (loading, refresh or load-more) is active.
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();
                    getView().stopLoadMore();
                    getView().stopRefresh();
                }
            }

            @Override
            public void onResponse(ConsumeBean response, int id) {
                if (getView() != null && isViewAttached()) {
                    getView().hideLoading();

                    // A Result of 0 is the success path. For example, page 1 with 5 orders shows
                    // them, re-enables load-more and stops the refresh. Page 3 with an empty or
                    // null list calls noMoreInfos instead.
                    if (response.Result == 0) {
                        if (pageIndex == 1) {
                            if (response.OrderInfoList != null && response.OrderInfoList.size() > 0) {
                                getView().getConsumeListInfoSuccess(response);
                                getView().setCanLoadMore();
                                getView().stopRefresh();
                            } else {
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        } else {
                            if (response.OrderInfoList != null && response.OrderInfoList.size() > 0) {
                                getView().getConsumeListInfoSuccess(response);
                                getView().stopLoadMore();
                            } else {
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        }
                    } else {
                        // A non-zero Result shows the server's Message and also ends paging,
                        // whatever the page.
                        getView().showMsg(response.Message);
                        getView().noMoreInfos();
                        getView().stopRefresh();
                    }

                }
            }
        };

        DataManagerNew.getConsumeList(tag, jsonParams, "SelectPayRecord", callback);
    }
}
