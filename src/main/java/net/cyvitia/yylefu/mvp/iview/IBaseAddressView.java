/*
 * List contract over MvpNetView that receives BaseAddressBean list entries and a refresh-stop
 * call.
 */
package net.cyvitia.yylefu.mvp.iview;

import java.util.List;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.BaseAddressBean;

public interface IBaseAddressView extends MvpNetView {
    void getBaseCenterInfoSuccess(List<BaseAddressBean.DataEntity.ListEntity> addressBean);

    void stopListRefresh();

    /**
     * The tapped entry arrives together with both its index and its section.
     */
    void onItemClick(BaseAddressBean.DataEntity.ListEntity item, int index, int section);
}
