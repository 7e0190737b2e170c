/*
 * Contract for a screen that shows Pic advertisements and opens web pages. A page opens either
 * from a single Pic plus intent data, or from a Base item with user identifiers, a type and a URL.
 */
package net.cyvitia.yylefu.mvp.iview;

import java.util.ArrayList;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.widget.advertisement.Pic;

public interface OldApartmentView extends MvpNetView {
  void showAdvertisement(ArrayList<Pic> pics);

  void toGoWeb(Pic base, String intentData);

  void toGoWebLogic(Base base, String uId, int uUserId, int type, String skipUrl);
}
