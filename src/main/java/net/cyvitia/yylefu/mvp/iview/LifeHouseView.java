/*
 * Contract for a screen that shows a list of Pic advertisements, opens web pages in two ways, and
 * can be told to stop a list refresh.
 */
package net.cyvitia.yylefu.mvp.iview;

import java.util.ArrayList;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.widget.advertisement.Pic;

public interface LifeHouseView extends MvpNetView {
  void showAdvertisement(ArrayList<Pic> pics);

  /**
   * Receives in one call the item, a string and an int user identifier, an int type and the target
   * URL.
   */
  void toGoWebLogic(Base base, String uId, int uUserId, int type, String skipUrl);

  void toGoWeb(Pic base, String intentData);

  void stopListRefresh();

}
