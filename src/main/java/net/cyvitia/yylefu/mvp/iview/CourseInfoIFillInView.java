/*
 * Form-screen contract over MvpNetView with dialog show and hide calls, a submit result message, a
 * login redirect and three page text values.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface CourseInfoIFillInView extends MvpNetView {
    void showDialog();

    void hideDialog();

    void submitInfoSuccess(String message);

    void toLoginPage();

    void setPageInfo(String result, String activitycontent, String mobile);
}
