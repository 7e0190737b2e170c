/*
 * List contract over MvpNetView that delivers StarPersonBean ListEntity items, with a refresh-stop
 * call and clicks that report the item, its index and its section.
 */
package net.cyvitia.yylefu.mvp.iview;

import java.util.List;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.StarPersonBean;

public interface IStarPersonView extends MvpNetView {
    void getStarPersonInfo(List<StarPersonBean.DataEntity.ListEntity> list);

    void stopListRefresh();

    void onItemClick(StarPersonBean.DataEntity.ListEntity item, int index, int section);
}
