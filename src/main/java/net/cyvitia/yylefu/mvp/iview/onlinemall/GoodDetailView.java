/*
 * Contract with a single callback that delivers a GoodsDetailBean.
 */
package net.cyvitia.yylefu.mvp.iview.onlinemall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodsDetailBean;

public interface GoodDetailView extends MvpNetView {
  void getDoodDetail(GoodsDetailBean goodsDetailBean);
}
