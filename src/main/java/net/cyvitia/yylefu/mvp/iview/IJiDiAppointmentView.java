/*
 * Submission contract over MvpNetView matching CourseInfoIFillInView without setPageInfo: dialog
 * calls, a result message and a login redirect.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface IJiDiAppointmentView extends MvpNetView {
    void showDialog();

    void hideDialog();

    void submitInfoSuccess(String message);

    void toLoginPage();
}
