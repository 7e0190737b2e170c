/*
 * Loads the course arrangement list for the online apply fragment, and turns a tapped list row
 * into a view callback with two display values. getCourseListInfo checks the network and builds a
 * fixed query body. It sends the body through DataManager with a callback that ends the loading
 * and refresh indicators before passing the data to the view. onItemClick reads the tapped row and
 * a mode from TypeUtils, then maps the mode to the dayOrNight and fontSize values. Both methods
 * return at once when no view is attached.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.CourseArrangBean;
import net.cyvitia.yylefu.mvp.iview.IOnlineApplyView;
import net.cyvitia.yylefu.mvp.ui.OnlineApplyFragment;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.NetworkUtil;
import net.cyvitia.yylefu.util.TypeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineApplyPresenter extends MvpPresenter<IOnlineApplyView> {


    public void getCourseListInfo(OnlineApplyFragment activity, boolean isFirstIn) {
        if (!isViewAttached()) return;
        // The loading indicator is shown only when isFirstIn is false, yet hideLoading still runs
        // on every outcome.
        if (!isFirstIn) {
            getView().showLoading();
        }

        // When offline, the refresh and loading indicators are cleared before returning, so a
        // pull-to-refresh does not stay spinning.
        if (!NetworkUtil.isNetworkConnected()) {
            getView().stopListRefresh();
            getView().showMsg("请检查网络");
            getView().hideLoading();
            return;
        }
        // The query carries no filters and asks for page 1 with up to 200 rows, so the list
        // arrives in a single request.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("keyword", "");
            jsonObject.put("sdate", "");
            jsonObject.put("edate", "");
            jsonObject.put("category", "");
            jsonObject.put("ishot", 0);
            jsonObject.put("orderby", "");
            jsonObject.put("ordertype", "");
            // Android's JSONObject.put removes a key when given null, so the body has no
            // requesttype field.
            jsonObject.put("requesttype", null);
            jsonObject.put("pageindex", 1);
            jsonObject.put("pagesize", 200);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Callback<CourseArrangBean> callback = new CallbackOfRequest<CourseArrangBean>() {
            @Override
            protected void onResponse(CourseArrangBean bean) {
                // The reply can arrive after the view has detached; in that case nothing touches
                // the view.
                if (getView() == null || !isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().stopListRefresh();
                // A failed result only stops the indicators and shows nothing. A successful result
                // with null data shows the server message instead.
                if (bean.isSuccess()) {
                    if (bean.data != null) {
                        getView().getCourseListInfoSuccess(bean.data);
                    } else {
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
                getView().stopListRefresh();
            }
        };
        DataManager.getCourseListInfo(activity, jsonObject, callback);

    }

    public void onItemClick(FragmentActivity activity, AdapterView<?> parent, View view, int position, long id) {
        if (!isViewAttached()) return;
        // The adapter must hold ListEntity items, otherwise this cast fails.
        CourseArrangBean.DataEntity.ListEntity bean = (CourseArrangBean.DataEntity.ListEntity) parent.getItemAtPosition(position);
        int mode = TypeUtils.getTypeValue(activity);
        int dayOrNight = 0;
        int fontSize = 0;
        // For example, mode 0x0B gives dayOrNight 0 and fontSize 2, and mode 0x15 gives 2 and 2.
        // Any mode not listed keeps both values at 0.
        switch (mode) {
            case 0x0A:
                dayOrNight = 0x00;
                fontSize = 0x00;
                break;
            case 0x0B:
                dayOrNight = 0x00;
                fontSize = 0x02;
                break;
            case 0x14:
                dayOrNight = 0x02;
                fontSize = 0x00;
                break;
            case 0x15:
                dayOrNight = 0x02;
                fontSize = 0x02;
                break;
        }
        getView().onItemClick(bean, dayOrNight, fontSize);
    }
}
