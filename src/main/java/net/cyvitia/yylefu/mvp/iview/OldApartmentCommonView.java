/*
 * Contract for a paged list fed with HouseIntroduceBean results. It has separate signals for
 * ending a refresh, ending a load-more, allowing more loads, or having no more items.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.HouseIntroduceBean;

public interface OldApartmentCommonView extends MvpNetView {
  void getHouseInfoList(HouseIntroduceBean houseIntroduceBean);

  void stopRefresh();

  void stopLoadMore();

  void setCanLoadMore();

  void noMoreInfos();
}
