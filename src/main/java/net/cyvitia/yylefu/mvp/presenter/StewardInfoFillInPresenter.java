/*
 * Drives a reservation form page. initArgs fills the page title and date from the bean that opened
 * the page. submitInfo validates the typed name and phone, requires a login, then posts a steward
 * reservation and reports the result to the view. Both methods do nothing while no view is
 * attached. The network callback checks the view again before using it, because the view may have
 * detached while the request was pending.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.text.TextUtils;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.SearchInfoBean;
import net.cyvitia.yylefu.mvp.bean.StewardBean;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.CommonBean;
import net.cyvitia.yylefu.mvp.iview.StewardInfoIFillInView;
import net.cyvitia.yylefu.mvp.ui.StewardInfoFillInActivity;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.CommonUtils;
import net.cyvitia.yylefu.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class StewardInfoFillInPresenter extends MvpPresenter<StewardInfoIFillInView> {

    public void initArgs(StewardInfoFillInActivity tag, Base data) {
        if (isViewAttached()) {
            // Defaults kept when data is neither known bean type, including null: a fixed title
            // and today's date.
            String name = "标题";
            String time = DateUtil.getNowTime("yyy-MM-dd");
            if (data instanceof StewardBean.DataEntity.ListEntity) {//人物
                StewardBean.DataEntity.ListEntity stewardBean = (StewardBean.DataEntity.ListEntity) data;
                name = stewardBean.name;
            } else if (data instanceof SearchInfoBean.DataBean.SearchListBean) {
                SearchInfoBean.DataBean.SearchListBean searchBean = (SearchInfoBean.DataBean.SearchListBean) data;
                name = searchBean.name;
                // Search results bring their own creation time, which replaces today's date.
                time = searchBean.createtime;
            }
            getView().setPageInfo(name, time);
        }
    }


    public void submitInfo(final StewardInfoFillInActivity tag, String name, String phone, String time, Base data) {
        if (isViewAttached()) {
            // Checks run in order and the first failure shows its message and returns, so at most
            // one hint is shown per tap.
            if (TextUtils.isEmpty(name)) {
                getView().showMsg("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                getView().showMsg("请输入电话号码");
                return;
            }
            if (!CommonUtils.isMobile(phone)) {
                getView().showMsg("请输入正确的电话号码");
                return;
            }

            // Login is checked only after the fields pass, so input errors are reported even to
            // users who are not logged in.
            if (!AccountUtil.isLogin(tag)) {
                getView().toLoginPage();
                return;
            }

            // The dialog opened here is closed by both callback paths, but only if the view is
            // still attached when the reply arrives.
            getView().showDialog();
            // Sent as targetid unchanged when data matches neither bean, and in that case the
            // success message is empty.
            String id = "-1";
            final String message;
            if (data instanceof StewardBean.DataEntity.ListEntity) {//人物
                StewardBean.DataEntity.ListEntity stewardBean = (StewardBean.DataEntity.ListEntity) data;
                id = stewardBean.id;
                message = "预约成功";
            } else if (data instanceof SearchInfoBean.DataBean.SearchListBean) {
                SearchInfoBean.DataBean.SearchListBean searchBean = (SearchInfoBean.DataBean.SearchListBean) data;
                id = searchBean.id + "";
                message = "预约成功";
            } else {
                message = "";
            }
            JSONObject jsonParams = new JSONObject();
            try {
                jsonParams.put("customerid", AccountUtil.getOponId(tag));
                jsonParams.put("mobile", phone);
                jsonParams.put("contactname", name);
                jsonParams.put("source", "android");
                jsonParams.put("reservationtype", "steward");
                jsonParams.put("targetid", id);
                jsonParams.put("starttime", time);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Callback<CommonBean> callback = new CallbackOfRequest<CommonBean>() {
                @Override
                protected void onResponse(CommonBean bean) {
                    if (getView() == null || !isViewAttached()) {
                        return;
                    }
                    getView().hideDialog();
                    if (bean.isSuccess()) {
                        getView().submitInfoSuccess(message);
                    } else {
                        // A non-empty server message is preferred; otherwise a generic failure
                        // text is shown.
                        if (!TextUtils.isEmpty(bean.message)) {
                            getView().showMsg(bean.message);
                        } else {
                            getView().showMsg("预约失败");

                        }
                    }
                }

                @Override
                protected void onError(String msg) {
                    if (getView() == null || !isViewAttached()) {
                        return;
                    }
                    getView().hideDialog();
                }
            };
            // The activity is passed along for the request; results arrive through the callback
            // above.
            DataManager.addJiDiSignUp(tag, jsonParams, callback);
        }
    }

}
