/*
 * Card-bag contract over MvpNetView with two result callbacks fed different beans:
 * CardBagListBeanNew, and CardListBean from the onlinemall package.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.CardBagListBeanNew;
import net.cyvitia.yylefu.mvp.bean.onlinemall.CardListBean;

public interface IMyCardBagView extends MvpNetView {

    void getCardListInfoSuccess(CardBagListBeanNew todoDetailBean);

    void getCardListSuccess(CardListBean cardListBean);
}
