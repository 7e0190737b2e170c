package net.cyvitia.yylefu.util;

import android.content.Context;

/**
 * 常用工具：手机号校验、单位换算
 */
public class CommonUtils {

    /**
     * 是否为手机号（1开头的11位数字）
     */
    public static boolean isMobile(String phone) {
        return phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
