/*
 * View contract over MvpNetView with one argument-less callback for a successful submission.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;

public interface IPromotionalView extends MvpNetView {


    void submitPromotionalInfoSuccess();
}
