/*
 * View contract on top of MvpNetView: it receives a banner list of Pic items and two
 * web-navigation callbacks.
 */
package net.cyvitia.yylefu.mvp.iview;

import java.util.ArrayList;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.widget.advertisement.Pic;

public interface ActivityCommonFiveView extends MvpNetView {
    void showAdvertisement(ArrayList<Pic> bannerPics);

    void toGoWeb(Pic item, String content);

    /**
     * Unlike toGoWeb, this one takes a Base item plus its index, section and a title.
     */
    void toGoWebLogic(Base item, String content, int index, int section, String title);
}
