/*
 * Contract for a paged record list fed with ExchangeRecordBean results. It has signals to end a
 * refresh or load-more and to flag more or no more pages.
 */
package net.cyvitia.yylefu.mvp.iview.jifen;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.JiFen.ExchangeRecordBean;

public interface IExchangeRecordView extends MvpNetView {
  void getExchangeRecordSuccess(ExchangeRecordBean JifenRecordBean);

  void stopRefresh();

  void stopLoadMore();

  void setCanLoadMore();

  void noMoreInfos();
}
