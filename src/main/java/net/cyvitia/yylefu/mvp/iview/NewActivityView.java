/*
 * Contract for a paged list that receives ActivityCommonBean results. It is then told to end a
 * refresh, end a load-more, or whether further pages exist.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.ActivityCommonBean;

public interface NewActivityView extends MvpNetView {
  void getActivityList(ActivityCommonBean activityIndexBean);

  void stopRefresh();

  void stopLoadMore();

  void setCanLoadMore();

  void noMoreInfos();
}
