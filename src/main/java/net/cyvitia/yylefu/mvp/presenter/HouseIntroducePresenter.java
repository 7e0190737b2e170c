/*
 * Fetches one page of entries for an id and drives the attached HouseIntroduceView from the reply.
 * The request body is a JSON object sent through DataManagerNew.newtest, and the reply is parsed
 * by Gson into a HouseIntroduceBean. The callback captures pageIndex, so page 1 fills a fresh list
 * and enables load-more, while later pages are appended and only stop load-more. Both callback
 * handlers first check getView() for null, so a reply that arrives after the view is gone is
 * dropped.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.HouseIntroduceBean;
import net.cyvitia.yylefu.mvp.iview.HouseIntroduceView;
import net.cyvitia.yylefu.net.DataManagerNew;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseIntroducePresenter extends MvpPresenter<HouseIntroduceView> {

    public void getNewActivityList(final Context context, String id, final int pageIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mid", id);
            // pageIndex is sent as a string, so 2 goes out as "2". If put fails, the exception is
            // only printed and the request still goes out with whatever fields were set.
            jsonObject.put("pageIndex", pageIndex + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<HouseIntroduceBean> callback = new Callback<HouseIntroduceBean>() {
            @Override
            public HouseIntroduceBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                // The body is read once as a string. Read or parse exceptions are thrown out of
                // this method rather than caught here.
                HouseIntroduceBean cnsumeBean = gson.fromJson(response.body().string(), HouseIntroduceBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                //网络请求超时的提示
                if (getView() != null) {
                    // All four indicators are reset because the failed call may have been a
                    // first-page refresh or a load-more.
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                    getView().stopLoadMore();
                    getView().stopRefresh();
                }
            }

            @Override
            public void onResponse(HouseIntroduceBean response, int id) {
                if (getView() != null) {
                    //隐藏加载中的视图
                    getView().hideLoading();

                    //请求成功
                    if (response.result) {
                        //按照页数处理
                        if (pageIndex == 1) {
                            //有数据
                            if (response.data != null && response.data.size() > 0) {
                                // A non-empty first page is handed over whole, and further pages
                                // are enabled only after that.
                                getView().getHouseInfoList(response);
                                getView().setCanLoadMore();
                                getView().stopRefresh();
                                return;
                            }
                            //加载第一页时没有数据
                            else {
                                // An empty first page reports no more items instead of delivering
                                // an empty list.
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        } else {
                            //有数据
                            if (response.data != null && response.data.size() > 0) {
                                // A non-empty later page is delivered and only the load-more
                                // indicator is stopped.
                                getView().getHouseInfoList(response);
                                getView().stopLoadMore();
                                return;
                            }
                            //加载非第一页时没有数据时
                            else {
                                getView().noMoreInfos();
                                getView().stopRefresh();
                            }
                        }
                    }
                    //请求失败时的处理
                    else {
                        // When result is false, the server's msg is shown and the list is marked
                        // as finished.
                        getView().showMsg(response.msg);
                        getView().noMoreInfos();
                        getView().stopRefresh();
                    }
                }
            }
        };
        DataManagerNew.newtest(context, jsonObject, "", callback);
    }
}
