/*
 * Binds a presenter to IExchangeDetailView with no behavior beyond what MvpPresenter supplies.
 */
package net.cyvitia.yylefu.mvp.presenter.jifen;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.mvp.iview.jifen.IExchangeDetailView;

public class CouponDetailPresenter extends MvpPresenter<IExchangeDetailView> {

}
