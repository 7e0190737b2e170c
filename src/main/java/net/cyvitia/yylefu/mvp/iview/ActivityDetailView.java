/*
 * View contract over MvpNetView with one argument-less callback for a confirmed order.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface ActivityDetailView extends MvpNetView {
    void confirmOrderSuccess();
}
