/*
 * Presenter for ICommonView that adds nothing to MvpPresenter's view handling.
 */
package net.cyvitia.yylefu.mvp.presenter;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.mvp.iview.ICommonView;

public class CommonPresenter extends MvpPresenter<ICommonView> {

}
