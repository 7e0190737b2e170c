/*
 * Marker interface that adds nothing to MvpView; it extends MvpView rather than MvpNetView.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpView;

public interface ICommonView extends MvpView {
}
