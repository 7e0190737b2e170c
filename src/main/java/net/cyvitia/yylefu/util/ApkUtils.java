package net.cyvitia.yylefu.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkUtils {

    // 当前安装的版本号
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
