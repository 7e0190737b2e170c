/*
 * Contract that receives a HouseIntroduceBean, shows or hides a dialog, and hides the reload view
 * once content is available.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.HouseIntroduceBean;

public interface OldApartmentIntroduceView extends MvpNetView {
  void getInfoList(HouseIntroduceBean houseIntroduceBean);

  void showDialog();

  void hideDialog();

  void hideReloadView();
}
