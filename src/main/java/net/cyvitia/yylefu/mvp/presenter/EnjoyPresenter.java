/*
 * Loads mall products for EnjoyFragment and passes the list stored under the key 卡产品 to an
 * IEnjoyView. DataManager.getHappymallInfo sends the request with an empty JSON body. A
 * CallbackOfRequest subclass then receives either the parsed ShoppingBean or an error string.
 */
package net.cyvitia.yylefu.mvp.presenter;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ShoppingBean;
import net.cyvitia.yylefu.mvp.iview.IEnjoyView;
import net.cyvitia.yylefu.mvp.ui.EnjoyFragment;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;

import org.json.JSONObject;

public class EnjoyPresenter extends MvpPresenter<IEnjoyView> {

    public EnjoyPresenter() {
    }

    /**
     * Does nothing without an attached view. Otherwise it shows loading, and both callback paths
     * check the view again before hiding loading.
     */
    public void getHappymallInfo(EnjoyFragment tag) {
        if (isViewAttached()) {
            getView().showLoading();
            JSONObject jsonParams = new JSONObject();
            Callback<ShoppingBean> callback = new CallbackOfRequest<ShoppingBean>() {

                @Override
                protected void onResponse(ShoppingBean bean) {
                    if(getView() != null && isViewAttached()){
                        getView().hideLoading();
                        if(bean.isSuccess()){
                            // The data map must hold more than one entry. With a null map or a
                            // single entry the server message is shown instead. When isSuccess is
                            // false, loading is hidden and nothing else happens.
                            if(bean.data!=null && bean.data.size()>1){
                                getView().getHappymallInfo( bean.data.get("卡产品"));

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
                        // An error offers the view a reload instead of a message, and msg is not
                        // used.
                        getView().showReload();
                    }

                }
            };
            DataManager.getHappymallInfo(tag,jsonParams,callback);
        }
    }

}
