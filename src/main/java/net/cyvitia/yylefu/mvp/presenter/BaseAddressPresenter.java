/*
 * Loads the list of base centers for an IBaseAddressView and turns a tapped list row into a type
 * and level pair for the view. getBaseCenterInfo returns early when no view is attached and
 * handles the offline case locally. Otherwise it posts a fixed paging body through DataManager,
 * with a callback that clears both the loading indicator and the list refresh state on every
 * outcome. onItemClick reads the tapped entry from the adapter and maps the value TypeUtils gives
 * for the activity onto the two numbers.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.BaseAddressBean;
import net.cyvitia.yylefu.mvp.iview.IBaseAddressView;
import net.cyvitia.yylefu.mvp.ui.BaseAddressFragment;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.NetworkUtil;
import net.cyvitia.yylefu.util.TypeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseAddressPresenter extends MvpPresenter<IBaseAddressView>{
    public BaseAddressPresenter() {
    }

    public void getBaseCenterInfo(BaseAddressFragment tag, boolean isRefresh) {
        if (!isViewAttached()) {
            return;
        }

        // During a refresh the list shows its own refresh state, so the loading indicator is only
        // shown for a first load; hideLoading is still called on every outcome.
        if (!isRefresh) {
            getView().showLoading();
        }

        if (!NetworkUtil.isNetworkConnected()) {
            getView().stopListRefresh();
            getView().showMsg("请检查网络");
            getView().hideLoading();
            return;
        }

        JSONObject jsonParams = new JSONObject();
        try {
            // Only page 1 with up to 100 entries is requested, so entries past the first 100 are
            // not fetched.
            jsonParams.put("pageindex", 1);
            jsonParams.put("pagesize", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<BaseAddressBean> callback = new CallbackOfRequest<BaseAddressBean>() {
            @Override
            protected void onResponse(BaseAddressBean baseAddressBean) {
                if (getView() == null) {
                    return;
                }
                if (!isViewAttached()) {
                    return;
                }
                getView().hideLoading();
                getView().stopListRefresh();
                // A response that is not successful only clears the indicators; a message appears
                // only when the call succeeds but carries no data.
                if (baseAddressBean.isSuccess()) {
                    if (baseAddressBean.data != null) {
                        getView().getBaseCenterInfoSuccess(baseAddressBean.data.list);
                    } else {
                        getView().showMsg(baseAddressBean.message);
                    }
                }
            }

            @Override
            protected void onError(String msg) {
                if (getView() == null) {
                    return;
                }
                if (!isViewAttached()) {
                    return;
                }
                // A network error clears the indicators without showing any message.
                getView().hideLoading();
                getView().stopListRefresh();
            }
        };
        DataManager.getBaseCenterInfo(tag, jsonParams, callback);
    }

    /**
     * 处理adapter 中的子项目的点击事件
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    public void onItemClick(FragmentActivity tag, AdapterView<?> parent, View view, int position, long id) {
        if (!isViewAttached()) {
            return;
        }

        // The adapter must hold ListEntity items, otherwise this cast throws ClassCastException.
        BaseAddressBean.DataEntity.ListEntity baseInstitution = (BaseAddressBean.DataEntity.ListEntity) parent
               .getItemAtPosition(position);
        int typeValue = TypeUtils.getTypeValue(tag);
        int type = 0;
        int level = 0;
        // For example 11 gives type 0 and level 2, and 20 gives type 2 and level 0; any value
        // outside 10, 11, 20 and 21 keeps both at 0, the same result as 10.
        switch (typeValue) {
            case 10: {
                type = 0;
                level = 0;
                break;
            }
            case 11: {
                type = 0;
                level = 2;
                break;
            }
            case 20: {
                type = 2;
                level = 0;
                break;
            }
            case 21: {
                type = 2;
                level = 2;
                break;
            }
        }
        getView().onItemClick(baseInstitution, type, level);
    }
}
