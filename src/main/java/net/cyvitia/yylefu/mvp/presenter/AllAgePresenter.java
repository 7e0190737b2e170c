/*
 * Backs a screen that loads a banner and routes taps on its pictures. getBannerInfo requests
 * banner entries with mid "9" through DataManagerNew.bannertest and converts each returned entry
 * into a Pic tagged "huodong" for the view's advertisement display. toGoWeb reads the current
 * display mode from TypeUtils and maps it to two values that are passed along. It then either
 * opens the picture's target URL directly or builds an id-only bean for the picture's moduletype
 * before calling toGoWebLogic.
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

public class AllAgePresenter extends MvpPresenter<OldApartmentView> {


    public void getBannerInfo(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mid", "9");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Callback<BannerBean> callback = new Callback<BannerBean>() {
            @Override
            public BannerBean parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                BannerBean cnsumeBean = gson.fromJson(response.body()
                        .string(), BannerBean.class);
                return cnsumeBean;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (getView() != null) {
                    getView().showMsg("连接超时");
                    getView().hideLoading();
                }
            }

            @Override
            public void onResponse(BannerBean response, int id) {
                if(getView()!=null) {
                    getView().hideLoading();
                    if (response.result) {
                        // A successful result with null data shows nothing, not even a message.
                        if (response.data != null) {
                            getView().showAdvertisement(getAdvertisementUrsl(response));
                        }
                    } else {
                        getView().showMsg(response.msg);
                    }
                }
            }

            // Fields are copied one to one, id is turned into a String with + "", and an empty
            // data list yields an empty list; every Pic gets moduletype "huodong", so toGoWeb
            // routes any banner built here to its direct URL branch.
            private ArrayList<Pic> getAdvertisementUrsl(BannerBean entity) {
                List<BannerBean.MyData> imagelist = entity.data;
                ArrayList<Pic> urls = new ArrayList<Pic>();
                for (BannerBean.MyData image : imagelist) {
                    Pic p = new Pic();
                    p.id = image.id+"";
                    p.imgurl = image.imgPath;
                    p.targeturl = image.linkPath;
                    p.iscansignup = image.isCanEnroll;
                    p.moduletype = "huodong";
                    urls.add(p);
                }
                return urls;
            }
        };
        DataManagerNew.bannertest(context, jsonObject, "",callback);
    }

    public void toGoWeb(FragmentActivity tag, Pic pic) {
        if (isViewAttached()) {
            // The mode is mapped to dayOrNight and fontSize: for example, mode 21 gives 2 and 2,
            // and mode 11 gives 0 and 2; any other value keeps both at 0.
            int mode = TypeUtils.getTypeValue(tag);
            int dayOrNight = 0;
            int fontSize = 0;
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
            Base base = null;
            // A switch on a String throws NullPointerException if moduletype is null.
            switch (pic.moduletype) {
                // The "guanggao" and "huodong" cases open targeturl through toGoWeb and return, so
                // the mode values computed above are not used for them.
                case "guanggao":
                    //跳转网页 URL
                    getView().toGoWeb(pic, pic.targeturl);
                    return;
                case "huodong":
                    getView().toGoWeb(pic, pic.targeturl);
                    return;
                // In each remaining case a new list-entity bean of the matching type is created,
                // with only id copied from the picture.
                case "kecheng":
                    base = new CourseArrangBean.DataEntity.ListEntity();
                    ((CourseArrangBean.DataEntity.ListEntity)base).id = pic.id;
                    break;
                case "shetuan":
                    base = new HappyGroupBean.DataEntity.ListEntity();
                    ((HappyGroupBean.DataEntity.ListEntity)base).id = pic.id;
                    break;
                case "jidi":
                    base = new BaseAddressBean.DataEntity.ListEntity();
                    ((BaseAddressBean.DataEntity.ListEntity)base).id = pic.id;
                    break;
                case "guanjia":
                    base = new StewardBean.DataEntity.ListEntity();
                    ((StewardBean.DataEntity.ListEntity)base).id = pic.id;
                    break;
                case "renwu":
                    base = new StarPersonBean.DataEntity.ListEntity();
                    ((StarPersonBean.DataEntity.ListEntity)base).id = pic.id;
                    break;
            }
            // An unmatched moduletype reaches this call with base still null, and toGoWebLogic
            // still receives the mode values and targeturl.
            getView().toGoWebLogic(base, pic.moduletype, dayOrNight, fontSize, pic.targeturl);
        }

    }
}
