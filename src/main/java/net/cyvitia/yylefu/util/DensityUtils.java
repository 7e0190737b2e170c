package net.cyvitia.yylefu.util;

import android.content.Context;

/**
 * 屏幕密度换算
 */
public class DensityUtils {

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
