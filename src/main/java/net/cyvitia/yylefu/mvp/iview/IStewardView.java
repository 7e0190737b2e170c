/*
 * List contract over MvpNetView that delivers StewardBean ListEntity items, a refresh-stop call,
 * and clicks with the item, its index and its section.
 */
package net.cyvitia.yylefu.mvp.iview;

import java.util.List;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.StewardBean;

public interface IStewardView extends MvpNetView {
    void getThreeKeeperInfoSuccess(List<StewardBean.DataEntity.ListEntity> list);

    void stopListRefresh();

    void onItemClick(StewardBean.DataEntity.ListEntity item, int index, int section);
}
