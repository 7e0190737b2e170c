/*
 * Contract for a paged goods list fed with JifenMallBean results. It has signals to end a refresh
 * or load-more and to mark whether more pages exist.
 */
package net.cyvitia.yylefu.mvp.iview.jifen;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.JiFen.JifenMallBean;

public interface IJiFenMallView extends MvpNetView {
  void getGoodsListSuccess(JifenMallBean jifenMallBean);

  void stopRefresh();

  void stopLoadMore();

  void setCanLoadMore();

  void noMoreInfos();
}
