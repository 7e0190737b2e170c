/*
 * Fetches banner entries for the view as Pic objects and turns a tapped Pic into a navigation
 * request. getBannerInfo sends a request with mid "1" through DataManagerNew.bannertest and parses
 * the raw body with Gson. On a successful result it converts each entry into a Pic for
 * showAdvertisement. toGoWeb maps TypeUtils' display mode to night-mode and font flags, then, by
 * moduletype, either opens the target URL directly or builds an id-only bean for toGoWebLogic.
 * Every Pic built here is tagged "huodong", so these banners take the direct-URL branch.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.BannerBean;
import net.cyvitia.yylefu.mvp.bean.BaseAddressBean;
import net.cyvitia.yylefu.mvp.bean.CourseArrangBean;
import net.cyvitia.yylefu.mvp.bean.HappyGroupBean;
import net.cyvitia.yylefu.mvp.bean.StarPersonBean;
import net.cyvitia.yylefu.mvp.bean.StewardBean;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.iview.OldApartmentView;
import net.cyvitia.yylefu.net.DataManagerNew;
import net.cyvitia.yylefu.util.TypeUtils;
import net.cyvitia.yylefu.widget.advertisement.Pic;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OldApartmentPresenter extends MvpPresenter<OldApartmentView> {

    public void getBannerInfo(Context context) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mid", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<BannerBean> callback = new Callback<BannerBean>() {
            @Override
            public BannerBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                // The whole body is read as one string and mapped onto BannerBean; a read or parse
                // exception propagates out of this method.
                BannerBean cnsumeBean = gson.fromJson(response.body().string(), BannerBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only null is checked here, not isViewAttached; the same fixed message is shown
                // for every kind of error.
                if (getView() != null) {
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                }
            }

            @Override
            public void onResponse(BannerBean response, int id) {
                if (getView() != null) {
                    getView().hideLoading();
                    // When result is false, the server's msg is shown; when result is true but
                    // data is null, nothing is shown beyond hiding loading.
                    boolean success = response.result;
                    if (success) {
                        if (response.data != null) {
                            getView().showAdvertisement(getAdvertisementUrsl(response));
                        }
                    } else {
                        getView().showMsg(response.msg);
                    }
                }
            }

            // Maps each MyData to one Pic in list order. The numeric id becomes a string by
            // concatenation, so 7 becomes "7". An empty data list yields an empty list for
            // showAdvertisement.
            private ArrayList<Pic> getAdvertisementUrsl(BannerBean entity) {
                List<BannerBean.MyData> imagelist = entity.data;
                ArrayList<Pic> urls = new ArrayList<>();
                for (BannerBean.MyData image : imagelist) {
                    Pic p = new Pic();
                    p.id = "" + image.id;
                    p.imgurl = image.imgPath;
                    p.targeturl = image.linkPath;
                    p.iscansignup = image.isCanEnroll;
                    // Fixed for every banner, so a tap on one goes straight to the view's toGoWeb
                    // with linkPath.
                    p.moduletype = "huodong";
                    urls.add(p);
                }
                return urls;
            }
        };

        // Returns before the reply; the callback above handles the result when it arrives.
        DataManagerNew.bannertest(context, jsonObject, "", callback);

    }

    public void toGoWeb(FragmentActivity tag, Pic pic) {
        if (isViewAttached()) {
            /*
            设置夜间模式
             */
            int dayOrNight = 0;
            int tempType = TypeUtils.getTypeValue(tag);
            int fontSize = 0;
            // Same mapping as NewestPresenter: 20 gives dayOrNight 2 and fontSize 0, and unknown
            // values leave both at 0.
            switch (tempType) {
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

            Base base = null;
            // A null moduletype throws NullPointerException here. An unlisted type leaves base
            // null for toGoWebLogic.
            switch (pic.moduletype) {
                case "renwu":
                    StarPersonBean.DataEntity.ListEntity renwuBean = new StarPersonBean.DataEntity.ListEntity();
                    renwuBean.id = pic.id;
                    base = renwuBean;
                    break;
                case "shetuan":
                    HappyGroupBean.DataEntity.ListEntity shetuanBean = new HappyGroupBean.DataEntity.ListEntity();
                    shetuanBean.id = pic.id;
                    base = shetuanBean;
                    break;
                case "guanjia":
                    StewardBean.DataEntity.ListEntity guanjiaBean = new StewardBean.DataEntity.ListEntity();
                    guanjiaBean.id = pic.id;
                    base = guanjiaBean;
                    break;
                case "kecheng":
                    CourseArrangBean.DataEntity.ListEntity courseArrangBean = new CourseArrangBean.DataEntity.ListEntity();
                    courseArrangBean.id = pic.id;
                    base = courseArrangBean;
                    break;
                case "guanggao": //广告的跳转路径另外处理
                    // Returns early, so dayOrNight and fontSize are not passed on the direct-URL
                    // paths.
                    getView().toGoWeb(pic, pic.targeturl);
                    return;
                case "huodong": //活动只是跳转
                    getView().toGoWeb(pic, pic.targeturl);
                    return;
                case "jidi":
                    BaseAddressBean.DataEntity.ListEntity jidiBean = new BaseAddressBean.DataEntity.ListEntity();
                    jidiBean.id = pic.id;
                    base = jidiBean;
                    break;
            }

            getView().toGoWebLogic(base, pic.moduletype, dayOrNight, fontSize, pic.targeturl);
        }
    }
}
