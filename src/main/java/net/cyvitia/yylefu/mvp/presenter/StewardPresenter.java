/*
 * Loads the steward list for one category and turns list taps into a view call that carries
 * display settings. getThreeKeeperInfo sends a single page request filtered by category id. Its
 * callback clears the loading and refresh indicators, then passes the list or shows a message. No
 * connectivity check is made first, and a failure offers the view a reload option.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.StewardBean;
import net.cyvitia.yylefu.mvp.iview.IStewardView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.TypeUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管家tab
 */
public class StewardPresenter extends MvpPresenter<IStewardView> {

    /**
     * 根据类型获取人物列表
     */
    public void getThreeKeeperInfo(Object tag, boolean isRefresh, String id) {
        if (isViewAttached()) {
            // A refresh skips showLoading; both outcomes still call stopListRefresh.
            if (!isRefresh)
                getView().showLoading();
            JSONObject jsonParams = new JSONObject();
            try {

                jsonParams.put("pageindex", 1);
                jsonParams.put("pagesize", 100);
                // A null or empty id is sent as an empty string, so the category key is always
                // present in the body.
                jsonParams.put("basestewardcategoryid", TextUtils.isEmpty(id) ? "" : id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Callback<StewardBean> callback = new CallbackOfRequest<StewardBean>() {
                @Override
                protected void onResponse(StewardBean bean) {
                    // Callbacks may arrive after the view detaches; returning early avoids calling
                    // a missing view.
                    if (getView() == null || !isViewAttached()) {
                        return;
                    }
                    getView().hideLoading();
                    getView().stopListRefresh();
                    if (bean.isSuccess()) {
                        if (bean.data != null)
                            getView().getThreeKeeperInfoSuccess(bean.data.list);
                        else {
                            getView().showMsg(bean.message);
                        }
                    }
                }

                @Override
                protected void onError(String msg) {
                    if (getView() == null || !isViewAttached()) {
                        return;
                    }
                    getView().hideLoading();
                    // The error path calls showReload so the user can retry, and shows no message.
                    getView().showReload();
                    getView().stopListRefresh();
                }
            };
            DataManager.getThreeKeeperInfo(tag, jsonParams, callback);
        }
    }


    public void onItemClick(FragmentActivity tag, AdapterView<?> parent, View view, int position, long id) {
        if (isViewAttached()) {
            // The cast requires the adapter to hold StewardBean list entries.
            StewardBean.DataEntity.ListEntity bean = (StewardBean.DataEntity.ListEntity) parent.getItemAtPosition(position);
            int mode = TypeUtils.getTypeValue(tag);
            int dayOrNight = 0;
            int fontSize = 0;
            // Same mapping as the other presenters: mode 20 gives dayOrNight 2 and fontSize 0, and
            // an unlisted mode keeps both at 0.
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
            getView().onItemClick(bean, dayOrNight, fontSize);
        }
    }
}
