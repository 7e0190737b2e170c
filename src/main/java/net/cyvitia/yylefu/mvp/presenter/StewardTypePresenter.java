/*
 * Loads the steward categories for StewardFragment and turns category taps into a view call that
 * carries display settings. getKeeperInfo first checks attachment and connectivity, then sends an
 * empty JSON body through DataManager. The callback clears both indicators and passes bean.data
 * itself to the view, not a nested list. onItemClick reads the tapped category and derives
 * dayOrNight and fontSize from the activity's type value.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.StewardTypeBean;
import net.cyvitia.yylefu.mvp.iview.IStewardTypeView;
import net.cyvitia.yylefu.mvp.ui.StewardFragment;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.NetworkUtil;
import net.cyvitia.yylefu.util.TypeUtils;

import org.json.JSONObject;

public class StewardTypePresenter extends MvpPresenter<IStewardTypeView> {

    public void getKeeperInfo(StewardFragment tag, boolean isRefresh) {
        if (isViewAttached()) {
            if (!isRefresh)
                getView().showLoading();
            // With no connection the request is skipped; the view gets a hint and both indicators
            // are cleared.
            if (!NetworkUtil.isNetworkConnected()) {
                getView().stopListRefresh();
                getView().showMsg("请检查网络");
                getView().hideLoading();
            } else {
                // The request sends no parameters, so the body stays empty and needs no
                // JSONException handling.
                JSONObject jsonParams = new JSONObject();
                Callback<StewardTypeBean> callback = new CallbackOfRequest<StewardTypeBean>() {
                    @Override
                    protected void onResponse(StewardTypeBean bean) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        getView().stopListRefresh();
                        // A failed result shows nothing; only a success with null data shows the
                        // server message.
                        if (bean.isSuccess()) {
                            if (bean.data != null)
                                getView().getKeeperInfoSuccess(bean.data);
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
                        // Errors clear the indicators but show no message or reload option.
                        getView().hideLoading();
                        getView().stopListRefresh();
                    }
                };
                DataManager.getKeeperInfo(tag, jsonParams, callback);
            }
        }
    }


    public void onItemClick(FragmentActivity tag, AdapterView<?> parent, View view, int position, long id) {
        if (isViewAttached()) {
            // The cast requires the adapter to hold StewardTypeBean.DataEntity items.
            StewardTypeBean.DataEntity bean = (StewardTypeBean.DataEntity) parent.getItemAtPosition(position);
            int mode = TypeUtils.getTypeValue(tag);
            int dayOrNight = 0;
            int fontSize = 0;
            // Mode 10 gives 0 and 0, and 11 gives 0 and 2; any other value falls through with both
            // left at 0.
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
