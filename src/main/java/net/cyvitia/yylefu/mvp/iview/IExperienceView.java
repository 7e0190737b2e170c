/*
 * View contract over MvpNetView with a single callback that delivers ShoppingBean.CardEntity items
 * as a List.
 */
package net.cyvitia.yylefu.mvp.iview;

import java.util.List;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.yylefu.mvp.bean.ShoppingBean;

public interface IExperienceView extends MvpNetView {

    void getHappymallInfo(List<ShoppingBean.CardEntity> happyListEntityList);

}
