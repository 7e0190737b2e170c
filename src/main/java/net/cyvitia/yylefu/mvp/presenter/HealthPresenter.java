/*
 * Fetches one page of activities, turns its ad entries into Pic objects for a banner, and routes
 * list clicks and banner taps to the attached IHealthView. getActivityList shows a loading dialog
 * and sends a fixed JSON query through DataManager. The response callback hides the dialog and
 * reload view, then pushes the ads and activities to the view; the error callback shows the reload
 * view instead. onItemClick and toGoWeb both map a mode value from TypeUtils to a dayOrNight and
 * fontSize pair before calling the view. Every public method does nothing unless a view is
 * attached.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.bean.BaseAddressBean;
import net.cyvitia.yylefu.mvp.bean.CourseArrangBean;
import net.cyvitia.yylefu.mvp.bean.HappyGroupBean;
import net.cyvitia.yylefu.mvp.bean.StarPersonBean;
import net.cyvitia.yylefu.mvp.bean.StewardBean;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.iview.IHealthView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.TypeUtils;
import net.cyvitia.yylefu.widget.advertisement.Pic;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthPresenter extends MvpPresenter<IHealthView> {

    /**
     * tag is handed to DataManager with the request; if no view is attached, nothing is sent and
     * no dialog is shown.
     */
    public void getActivityList(final Activity tag) {
        if (isViewAttached()) {
            getView().showDialog();

            // The query asks for page 1 with up to 50 rows, category "5" and type 5, with empty
            // keyword, date and ordering filters.
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("keyword", "");
                jsonParams.put("sdate", "");
                jsonParams.put("edate", "");
                jsonParams.put("category", "5");
                jsonParams.put("ishot", 0);
                jsonParams.put("orderby","");
                jsonParams.put("ordertype", "");
                jsonParams.put("pageindex", 1);
                jsonParams.put("pagesize", 50);
                jsonParams.put("requesttype", 1);
                jsonParams.put("type", 5);
            } catch (JSONException e) {
                // A JSONException only prints the stack trace; the request is still sent with
                // whatever keys were put before the failure.
                e.printStackTrace();
            }

            Callback<ActivityBean> callback = new CallbackOfRequest<ActivityBean>(){
                @Override
                protected void onResponse(ActivityBean bean) {
                    // The view can be detached while the request is in flight, so it is checked
                    // again before any UI call.
                    if (getView() != null && isViewAttached()) {
                        getView().hideDialog();
                        getView().hideReloadView();

                        // When isSuccess is false, nothing happens after the dialog and reload
                        // view are hidden, so no message is shown.
                        if (bean.isSuccess()) {
                            if (bean.data != null) {
                                // The banner is refreshed whenever data is present, even if the
                                // activity part is missing.
                                getView().showAdvertisement(getAdvertisementUrsl(bean.data));
                            }
                            if (bean.data != null && bean.data.activity != null) {
                                getView().getActivityList(bean.data.activity);
                            }else {
                                // Missing activity data is reported with the server message in
                                // place of a list.
                                getView().showMsg(bean.message);
                            }
                        }
                    }
                }
                @Override
                protected void onError(String msg) {
                    if (getView() != null && isViewAttached()) {
                        getView().hideDialog();
                        // On error the dialog closes and the reload view replaces the content.
                        getView().showReload();
                    }
                }

                // Copies each ad entry into a Pic in the same order, mapping defaultimageurl to
                // imgurl, adname to imageTitle and linkkey to targeturl; an empty ad list gives an
                // empty banner list.
                private ArrayList<Pic> getAdvertisementUrsl(ActivityBean.DataEntity entity) {
                    List<ActivityBean.DataEntity.AdEntity> imagelist = entity.ad;
                    ArrayList<Pic> urls = new ArrayList<>();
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
            DataManager.getActivityList(tag, jsonParams, callback);
        }
    }

    public void onItemClick(final FragmentActivity tag, final AdapterView<?> parent, final View view, final int position, final long id) {
        if (isViewAttached()) {
            // The adapter item at the clicked position is cast to the activity list entry type, so
            // the adapter must hold those entries.
            ActivityBean.DataEntity.ActivityEntity.ListEntity bean = (ActivityBean.DataEntity.ActivityEntity.ListEntity) parent.getItemAtPosition(position);
            int mode = TypeUtils.getTypeValue(tag);
            int dayOrNight = 0; //日间
            int fontSize = 0;  //大字体
            // Mode 10 gives dayOrNight 0 and fontSize 0, 11 gives 0 and 2, 20 gives 2 and 0, and
            // 21 gives 2 and 2; any other value keeps both at 0.
            switch (mode){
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

    public void toGoWeb(Activity tag, Pic pic) {
        if (isViewAttached()){
            int mode = TypeUtils.getTypeValue(tag);
            int dayOrNight = 0; //日间
            int fontSize = 0;  //大字体
            // Same mode table as in onItemClick, so list items and banner taps open with the same
            // display settings.
            switch (mode){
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
            // base stays null unless one of the id-only cases below sets it.
            Base base = null;
            switch (pic.moduletype){
                // huodong and guanggao open targeturl directly and return, so the mode pair
                // computed above is not used for them.
                case "huodong":
                    getView().toGoWeb(pic,pic.targeturl);
                    return;
                case "shetuan":
                    // Each of these cases builds an otherwise empty list entry that carries only
                    // pic.id, typed as Base.
                    HappyGroupBean.DataEntity.ListEntity shetuanBean = new HappyGroupBean.DataEntity.ListEntity();
                    shetuanBean.id = pic.id;
                    base = shetuanBean;
                    break;
                case "kecheng":
                    CourseArrangBean.DataEntity.ListEntity courseArrangBean = new CourseArrangBean.DataEntity.ListEntity();
                    courseArrangBean.id = pic.id;
                    base = courseArrangBean;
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
                    //打开网页
                    getView().toGoWeb(pic,pic.targeturl);
                    return;
            }
            // This call is reached for the id-based cases and for any unmatched moduletype; in the
            // unmatched case base is still null.
            getView().toGoWebLogic(base,pic.moduletype,dayOrNight,fontSize,pic.targeturl);
        }
    }
}
