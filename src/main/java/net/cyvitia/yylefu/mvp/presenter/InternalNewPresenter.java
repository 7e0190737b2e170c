/*
 * Builds a fixed query for the activity list and sends it through DataManager, using the given
 * fragment as the request tag. The reply goes to the attached view as an advertisement banner list
 * plus the activity list. The callback checks that the view is still attached before touching it,
 * because the reply can arrive after the screen is gone. Item clicks turn the stored display mode
 * into separate day/night and font-size values before handing the clicked row to the view.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.iview.IInternalNewView;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.TypeUtils;
import net.cyvitia.yylefu.widget.advertisement.Pic;

import org.json.JSONException;
import org.json.JSONObject;

public class InternalNewPresenter extends MvpPresenter<IInternalNewView> {
    /**
     * 请求展示数据
     */
    public void getActivityList(Fragment tag) {
        // Nothing is requested while no view is attached, so no loading dialog is opened with no
        // one to hide it.
        if (isViewAttached()) {
            getView().showDialog();

            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("keyword", "");
                jsonParams.put("sdate", "");
                jsonParams.put("edate", "");
                jsonParams.put("category", "");
                jsonParams.put("ishot", 0);
                jsonParams.put("orderby", "");
                jsonParams.put("ordertype", "");
                // Only page 1 with 50 entries per page is asked for; this presenter never requests
                // a later page.
                jsonParams.put("pageindex", 1);
                jsonParams.put("pagesize", 50);
                jsonParams.put("requesttype", 1);
                jsonParams.put("type", 4);
            } catch (JSONException e) {
                // A failed put is only logged; the request is still sent with the keys added so
                // far.
                e.printStackTrace();
            }
            Callback<ActivityBean> callback = new CallbackOfRequest<ActivityBean>() {

                @Override
                protected void onResponse(ActivityBean bean) {
                    // The reply may come after the view detaches; returning here avoids calling
                    // into a view that is gone.
                    if (getView() == null || !isViewAttached()) {
                        return;
                    }
                    getView().hideDialog();
                    getView().hideReloadView();

                    if (bean.isSuccess()) {

                        // Runs for every successful reply, even when data is null, in which case
                        // the banner gets an empty list.
                        getView().showAdvertisement(getAdvertisementUrsl(bean.data));
                        if (bean.data != null && bean.data.activity != null) {


                            getView().getActivityList(bean.data.activity);
                        } else {

                            // Success without activity data is reported through the server
                            // message, while an unsuccessful reply only closes the dialog and
                            // reload view.
                            getView().showMsg(bean.message);
                        }

                    }
                }


                @Override
                protected void onError(String msg) {
                    if (getView() == null || !isViewAttached()) {
                        return;
                    }
                    getView().hideDialog();
                    // Network failures show the reload view instead of a message; msg is not used.
                    getView().showReload();
                }

                // Copies each ad entry into a Pic in list order, with defaultimageurl as the image
                // and linkkey as the target.
                private ArrayList<Pic> getAdvertisementUrsl(ActivityBean.DataEntity entity) {
                    ArrayList<Pic> urls = new ArrayList<>();
                    if (entity == null || entity.ad == null) {
                        return urls;
                    }
                    List<ActivityBean.DataEntity.AdEntity> imagelist = entity.ad;
                    Pic p;
                    for (ActivityBean.DataEntity.AdEntity image : imagelist) {
                        p = new Pic();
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


    public void onItemClick(FragmentActivity tag, AdapterView<?> parent, View view, int position, long id) {
        if (isViewAttached()) {

            // The adapter must hold ListEntity rows, or this cast throws ClassCastException.
            ActivityBean.DataEntity.ActivityEntity.ListEntity bean = (ActivityBean.DataEntity.ActivityEntity.ListEntity) parent.getItemAtPosition(position);
            int mode = TypeUtils.getTypeValue(tag);
            int dayOrNight = 0;
            int fontSize = 0;
            // 显示模式：十位为日间/夜间，个位为字号
            switch (mode) {
                // For example, mode 21 gives dayOrNight 2 and fontSize 2, and any value other than
                // 10, 11, 20 or 21 keeps both at 0.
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
