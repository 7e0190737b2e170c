/*
 * Drives the home screen: it fetches the banner ads and activity list, checks the app version, and
 * turns banner or list taps into navigation on IHomepageView. getHomepageInfo and getVersion send
 * JSON requests through DataManager and DataManagerNew and react in callbacks. Those callbacks
 * recheck the view, because it can detach before a reply arrives. toGoWeb and onItemClick both
 * read a display mode from TypeUtils and reduce it to a day/night value and a font-size value
 * before calling the view. The two login methods route to a target page or to the login page,
 * depending on AccountUtil.isLogin.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.VersionInfo;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.bean.BaseAddressBean;
import net.cyvitia.yylefu.mvp.bean.CourseArrangBean;
import net.cyvitia.yylefu.mvp.bean.HappyGroupBean;
import net.cyvitia.yylefu.mvp.bean.StarPersonBean;
import net.cyvitia.yylefu.mvp.bean.StewardBean;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.iview.IHomepageView;
import net.cyvitia.yylefu.mvp.ui.HomepageFragment;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.NetworkUtil;
import net.cyvitia.yylefu.util.TypeUtils;
import net.cyvitia.yylefu.widget.advertisement.Pic;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HomepagePresenter extends MvpPresenter<IHomepageView> {

    /**
     * isRefresh suppresses the full loading indicator during pull-to-refresh. Without a network
     * connection, the list refresh and loading are stopped and nothing is sent. No request is made
     * at all unless a view is attached.
     */
    public void getHomepageInfo(final HomepageFragment tag, final boolean isRefresh) {

        if (isViewAttached()) {
            if (!isRefresh){
                getView().showLoading();
            }
            if (!NetworkUtil.isNetworkConnected()) {
                getView().stopListRefresh();
                getView().showMsg("请检查网络");
                getView().hideLoading();
                return;
            }else{
                JSONObject jsonParams = new JSONObject();
                try {
                    jsonParams.put("type", 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Callback<ActivityBean> callback = new CallbackOfRequest<ActivityBean>(){
                    @Override
                    protected void onResponse(ActivityBean bean) {
                        // Loading and refresh indicators are cleared before the result is
                        // inspected, so they stop even when the bean reports failure. An
                        // unsuccessful bean shows nothing else.
                        if (getView() != null && isViewAttached()) {

                            getView().hideLoading();
                            getView().stopListRefresh();

                            if (bean.isSuccess()) {
                                if (bean.data != null) {
                                    // Ads are shown whenever data is present, even if the activity
                                    // list inside it is null. A null data block instead shows the
                                    // server message.
                                    getView().showAdvertisement(getAdvertisementUrsl(bean.data));
                                    if (bean.data.activity != null) {
                                        getView().getHomepageInfoSuccess(bean.data.activity);
                                    }
                                }else {
                                    getView().showMsg(bean.message);
                                }
                            }
                        }
                    }
                    @Override
                    protected void onError(String msg) {
                        // The error message is ignored; only the indicators are cleared.
                        if (getView() != null && isViewAttached()) {
                            getView().hideLoading();
                            getView().stopListRefresh();
                        }
                    }

                    // Converts each ad entry into a Pic for the banner, keeping list order. A null
                    // ad list yields an empty list, so the banner is still updated. The link key
                    // becomes targeturl and the default image url becomes imgurl.
                    private ArrayList<Pic> getAdvertisementUrsl(ActivityBean.DataEntity entity) {
                        List<ActivityBean.DataEntity.AdEntity> imagelist = entity.ad;
                        ArrayList<Pic> urls = new ArrayList<>();
                        if (imagelist == null) {
                            return urls;
                        }
                        for (ActivityBean.DataEntity.AdEntity image : imagelist) {
                            Pic p = new Pic();
                            p.id = image.id;
                            p.imgurl = image.defaultimageurl;
                            p.imageTitle = image.adname;
                            p.adcategoryname = image.adcategoryname;
                            p.targeturl = image.linkkey;
                            p.iscansignup = image.iscansignup;
                            p.moduletype = image.moduletype;
                            p.linkmoduleid = image.linkmoduleid;
                            urls.add(p);
                        }
                        return urls;
                    }
                };
                DataManager.getActivityListHome(tag, jsonParams, callback);
            }
        }
    }

    /**
     * Requests the app version from "SelectAppCode" using only the verification fields. This
     * method does not show loading itself, but both callbacks hide it. Only a Result of 0 reaches
     * getVersionSuccess; other results produce no view call beyond hiding loading.
     */
    public void getVersion(Context context){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("strVerify", "Y0066");
            jsonObject.put("strVerifyPass", "L1001");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<VersionInfo> callback = new Callback<VersionInfo>() {
            @Override
            public VersionInfo parseNetworkResponse(Response response, int id) throws Exception {

                Gson gson = new Gson();

                // The raw body is mapped onto VersionInfo with a fresh Gson instance, and parse
                // errors propagate out of this method.
                VersionInfo  resultInfo = gson.fromJson(response.body().string(), VersionInfo.class);

                return resultInfo;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() != null){
                    getView().hideLoading();
                }
            }

            @Override
            public void onResponse(VersionInfo response, int id) {
                if (getView() != null){
                    getView().hideLoading();
                    if (response.Result == 0 ){
                        getView().getVersionSuccess(response);
                    }
                }
            }
        };

        DataManagerNew.getVersion(context,jsonObject,"SelectAppCode",callback);
    }

    /**
     * Opens a banner target. Activity and advertisement banners go straight to their url, while
     * the other listed module types are wrapped in a typed bean for toGoWebLogic.
     */
    public void toGoWeb(FragmentActivity tag, Pic pic) {
        if (isViewAttached()) {
            // The mode's tens digit picks dayOrNight and its ones digit picks fontSize: 10 gives 0
            // and 0, 11 gives 0 and 2, 20 gives 2 and 0, and 21 gives 2 and 2. Any other mode
            // leaves both at 0.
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

            Base base  = null;

            // moduletype must be non-null, because a switch on a null String throws
            // NullPointerException. For the five typed cases, only the id is copied into the new
            // bean. A moduletype that matches no case reaches toGoWebLogic with base still null.
            switch (pic.moduletype){
                case "huodong":
                    getView().toGoWeb(pic,pic.targeturl);
                    return;
                case "kecheng":
                    CourseArrangBean.DataEntity.ListEntity courseArrangBean = new CourseArrangBean.DataEntity.ListEntity();
                    courseArrangBean.id = pic.id;
                    base = courseArrangBean;
                    break;
                case "shetuan":
                    HappyGroupBean.DataEntity.ListEntity shetuanBean = new HappyGroupBean.DataEntity.ListEntity();
                    shetuanBean.id = pic.id;
                    base = shetuanBean;
                    break;
                case "jidi":
                    BaseAddressBean.DataEntity.ListEntity jidiBean = new BaseAddressBean.DataEntity.ListEntity();
                    jidiBean.id = pic.id;
                    base = jidiBean;
                    break;
                case "guanjia":
                    StewardBean.DataEntity.ListEntity guanjiaBean = new StewardBean.DataEntity.ListEntity();
                    guanjiaBean.id = pic.id;
                    base = guanjiaBean;
                    break;
                case "renwu":
                    StarPersonBean.DataEntity.ListEntity renwuBean = new StarPersonBean.DataEntity.ListEntity();
                    renwuBean.id = pic.id;
                    base = renwuBean;
                    break;
                case "guanggao":
                    getView().toGoWeb(pic,pic.targeturl);
                    return;
            }
            getView().toGoWebLogic(base,pic.moduletype,dayOrNight,fontSize,pic.targeturl);
            }
        }

    public void onItemClick(FragmentActivity tag, AdapterView<?> parent, View view, int position, long id) {
        if (isViewAttached()) {
            // The adapter item is cast directly, so the list must hold ActivityEntity.ListEntity
            // objects, or a ClassCastException is thrown.
            ActivityBean.DataEntity.ActivityEntity.ListEntity bean = (ActivityBean.DataEntity.ActivityEntity.ListEntity) parent.getItemAtPosition(position);
            // Uses the same mode mapping as toGoWeb; for example, mode 11 gives dayOrNight 0 and
            // fontSize 2.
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
            getView().onItemClick(bean, dayOrNight, fontSize);
        }
    }

    /**
     * Opens the code page for a logged-in user and the login page otherwise. Unlike isLoginOfCall,
     * it also checks that getView() is non-null.
     */
    public void isLogin(FragmentActivity activity) {
        if (getView() != null && isViewAttached()) {
            boolean isLogin = AccountUtil.isLogin(activity);
            if(isLogin) {
                getView().toGoCodePage();
            } else {
                getView().toGoLogin();
            }
        }
    }

    /**
     * Uses the same login routing, but leads to the call page when the user is logged in.
     */
    public void isLoginOfCall(FragmentActivity activity) {
        if (isViewAttached()) {
            boolean isLogin = AccountUtil.isLogin(activity);
            if (isLogin){
                getView().toGoCallPage();
            }else {
                getView().toGoLogin();
            }
        }

    }
}
