/*
 * Adds no members of its own and only fixes MvpPresenter's view type to NoContentView.
 */
package net.cyvitia.yylefu.mvp.presenter;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.mvp.iview.NoContentView;

public class NoContentPresenter extends MvpPresenter<NoContentView> {

}
