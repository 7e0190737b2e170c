/*
 * Serves the base sign-up form when it is opened from either a base list entry or a search result.
 * initArgs fills the page header from whichever bean was passed. submitInfo validates name and
 * phone, checks login, then posts a base reservation for that bean's id and creation time through
 * DataManager. The callback ignores replies once the view has detached and otherwise shows success
 * or the server's failure message.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.text.TextUtils;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.BaseAddressBean;
import net.cyvitia.yylefu.mvp.bean.SearchInfoBean;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.CommonBean;
import net.cyvitia.yylefu.mvp.iview.JiDiInfoIFillInView;
import net.cyvitia.yylefu.mvp.ui.JiDiInfoFillInActivity;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.CommonUtils;
import net.cyvitia.yylefu.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JiDiInfoFillInPresenter extends MvpPresenter<JiDiInfoIFillInView> {
    public void initArgs(JiDiInfoFillInActivity tag, Base data) {
        if (isViewAttached()) {
            // These placeholders stay when data is neither known bean type, including null, since
            // instanceof is false for null.
            String name = "标题";
            String time = DateUtil.getNowTime("yyy-MM-dd");
            String place = "地点";
            if (data instanceof BaseAddressBean.DataEntity.ListEntity) {
                BaseAddressBean.DataEntity.ListEntity jidiBean = (BaseAddressBean.DataEntity.ListEntity) data;
                name = jidiBean.name;
                // The page shows the bean's creation time as the date, replacing the current date
                // set above.
                time = jidiBean.createtime;
                place = jidiBean.address;
            } else if (data instanceof SearchInfoBean.DataBean.SearchListBean) {
                SearchInfoBean.DataBean.SearchListBean searchBean = (SearchInfoBean.DataBean.SearchListBean) data;
                name = searchBean.name;
                time = searchBean.createtime;
                place = searchBean.address;
            }

            getView().setPageInfo(name, time, place);
        }
    }

    /**
     * Unlike JiDiAppointmentPresenter, base id and date come from data rather than user input, so
     * only name and phone are validated.
     */
    public void submitInfo(JiDiInfoFillInActivity tag, String name, String phone, Base data) {
        if (isViewAttached()) {
            if (TextUtils.isEmpty(name)) {
                getView().showMsg("请输入姓名");
            } else if (TextUtils.isEmpty(phone)) {
                getView().showMsg("请输入电话号码");
            } else if (!CommonUtils.isMobile(phone)) {
                getView().showMsg("请输入正确的电话号码");
            } else if (!AccountUtil.isLogin(tag)) {
                getView().toLoginPage();
            } else {
                getView().showDialog();

                String time = DateUtil.getNowTime("yyy-MM-dd");
                // If data matches neither bean type, the request goes out with targetid "-1" and
                // today's date, and a success reply passes an empty message to the view.
                String id = "-1";
                String message = "";
                if (data instanceof BaseAddressBean.DataEntity.ListEntity) {
                    BaseAddressBean.DataEntity.ListEntity jidiBean = (BaseAddressBean.DataEntity.ListEntity) data;
                    id = jidiBean.id;
                    time = jidiBean.createtime;
                    message = "预约成功";
                } else if (data instanceof SearchInfoBean.DataBean.SearchListBean) {
                    SearchInfoBean.DataBean.SearchListBean searchBean = (SearchInfoBean.DataBean.SearchListBean) data;
                    // Concatenating with an empty string turns the search result id into text,
                    // matching the String id of list entries.
                    id = searchBean.id + "";
                    time = searchBean.createtime;
                    message = "预约成功";
                }

                JSONObject jsonParams = new JSONObject();
                try {
                    jsonParams.put("customerid", AccountUtil.getOponId(tag));
                    jsonParams.put("mobile", phone);
                    jsonParams.put("contactname", name);
                    jsonParams.put("source", "android");
                    jsonParams.put("reservationtype", "base");
                    jsonParams.put("targetid", id);
                    jsonParams.put("starttime", time);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The anonymous callback can only capture an effectively final local, so message
                // is copied here after its last assignment.
                final String finalMessage = message;
                Callback<CommonBean> callback = new CallbackOfRequest<CommonBean>() {

                    @Override
                    protected void onResponse(CommonBean bean) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        getView().hideDialog();

                        if (bean.isSuccess()) {
                            getView().submitInfoSuccess(finalMessage);
                        } else {
                            if (!TextUtils.isEmpty(bean.message)) {
                                getView().showMsg(bean.message);
                            } else {
                                // Without a server message, the generic failure text is shown.
                                getView().showMsg("预约失败");
                            }
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        if (getView() == null || !isViewAttached()) {
                            return;
                        }
                        // Network errors only close the dialog; msg is not shown.
                        getView().hideDialog();
                    }
                };
                // Uses the same DataManager call, reservation type and key set as
                // JiDiAppointmentPresenter, so both screens create the same kind of reservation.
                DataManager.addJiDiSignUp(tag, jsonParams, callback);
            }
        }
    }
}
