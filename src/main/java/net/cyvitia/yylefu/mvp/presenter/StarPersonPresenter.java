/*
 * Loads the star-person list for a fragment and turns list taps into a view call that carries
 * display settings. getStarPersonInfo checks attachment and connectivity, then sends one fixed
 * page request. Its callback clears the loading and refresh indicators before passing the list on.
 * onItemClick reads the tapped row from the adapter and derives two display values from the
 * activity's type value.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.StarPersonBean;
import net.cyvitia.yylefu.mvp.iview.IStarPersonView;
import net.cyvitia.yylefu.mvp.ui.StarPersonFragment;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.NetworkUtil;
import net.cyvitia.yylefu.util.TypeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StarPersonPresenter extends MvpPresenter<IStarPersonView> {

    public void getStarPersonInfo(StarPersonFragment tag, boolean isRefresh) {
        if (isViewAttached()) {
            // When isRefresh is true the loading view is not shown, but every outcome still calls
            // stopListRefresh to end the list's refresh state.
            if (!isRefresh)
                getView().showLoading();
            // With no connection no request is sent; the view gets a hint and both indicators are
            // cleared at once.
            if (!NetworkUtil.isNetworkConnected()) {
                getView().stopListRefresh();
                getView().showMsg("请检查网络");
                getView().hideLoading();
            } else {
                JSONObject jsonParams = new JSONObject();
                try {

                    // Only page 1 of size 100 is requested; this method never asks for later
                    // pages.
                    jsonParams.put("pageindex", 1);
                    jsonParams.put("pagesize", 100);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Callback<StarPersonBean> callback = new CallbackOfRequest<StarPersonBean>() {
                    @Override
                    protected void onResponse(StarPersonBean bean) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        getView().stopListRefresh();
                        // A failed isSuccess result shows nothing. The server message appears only
                        // when a success comes back with null data.
                        if (bean.isSuccess()) {
                            if (bean.data != null)
                                getView().getStarPersonInfo(bean.data.list);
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
                        getView().stopListRefresh();
                    }
                };
                DataManager.getStarPersonInfo(tag, jsonParams, callback);
            }
        }
    }


    public void onItemClick(FragmentActivity tag, AdapterView<?> parent, View view, int position, long id) {
        if (isViewAttached()) {
            // The cast relies on the adapter holding StarPersonBean list entries.
            StarPersonBean.DataEntity.ListEntity bean = (StarPersonBean.DataEntity.ListEntity) parent.getItemAtPosition(position);
            int mode = TypeUtils.getTypeValue(tag);
            int dayOrNight = 0;
            int fontSize = 0;
            // The tens digit of mode picks dayOrNight and the units digit picks fontSize. For
            // example, 21 gives 2 and 2, and 11 gives 0 and 2. Any value outside the four cases
            // keeps both at 0.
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
