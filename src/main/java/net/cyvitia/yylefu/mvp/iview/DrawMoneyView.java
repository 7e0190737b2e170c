/*
 * View contract over MvpNetView that receives one DrawMoneyBean.Data for the card list and a
 * draw-success callback.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.DrawMoneyBean;

public interface DrawMoneyView extends MvpNetView {
    void getCardListSuccess(DrawMoneyBean.Data cardList);

    void drawMoneySuccess();
}
