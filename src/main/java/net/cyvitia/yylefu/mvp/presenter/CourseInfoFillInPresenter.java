/*
 * Fills in and submits a course sign-up form whose subject arrives as a Base bean of one of three
 * kinds: a course-arrangement list entry, a notification jump, or a home-page search result.
 * initArgs takes title, time and place from that bean for display. submitInfo checks name and
 * phone, sends a logged-out user to the login page, and otherwise posts the sign-up through
 * DataManager.addActivitySignUp. Both methods repeat the same instanceof dispatch, and they read
 * notification and search beans only when moduletype equals "kecheng". Nothing is kept between
 * calls, so each call is handed the bean again.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.yylefu.mvp.bean.CourseArrangBean;
import net.cyvitia.yylefu.mvp.bean.HomepageSearchBean;
import net.cyvitia.yylefu.mvp.bean.NotificationSkipBean;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.bean.base.CommonBean;
import net.cyvitia.yylefu.mvp.iview.CourseInfoIFillInView;
import net.cyvitia.yylefu.mvp.ui.CourseInfoFillInActivity;
import net.cyvitia.yylefu.net.CallbackOfRequest;
import net.cyvitia.yylefu.net.DataManager;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.CommonUtils;
import net.cyvitia.yylefu.util.DateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseInfoFillInPresenter extends MvpPresenter<CourseInfoIFillInView> {

    /**
     * Does nothing when no view is attached. Starts from a placeholder title and place and today's
     * date in the given pattern, then overwrites them from the bean; a bean of any other type
     * keeps the placeholders.
     */
    public void initArgs(android.app.Activity tag, Base beanBase) {
        if (isViewAttached()) {
            String title = "标题";
            String time = DateUtil.getNowTime("yyy-MM-dd");
            String place = "地点";

            if (beanBase instanceof CourseArrangBean.DataEntity.ListEntity) {
                CourseArrangBean.DataEntity.ListEntity bean = (CourseArrangBean.DataEntity.ListEntity) beanBase;

                title = bean.coursename;
                time = bean.coursetime;
                place = bean.sitename;

            } else if (beanBase instanceof NotificationSkipBean) {
                NotificationSkipBean bean = (NotificationSkipBean) beanBase;

                // Notification and search beans are read only when moduletype is "kecheng". Any
                // other value shows an error message, and the page is still filled with the
                // placeholders.
                if ("kecheng".equals(bean.moduletype)) {

                    title = bean.coursename;
                    time = bean.coursetime;
                    place = bean.sitename;
                } else {
                    getView().showMsg("信息错误，请退出重试");
                }
            } else if (beanBase instanceof HomepageSearchBean.DataEntity.ListEntity) {
                HomepageSearchBean.DataEntity.ListEntity bean = (HomepageSearchBean.DataEntity.ListEntity) beanBase;

                if ("kecheng".equals(bean.moduletype)) {

                    // Search results hold the name and time in activityname and activitytime, not
                    // in the coursename and coursetime fields the other two kinds use.
                    title = bean.activityname;
                    time = bean.activitytime;
                    place = bean.sitename;
                } else {
                    getView().showMsg("信息错误，请退出重试");
                }
            }

            getView().setPageInfo(title, time, place);
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty name, empty phone, then the
     * CommonUtils.isMobile format check. Login is checked only after that, so a logged-out user
     * reaches the login page only once the form is valid.
     */
    public void submitInfo(CourseInfoFillInActivity tag, String username, String phonenum, Base beanBase) {
        if (isViewAttached()) {
            if (TextUtils.isEmpty(username)) {
                getView().showMsg("请输入姓名");
            } else if (TextUtils.isEmpty(phonenum)) {
                getView().showMsg("请输入电话号码");
            } else if (!CommonUtils.isMobile(phonenum)) {
                getView().showMsg("请输入正确的电话号码");
            } else {
                //检查是否是登录用户
                if (!AccountUtil.isLogin(tag)) {
                    getView().toLoginPage();
                } else {
                    //显示对话框
                    getView().showDialog();
                    // The dialog opened just above is closed by hideDialog in both callbacks. The
                    // defaults, type "-1" and subjecttype -1, are replaced only when the bean is
                    // recognised; each recognised kind sets subjecttype 2 and the success message.
                    String title = "标题";
                    String type = "-1";
                    String time = DateUtil.getNowTime("yyy-MM-dd");
                    String message = "";
                    int subjecttype = -1;

                    if (beanBase instanceof CourseArrangBean.DataEntity.ListEntity) {
                        CourseArrangBean.DataEntity.ListEntity bean = (CourseArrangBean.DataEntity.ListEntity) beanBase;

                        type = bean.id;
                        title = bean.coursename;
                        time = bean.coursetime;
                        subjecttype = 2;
                        message = "报名成功";
                    } else if (beanBase instanceof NotificationSkipBean) {
                        NotificationSkipBean bean = (NotificationSkipBean) beanBase;

                        if ("kecheng".equals(bean.moduletype)) {

                            // Appending an empty string turns the notification id into the String
                            // stored in type; the other kinds assign their id directly.
                            type = bean.id + "";
                            title = bean.coursename;
                            time = bean.coursetime;
                            subjecttype = 2;
                            message = "报名成功";

                        } else {
                            // This branch shows the error but does not return, so the request
                            // below is still built and sent with the default values.
                            getView().showMsg("信息错误，请退出重试");
                        }
                    } else if (beanBase instanceof HomepageSearchBean.DataEntity.ListEntity) {
                        HomepageSearchBean.DataEntity.ListEntity bean = (HomepageSearchBean.DataEntity.ListEntity) beanBase;

                        if ("kecheng".equals(bean.moduletype)) {
                            type = bean.id;
                            title = bean.activityname;
                            time = bean.activitytime;
                            subjecttype = 2;
                            message = "报名成功";

                        } else {
                            getView().showMsg("信息错误，请退出重试");
                        }
                    }

                    // subjectid takes the bean id held in type, jointime takes the bean's time,
                    // and joinnumber is always empty. A JSONException is only printed, which
                    // leaves any later keys unset.
                    JSONObject jsonParams = new JSONObject();
                    try {
                        jsonParams.put("customerid", AccountUtil.getOponId(tag));
                        jsonParams.put("linkman", username);
                        jsonParams.put("linkphone", phonenum);
                        jsonParams.put("subjecttype", subjecttype);
                        jsonParams.put("subjectid", type);
                        jsonParams.put("jointime",time);
                        jsonParams.put("joinnumber", "");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Copied into a final local because the anonymous callback can capture only
                    // effectively final variables, and message is reassigned above.
                    final String finalMessage = message;
                    Callback<CommonBean> callback = new CallbackOfRequest<CommonBean>() {

                        @Override
                        protected void onResponse(CommonBean response) {
                            if (getView() != null && isViewAttached()) {
                                getView().hideDialog();

                                // On failure the server's message is preferred; a null or empty
                                // one falls back to a generic sign-up failure text.
                                if (response.isSuccess()) {
                                    getView().submitInfoSuccess(finalMessage);

                                } else {
                                    if (!TextUtils.isEmpty(response.message)) {
                                        getView().showMsg(response.message);
                                    } else {
                                        getView().showMsg("报名失败");
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onError(String msg) {
                            //隐藏对话框
                            if (getView() != null && isViewAttached()) {
                                getView().hideDialog();
                            }
                        }
                    };

                    DataManager.addActivitySignUp(tag, jsonParams, callback);
                }
            }
        }
    }
}
