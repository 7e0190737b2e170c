/*
 * List contract over MvpNetView shaped like ICourseArrangView but fed CourseArrangBean data: one
 * DataEntity for the list and ListEntity items for clicks.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.CourseArrangBean;

public interface IOnlineApplyView extends MvpNetView {


    void stopListRefresh();

    void getCourseListInfoSuccess(CourseArrangBean.DataEntity dataEntity);

    void onItemClick(CourseArrangBean.DataEntity.ListEntity item, int index, int section);
}
