/*
 * View contract over MvpNetView with a single callback that delivers the SuggestFeedBackListBean
 * result.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.SuggestFeedBackListBean;

public interface ISuggestFeedBackView extends MvpNetView {
    void getSuggestListSuccess(SuggestFeedBackListBean suggestListBean);
}
