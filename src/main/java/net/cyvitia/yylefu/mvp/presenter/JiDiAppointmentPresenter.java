/*
 * Validates a base reservation form and, once every field passes and the user is logged in, posts
 * it through DataManager. Checks run in a fixed order and only the first failure is shown, so the
 * user fixes one field at a time. The reply callback closes the loading dialog and shows either
 * the success text or the server's message.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.text.TextUtils;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.base.CommonBean;
import net.cyvitia.yylefu.mvp.iview.IJiDiAppointmentView;
import net.cyvitia.yylefu.mvp.ui.JiDiAppointmentActivity;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JiDiAppointmentPresenter extends MvpPresenter<IJiDiAppointmentView> {
    public void submitInfo(JiDiAppointmentActivity tag, String name, String phone, String id, String time) {
        if (isViewAttached()) {
            // Base id and date are checked before name and phone, so an empty form first asks for
            // the base.
            if (TextUtils.isEmpty(id)) {
                getView().showMsg("请选择基地");
            } else if (TextUtils.isEmpty(time)) {
                getView().showMsg("请选择日期");
            } else if (TextUtils.isEmpty(name)) {
                getView().showMsg("请输入姓名");
            } else if (TextUtils.isEmpty(phone)) {
                getView().showMsg("请输入电话号码");
            } else if (!CommonUtils.isMobile(phone)) {
                getView().showMsg("请输入正确的电话号码");
            } else if (!AccountUtil.isLogin(tag)) {
                // Login is checked last, so a logged-out user is sent to login only after the form
                // itself is valid.
                getView().toLoginPage();
            } else {
                getView().showDialog();

                JSONObject jsonParams = new JSONObject();
                try {
                    jsonParams.put("customerid", AccountUtil.getOponId(tag));
                    jsonParams.put("mobile", phone);
                    jsonParams.put("contactname", name);
                    // Source and reservation type are constant; only the customer, the contact
                    // details, the chosen base and the start time vary.
                    jsonParams.put("source", "android");
                    jsonParams.put("reservationtype", "base");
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
                            getView().submitInfoSuccess("预约成功");
                        } else {
                            // A failure with no server message falls back to a generic failure
                            // text.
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
                        // Network errors only close the dialog; msg is not shown to the user.
                        getView().hideDialog();
                    }
                };
                DataManager.addJiDiSignUp(tag, jsonParams, callback);
            }
        }
    }
}
