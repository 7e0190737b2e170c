/*
 * Contract for a fill-in form: it is prefilled with name, phone and sex, shows and hides a dialog,
 * takes a success message after submitting, and can switch to login.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface JiDiInfoIFillInView extends MvpNetView {
  void setPageInfo(String patientName, String patientPhone, String patientSex);

  void showDialog();

  void hideDialog();

  void submitInfoSuccess(String msg);

  void toLoginPage();
}
