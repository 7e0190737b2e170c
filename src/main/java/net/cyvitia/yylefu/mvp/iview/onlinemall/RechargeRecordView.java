/*
 * Contract that receives a RechargeRecordBean and can be told to end its refresh state.
 */
package net.cyvitia.yylefu.mvp.iview.onlinemall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.onlinemall.RechargeRecordBean;

public interface RechargeRecordView extends MvpNetView {

    void getRecordSuccess(RechargeRecordBean rechargeRecordBean);

    void stopRefresh();


}
