/*
 * Contract for a recharge screen. It receives a card list, a computed total (double price, int
 * count) and recharge data. It also gets payment data in two separate bean types, plus a success
 * signal.
 */
package net.cyvitia.yylefu.mvp.iview.onlinemall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.RechargeBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.WeixinBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.ZhifubaoBean;

public interface RechargeView extends MvpNetView {

  void getCardListSuccess(CardListBean cardListBean);


  void getTotalNumberPrice(double totalPrice, int totalCount);

    /**
     * Delivers ZhifubaoBean payment data; WeixinBean data arrives through getWeixin instead.
     */
    void getPayInfo(ZhifubaoBean zhifubaoBean);

  void getRechargeInfo(RechargeBean rechargeBean);

  void paySuccess();

  void getWeixin(WeixinBean weixinBean);
}
