/*
 * Detail contract over MvpNetView with two separate result callbacks, one for a CardDetailBean and
 * one for a HappyCardBean.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.CardDetailBean;
import net.cyvitia.yylefu.mvp.bean.HappyCardBean;

public interface ICardDetailView extends MvpNetView {
    void getCardDetailSuccess(CardDetailBean cardDetailBean);

    void getHappyCardDetailSuccess(HappyCardBean cardBean);
}
