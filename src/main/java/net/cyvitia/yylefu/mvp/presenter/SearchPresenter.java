/*
 * Sends a name search to the server and passes the outcome to the attached search view. The query
 * text goes into a JSON body, DataManager performs the request, and the callback either delivers
 * the whole result bean or shows a message.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.SearchInfoBean;
import net.cyvitia.yylefu.mvp.iview.ISearchView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPresenter extends MvpPresenter<ISearchView> {

    public void getSearchInfo(final Context context, String content) {
        JSONObject jsonObject = new JSONObject();
        try {
            // On Android a null value removes the key instead of storing null, so a null content
            // sends a body without a name field.
            jsonObject.put("name", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Callback<SearchInfoBean> callback = new CallbackOfRequest<SearchInfoBean>() {
            @Override
            protected void onResponse(SearchInfoBean searchInfoBean) {
                // The view may have detached while the request was running, so both callbacks
                // check it before use.
                if (getView() != null) {
                    if (searchInfoBean.isSuccess()) {
                        getView().getSearchInfoSuccess(searchInfoBean);
                    } else {
                        getView().showMsg(searchInfoBean.message);
                    }
                }
            }

            @Override
            protected void onError(String msg) {
                if (getView() != null) {
                    // The error text passed in as msg is ignored; network failures always show the
                    // net_contact_err string resource.
                    getView().showMsg(context.getResources().getString(R.string.net_contact_err));
                }
            }
        };
        DataManager.getSearchInfo(context,jsonObject,callback);
    }
}
