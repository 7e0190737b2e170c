/*
 * Contract with a single callback that delivers a GoodListBean of search results.
 */
package net.cyvitia.yylefu.mvp.iview.onlinemall;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodListBean;

public interface SearchGoodView extends MvpNetView {
    void getGood(GoodListBean body);
}
