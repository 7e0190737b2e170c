/*
 * Contract for a fill-in form prefilled with name and phone. It shows and hides a dialog, receives
 * a success string after submitting, and can redirect to login.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface StewardInfoIFillInView extends MvpNetView {
  void setPageInfo(String patientName, String patientPhone);

  void showDialog();

  void hideDialog();

  void submitInfoSuccess(String s);

  void toLoginPage();
}
