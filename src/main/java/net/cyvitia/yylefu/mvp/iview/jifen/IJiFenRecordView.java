/*
 * Contract for a paged record list fed with JifenRecordBean results. It has signals to end a
 * refresh or load-more and to mark whether more pages exist.
 */
package net.cyvitia.yylefu.mvp.iview.jifen;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.JiFen.JifenRecordBean;

public interface IJiFenRecordView extends MvpNetView {
  void getJifenRecordSuccess(JifenRecordBean JifenRecordBean);

  void stopRefresh();

  void stopLoadMore();

  void setCanLoadMore();

  void noMoreInfos();
}
