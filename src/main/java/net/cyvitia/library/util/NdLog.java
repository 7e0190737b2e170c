package net.cyvitia.library.util;

import android.util.Log;

/**
 * 日志工具
 */
public class NdLog {
    private static final String TAG = "NdLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
