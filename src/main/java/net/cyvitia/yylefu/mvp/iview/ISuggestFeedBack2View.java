/*
 * Extends ICommonView, so it builds on MvpView rather than MvpNetView, and adds dialog calls and a
 * toast with a boolean flag.
 */
package net.cyvitia.yylefu.mvp.iview;

public interface ISuggestFeedBack2View extends ICommonView {
    void showDialog();

    void hideDialog();

    void showToast(boolean b, String message);
}
