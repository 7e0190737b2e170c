/*
 * Paged-list contract over MvpNetView fed a ConsumeBean, with argument-less calls for ending a
 * refresh, enabling or stopping load-more, and having no more data.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.ConsumeBean;

public interface IConsumeView extends MvpNetView {

    void stopRefresh();

    void getConsumeListInfoSuccess(ConsumeBean consumeBean);

    void setCanLoadMore();

    void stopLoadMore();

    void noMoreInfos();
}
