/*
 * View contract over MvpNetView with paired outcomes: a MyJifenBean on success and an
 * argument-less call on failure.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.JiFen.MyJifenBean;

public interface IQRCodeView extends MvpNetView {
    void getCustomerCardSuccess(MyJifenBean myJifenBean);

    void getCustomerCardFailure();
}
