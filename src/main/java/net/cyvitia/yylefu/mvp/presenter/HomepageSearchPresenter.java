/*
 * Runs the home-screen keyword search and opens tapped results on IHomepageSearchView.
 * getHomeSearchlist posts the keyword through DataManager.getHomeSearchlist. Its callback either
 * hands the view a result list and toggles an empty-state message, or shows a server message.
 * onItemClick maps the display mode to day/night and font-size values before passing the tapped
 * result on.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.HomepageSearchBean;
import net.cyvitia.yylefu.mvp.iview.IHomepageSearchView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.TypeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HomepageSearchPresenter extends MvpPresenter<IHomepageSearchView> {

    public void getHomeSearchlist(final Object tag, final String keyword) {

        if (isViewAttached()) {

            if (TextUtils.isEmpty(keyword)){
            }
            // Loading is shown for every search, including one with an empty keyword, which is
            // still sent as is.
            getView().showLoading();


            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("keyword", keyword);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Callback<HomepageSearchBean> callback = new CallbackOfRequest<HomepageSearchBean>() {
                @Override
                protected void onResponse(HomepageSearchBean bean) {
                    if (getView() != null && isViewAttached()) {
                        getView().hideLoading();
                        // On success, the results are copied into a new list, which is empty when
                        // data or activitylist is null. The empty-state view is shown exactly when
                        // that list has no items, and the list is delivered either way. On
                        // failure, the server message is shown, or a generic retry message when
                        // that message is empty.
                        if (bean.isSuccess()) {
                            List<HomepageSearchBean.DataEntity.ListEntity> list = new ArrayList<HomepageSearchBean.DataEntity.ListEntity>();
                            if (bean.data != null && bean.data.activitylist != null) {
                                list.addAll(bean.data.activitylist);
                            }

                            if(list.size()==0){
                               getView().showMessageView(true);
                            }else{
                                getView().showMessageView(false);
                            }

                            getView().getHomeSearchlistSuccess(list);

                        } else {
                            if (!TextUtils.isEmpty(bean.message)) {
                                getView().showMsg(bean.message);
                            } else {
                                getView().showMsg("服务器开小差了，请重试");
                            }

                        }
                    }
                }
                @Override
                protected void onError(String msg) {
                    // A transport error only offers a reload; the loading indicator is not hidden
                    // here.
                    if (getView() != null && isViewAttached()) {
                        getView().showReload();
                    }
                }
            };
            DataManager.getHomeSearchlist(tag, jsonParams, callback);
        }
    }

    public void onItemClick(Activity tag, AdapterView<?> parent, View view, int position, long id) {
        if (isViewAttached()) {
            HomepageSearchBean.DataEntity.ListEntity bean = (HomepageSearchBean.DataEntity.ListEntity) parent.getItemAtPosition(position);
            // Mode 20 yields dayOrNight 2 and fontSize 0, while modes outside 10, 11, 20 and 21
            // leave both at 0.
            int mode = TypeUtils.getTypeValue(tag);
            int dayOrNight = 0; //日间
            int fontSize = 0;  //大字体
            switch (mode) {
                case 10:
                    dayOrNight = 0;
                    fontSize = 0;
                    break;
                case 11:
                    dayOrNight = 0;
                    fontSize = 2;
                    break;
                case 20:
                    dayOrNight = 2;
                    fontSize = 0;
                    break;
                case 21:
                    dayOrNight = 2;
                    fontSize = 2;
                    break;
            }
            // A null item at the tapped position shows an error message instead of navigating.
            // Otherwise, the item's own moduletype is passed along with it.
            if (bean != null) {
                getView().onItemClick(bean, dayOrNight, fontSize, bean.moduletype);
            } else {
                getView().showMsg("信息错误 ，请退出重试");
            }
        }
    }
}
