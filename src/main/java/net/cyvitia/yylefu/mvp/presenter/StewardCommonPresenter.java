/*
 * Binds an IStewardCommonView to MvpPresenter with no behavior of its own.
 */
package net.cyvitia.yylefu.mvp.presenter;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.mvp.iview.IStewardCommonView;

public class StewardCommonPresenter extends MvpPresenter<IStewardCommonView> {

}
