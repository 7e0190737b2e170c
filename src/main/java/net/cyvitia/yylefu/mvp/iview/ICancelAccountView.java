/*
 * View contract over MvpNetView with one argument-less callback for a completed cancellation.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface ICancelAccountView extends MvpNetView {
    void cancelSuccess();
}
