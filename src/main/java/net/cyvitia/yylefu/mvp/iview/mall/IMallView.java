/*
 * Contract for a mall screen: it receives a category list and, separately, a MallBean list, and it
 * has paging signals. It also has a separate list-refresh stop and a connection-error callback.
 */
package net.cyvitia.yylefu.mvp.iview.mall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.mall.CategoryBean;
import net.cyvitia.yylefu.mvp.bean.mall.MallBean;

public interface IMallView extends MvpNetView {
  void getCategoryListSuccess(CategoryBean categoryListBean);

  void stopRefresh();

  void stopLoadMore();

  void setCanLoadMore();

  void noMoreInfos();

  void stopListRefresh();

  /**
   * A dedicated error callback with no arguments, separate from any success delivery.
   */
  void connectError();
  void getMallListInfoSuccess(MallBean mallBean);
}
