/*
 * View contract over MvpNetView with one callback that receives the whole SearchInfoBean.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.SearchInfoBean;

public interface ISearchView extends MvpNetView {
    void getSearchInfoSuccess(SearchInfoBean infoBean);
}
