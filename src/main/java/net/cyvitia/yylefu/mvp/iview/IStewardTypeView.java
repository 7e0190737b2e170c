/*
 * List contract over MvpNetView whose items are StewardTypeBean.DataEntity directly rather than
 * nested list entries, with refresh-stop and item-click callbacks.
 */
package net.cyvitia.yylefu.mvp.iview;

import java.util.List;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.StewardTypeBean;

public interface IStewardTypeView extends MvpNetView {
    void getKeeperInfoSuccess(List<StewardTypeBean.DataEntity> dataEntityList);

    void stopListRefresh();

    void onItemClick(StewardTypeBean.DataEntity item, int index, int section);
}
