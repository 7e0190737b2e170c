/*
 * Loads mall products for ExperienceFragment and hands the list stored under the key 适老化产品 to an
 * IExperienceView. DataManager.getHappymallInfo sends the request with an empty JSON body, and a
 * CallbackOfRequest subclass gets either the parsed ShoppingBean or an error string.
 */
package net.cyvitia.yylefu.mvp.presenter;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ShoppingBean;
import net.cyvitia.yylefu.mvp.iview.IExperienceView;
import net.cyvitia.yylefu.mvp.ui.ExperienceFragment;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;

import org.json.JSONObject;

public class ExperiencePresenter extends MvpPresenter<IExperienceView>{
    public ExperiencePresenter() {
    }
    /**
     * Requires an attached view. It shows loading, and both callback paths hide it only if the
     * view is still present.
     */
    public void getHappymallInfo(ExperienceFragment tag) {
        if (isViewAttached()) {
            getView().showLoading();
            JSONObject jsonParams = new JSONObject();
            Callback<ShoppingBean> callback = new CallbackOfRequest<ShoppingBean>() {

                @Override
                protected void onResponse(ShoppingBean bean) {
                    if(getView() != null && isViewAttached()){
                        getView().hideLoading();
                        if(bean.isSuccess()){
                            // A null map, or one holding just a single entry, shows the server
                            // message instead of data. When isSuccess is false, loading is hidden
                            // and nothing further happens.
                            if(bean.data !=null && bean.data.size()>1){
                                getView().getHappymallInfo( bean.data.get("适老化产品"));
                            }else{
                                getView().showMsg(bean.message);
                            }
                        }
                    }
                }
                @Override
                protected void onError(String msg) {
                    if(getView() != null && isViewAttached()){
                        getView().hideLoading();
                        // On failure the view offers a reload, and the error text in msg is
                        // ignored.
                        getView().showReload();
                    }

                }
            };
            DataManager.getHappymallInfo(tag,jsonParams,callback);
        }
    }
}
