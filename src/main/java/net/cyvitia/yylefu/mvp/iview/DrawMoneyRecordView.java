/*
 * Record-list contract over MvpNetView that receives DrawMoneyRecordBean.Data items as a List and
 * can be told to stop refreshing.
 */
package net.cyvitia.yylefu.mvp.iview;

import java.util.List;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.DrawMoneyRecordBean;

public interface DrawMoneyRecordView extends MvpNetView {
    void stopRefresh();

    void getRecordSuccess(List<DrawMoneyRecordBean.Data> recordSuccess);
}
