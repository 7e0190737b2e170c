/*
 * List contract over MvpNetView that receives a CoursePlanBean.DataEntity rather than the whole
 * bean, plus refresh-stop and item-click callbacks.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.CoursePlanBean;

public interface ICourseArrangView extends MvpNetView {


    void stopListRefresh();

    void getCourseListInfoSuccess(CoursePlanBean.DataEntity dataEntity);


    void onItemClick(CoursePlanBean.DataEntity.ListEntity item, int index, int section);
}
