/*
 * Drives a form where a user signs up for an activity that can arrive as one of three bean types.
 * initArgs fills the page header from the passed bean. submitInfo validates the entered name and
 * phone, sends the user to login when not logged in, then builds the sign-up JSON from the same
 * bean and posts it through DataManager.addActivitySignUp. Both methods read the same fields from
 * each type. The notification and homepage-search beans are used only when their moduletype is
 * "huodong"; otherwise the view is told the information is wrong.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.text.TextUtils;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.bean.HomepageSearchBean;
import net.cyvitia.yylefu.mvp.bean.NotificationSkipBean;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.CommonBean;
import net.cyvitia.yylefu.mvp.iview.ActivityInfoIFillInView;
import net.cyvitia.yylefu.mvp.ui.ActivityInfoFillInActivity;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.CommonUtils;
import net.cyvitia.yylefu.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityInfoFillInPresenter extends MvpPresenter<ActivityInfoIFillInView> {


    public void initArgs(ActivityInfoFillInActivity tag, Base data) {
        if (isViewAttached()) {
            // These placeholder header values stay on screen when data matches none of the three
            // types or its moduletype is not "huodong"; the time placeholder is today's date.
            String name = "标题";
            String time = DateUtil.getNowTime("yyy-MM-dd");
            String place = "地点";
            if (data instanceof ActivityBean.DataEntity.ActivityEntity.ListEntity) {
                ActivityBean.DataEntity.ActivityEntity.ListEntity activityBean = (ActivityBean.DataEntity.ActivityEntity.ListEntity) data;
                name = activityBean.activityname;
                time = activityBean.activitytime;
                place = activityBean.sitename;
            } else if (data instanceof NotificationSkipBean) {
                NotificationSkipBean notificationBean = (NotificationSkipBean) data;
                if ("huodong".equals(notificationBean.moduletype)) {
                    name = notificationBean.activityname;
                    time = notificationBean.activitytime;
                    place = notificationBean.sitename;
                } else {
                    getView().showMsg("信息错误，请退出重试");
                }
            } else if (data instanceof HomepageSearchBean.DataEntity.ListEntity) {
                HomepageSearchBean.DataEntity.ListEntity homepageBean = (HomepageSearchBean.DataEntity.ListEntity) data;
                if ("huodong".equals(homepageBean.moduletype)) {
                    name = homepageBean.activityname;
                    time = homepageBean.activitytime;
                    place = homepageBean.sitename;
                } else {
                    getView().showMsg("信息错误，请退出重试");
                }
            }

            // setPageInfo runs in every attached case, including after the error message, so the
            // page always receives some header.
            getView().setPageInfo(name, time, place);

        }
    }

    public void submitInfo(ActivityInfoFillInActivity tag, String name, String phone, Base data) {
        if (isViewAttached()) {
            // Checks run in order and stop at the first failure: empty name, empty phone, a phone
            // rejected by CommonUtils.isMobile, then login; for example, name "A" with an empty
            // phone shows only the phone prompt.
            if (TextUtils.isEmpty(name)) {
                getView().showMsg("请输入姓名");
            } else if (TextUtils.isEmpty(phone)) {
                getView().showMsg("请输入电话号码");
            } else if (!CommonUtils.isMobile(phone)) {
                getView().showMsg("请输入正确的电话号码");
            } else if (!AccountUtil.isLogin(tag)) {
                //到登录页
                getView().toLoginPage();
            } else {
                //显示dialog
                getView().showDialog();

                String time = DateUtil.getNowTime("yyy-MM-dd");
                // id and subjecttype start at "-1" and -1, and message starts empty; only a
                // matching bean sets subjecttype to 1 and message to the success text, and a
                // non-"huodong" notification or search bean still reaches the request below with
                // these starting values.
                String id = "-1";
                String activityname;
                int subjecttype = -1;
                String message = "";
                if (data instanceof ActivityBean.DataEntity.ActivityEntity.ListEntity) {
                    ActivityBean.DataEntity.ActivityEntity.ListEntity activityBean = (ActivityBean.DataEntity.ActivityEntity.ListEntity) data;
                    id = activityBean.id;
                    activityname = activityBean.activityname;
                    time = activityBean.activitytime;

                    subjecttype = 1;
                    message = "报名成功";

                } else if (data instanceof NotificationSkipBean) {
                    NotificationSkipBean notificationBean = (NotificationSkipBean) data;
                    if ("huodong".equals(notificationBean.moduletype)) {
                        // The notification bean's id is turned into a String with + "" so it fits
                        // id; the other two beans' id fields are assigned directly.
                        id = notificationBean.id + "";
                        activityname = notificationBean.activityname;
                        time = notificationBean.activitytime;
                        subjecttype = 1;
                        message = "报名成功";
                    } else {
                        getView().showMsg("信息错误，请退出重试");
                    }
                } else if (data instanceof HomepageSearchBean.DataEntity.ListEntity) {
                    HomepageSearchBean.DataEntity.ListEntity homepageBean = (HomepageSearchBean.DataEntity.ListEntity) data;
                    if ("huodong".equals(homepageBean.moduletype)) {
                        id = homepageBean.id;
                        activityname = homepageBean.activityname;
                        time = homepageBean.activitytime;

                        subjecttype = 1;
                        message = "报名成功";
                    } else {
                        getView().showMsg("信息错误，请退出重试");
                    }
                }


                JSONObject jsonParams = new JSONObject();
                try {
                    jsonParams.put("customerid", AccountUtil.getOponId(tag));
                    jsonParams.put("linkman", name);
                    jsonParams.put("linkphone", phone);
                    jsonParams.put("subjecttype", subjecttype);
                    jsonParams.put("subjectid", id);
                    // jointime is the activity's own time for a matching bean and today's date
                    // otherwise.
                    jsonParams.put("jointime", time);
                    jsonParams.put("joinnumber", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // message is reassigned in the branches above, so it is copied into a final local
                // that the anonymous callback can capture.
                final String finalMessage = message;
                Callback<CommonBean> callback = new CallbackOfRequest<CommonBean>() {
                    @Override
                    protected void onResponse(CommonBean bean) {
                        if (isViewAttached()) {
                            getView().hideDialog();
                            // On failure the server's message is preferred, and a generic sign-up
                            // failure text is the fallback when that message is empty.
                            if (bean.isSuccess()) {
                                //调到成功页
                                getView().submitInfoSuccess(finalMessage);
                            } else if (!TextUtils.isEmpty(bean.message)) {
                                getView().showMsg(bean.message);
                            } else {
                                getView().showMsg("报名失败");
                            }
                        }
                    }

                    @Override
                    protected void onError(String msg) {
                        // onError only closes the dialog and shows nothing to the user.
                        if (isViewAttached()) {
                            getView().hideDialog();
                        }
                    }
                };
                DataManager.addActivitySignUp(tag, jsonParams, callback);


            }
        }


    }
}
