package net.cyvitia.library.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具，context 为 null（如 Fragment 已脱离）时不显示
 */
public class ToastUtil {

    public static void show(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, duration).show();
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }
}
