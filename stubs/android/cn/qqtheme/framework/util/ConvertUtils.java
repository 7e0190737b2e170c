/*
 * Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework.util.ConvertUtils), which no Maven registry serves.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    /**
     * dp转px
     */
    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
