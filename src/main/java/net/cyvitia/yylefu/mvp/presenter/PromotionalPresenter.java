/*
 * Submits a promotional activity form and reports whether the server accepted it.
 * submitPromotionalInfo shows loading, maps the form fields into a JSON body and posts it through
 * DataManager.submitPromotionalInfo. The callback hides loading and then signals success, shows
 * the server message, or shows a network error string.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.bean.base.BaseBean;
import net.cyvitia.yylefu.mvp.iview.IPromotionalView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionalPresenter extends MvpPresenter<IPromotionalView> {

    public void submitPromotionalInfo(Context context , String proName , String proIndu ,
                                      String time , String dest , String contaceName , String contactPhone){

        if(isViewAttached()){
            getView().showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The server field names differ from the parameter names. proIndu becomes description,
            // dest becomes activitysite, time becomes activitytime, and contaceName and
            // contactPhone become linkman and linkphone.
            jsonObject.put("activityname", proName);
            jsonObject.put("activitysite" , dest);
            jsonObject.put("activitytime" , time);
            jsonObject.put("linkman" , contaceName);
            jsonObject.put("linkphone" , contactPhone);
            jsonObject.put("description" , proIndu);
            // Cover photo, h5 and isliving are not collected by this method, so they are always
            // sent as empty strings.
            jsonObject.put("coverphoto" , "");
            jsonObject.put("h5" , "");
            jsonObject.put("isliving" , "");
        }catch (JSONException e){
            e.printStackTrace();
        }
        Callback<BaseBean> callback = new CallbackOfRequest<BaseBean>() {
            @Override
            protected void onResponse(BaseBean baseBean) {
                // All view calls are skipped if the view detached before the reply arrived.
                if(getView() == null || !isViewAttached()){
                    return;
                }
                getView().hideLoading();
                // submitPromotionalInfoSuccess runs only when isSuccess is true. A rejection shows
                // the server's own message.
                if(baseBean.isSuccess()){
                    getView().submitPromotionalInfoSuccess();
                }else{
                    getView().showMsg(baseBean.message);
                }
            }

            @Override
            protected void onError(String msg) {
                if(getView() == null || !isViewAttached()){
                    return;
                }
                getView().hideLoading();
                // A network failure shows the shared net_contact_err string rather than the error
                // text passed in msg.
                getView().showMsg(context.getResources().getString(R.string.net_contact_err));
            }
        };
        DataManager.submitPromotionalInfo(context , jsonObject , callback);
    }
}
