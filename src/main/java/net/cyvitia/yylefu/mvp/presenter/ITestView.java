/*
 * Marker view interface that adds nothing beyond the inherited network view contract.
 */
package net.cyvitia.yylefu.mvp.presenter;

import net.cyvitia.library.mvp.MvpNetView;

public interface ITestView extends MvpNetView {

}
