/*
 * Contract over MvpNetView that holds only the two web-navigation callbacks also found in
 * ActivityCommonFiveView, IHomepageView and ITourView, without banners.
 */
package net.cyvitia.yylefu.mvp.iview;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.widget.advertisement.Pic;

public interface INewestView extends MvpNetView {

    void toGoWebLogic(Base item, String content, int index, int section, String title);

    void toGoWeb(Pic item,String content);
}
