/*
 * Submission contract over MvpNetView with separate success and failure callbacks, each of which
 * carries a message string.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface IUrgencyView extends MvpNetView {
    void submitInfoSuccess(String message);

    void submitInfoFail(String message);
}
