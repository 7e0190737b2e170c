package net.cyvitia.yylefu.daynightutils;

import android.app.Activity;

import net.cyvitia.yylefu.util.TypeUtils;

/**
 * 日夜间模式控制器（由ChangeModeControllerSingleton全局持有）
 */
public class ChangeModeController {

    private Activity mActivity;
    private Class<?> mAttrClass;

    public ChangeModeController() {
    }

    /**
     * 记录当前界面和换色用的属性类（R.attr.class）
     */
    public void init(Activity activity, Class<?> attrClass) {
        mActivity = activity;
        mAttrClass = attrClass;
    }

    /**
     * 按保存的显示模式设置主题：10日间一 11日间二 20夜间一 21夜间二
     */
    public static void setTheme(Activity activity, int dayOneStyle, int nightOneStyle, int dayTwoStyle, int nightTwoStyle) {
        switch (TypeUtils.getTypeValue(activity)) {
            case TypeUtils.DAY_LOW:
                activity.setTheme(dayOneStyle);
                break;
            case TypeUtils.DAY_MIDDLE:
                activity.setTheme(dayTwoStyle);
                break;
            case TypeUtils.NIGHT_LOW:
                activity.setTheme(nightOneStyle);
                break;
            case TypeUtils.NIGHT_MIDDLE:
                activity.setTheme(nightTwoStyle);
                break;
        }
    }
}
