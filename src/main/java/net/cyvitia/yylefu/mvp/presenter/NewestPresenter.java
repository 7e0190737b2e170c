/*
 * Turns a tapped Pic into a navigation request on the attached view, and does nothing when no view
 * is attached. A display-mode value from TypeUtils becomes two flags, dayOrNight and fontSize,
 * each 0 or 2, and then the Pic's moduletype picks the path. "guanggao" and "huodong" go straight
 * to the view's toGoWeb with the target URL. The other listed types wrap pic.id in an id-only bean
 * of the matching kind for toGoWebLogic.
 */
package net.cyvitia.yylefu.mvp.presenter;

import android.app.Activity;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.mvp.bean.BaseAddressBean;
import net.cyvitia.yylefu.mvp.bean.CourseArrangBean;
import net.cyvitia.yylefu.mvp.bean.HappyGroupBean;
import net.cyvitia.yylefu.mvp.bean.StarPersonBean;
import net.cyvitia.yylefu.mvp.bean.StewardBean;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.iview.INewestView;
import net.cyvitia.yylefu.util.TypeUtils;
import net.cyvitia.yylefu.widget.advertisement.Pic;

public class NewestPresenter extends MvpPresenter<INewestView> {


    public void toGoWeb(Activity tag, Pic pic){
        if (isViewAttached()) {
            /*
            设置夜间模式
             */
            int dayOrNight = 0;
            int tempType = TypeUtils.getTypeValue(tag);
            int fontSize = 0;
            // The tens digit sets night mode and the units digit sets font size: 21 gives
            // dayOrNight 2 and fontSize 2, while 10 gives both 0. Any value outside these four
            // cases also leaves both at 0.
            switch (tempType) {
                case 10:
                    dayOrNight = 0;
                    fontSize = 0;
                    break;
                case 11:
                    dayOrNight = 0;
                    fontSize = 2;
                    break;
                case 20:
                    dayOrNight = 2;
                    fontSize = 0;
                    break;
                case 21:
                    dayOrNight = 2;
                    fontSize = 2;
                    break;
            }



            // pic.moduletype must not be null, since switching on a null String throws
            // NullPointerException. An unlisted type leaves base null, and it is still passed to
            // toGoWebLogic.
            Base base = null;
            switch (pic.moduletype) {
                case "renwu" :
                    // Only id is copied from the Pic; the bean's other fields keep their defaults.
                    StarPersonBean.DataEntity.ListEntity renwuBean = new StarPersonBean.DataEntity.ListEntity();
                    renwuBean.id = pic.id;
                    base = renwuBean;
                    break;
                case "shetuan" :
                    HappyGroupBean.DataEntity.ListEntity shetuanBean = new HappyGroupBean.DataEntity.ListEntity();
                    shetuanBean.id = pic.id;
                    base = shetuanBean;
                    break;
                case "guanjia" :
                    StewardBean.DataEntity.ListEntity guanjiaBean = new StewardBean.DataEntity.ListEntity();
                    guanjiaBean.id = pic.id;
                    base = guanjiaBean;
                    break;
                case "kecheng" :
                    CourseArrangBean.DataEntity.ListEntity courseArrangBean = new CourseArrangBean.DataEntity.ListEntity();
                    courseArrangBean.id = pic.id;
                    base = courseArrangBean;
                    break;
                case "guanggao" : //广告的跳转路径另外处理
                    // Returns before toGoWebLogic, so the flags computed above are not passed on
                    // this path.
                    getView().toGoWeb(pic,pic.targeturl);
                    return;
                case "huodong" : //活动只是跳转
                    getView().toGoWeb(pic,pic.targeturl);
                    return;
                case "jidi" :
                    BaseAddressBean.DataEntity.ListEntity jidiBean = new BaseAddressBean.DataEntity.ListEntity();
                    jidiBean.id = pic.id;
                    base = jidiBean;
                    break;
            }

            getView().toGoWebLogic(base,pic.moduletype,dayOrNight,fontSize,pic.targeturl);
        }
    }

}
