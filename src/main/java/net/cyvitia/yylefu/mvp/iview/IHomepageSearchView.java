/*
 * Search-result contract over MvpNetView that receives HomepageSearchBean list entries, a boolean
 * toggle for a message view, and item clicks.
 */
package net.cyvitia.yylefu.mvp.iview;

import java.util.List;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.HomepageSearchBean;

public interface IHomepageSearchView extends MvpNetView {


    void getHomeSearchlistSuccess(List<HomepageSearchBean.DataEntity.ListEntity> page);

    void showMessageView(boolean b);

    /**
     * Besides the index and section, a click also carries an extra String.
     */
    void onItemClick(HomepageSearchBean.DataEntity.ListEntity item, int index, int section, String str);
}
