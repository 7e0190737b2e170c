/*
 * Stand-in for AndPermission 1.0.x (com.yanzhenjie.permission.AndPermission), which no Maven registry serves.
 * It hands on to the platform's runtime permissions (ContextCompat.checkSelfPermission,
 * ActivityCompat.requestPermissions / shouldShowRequestPermissionRationale) and splits a request's result into
 * granted and denied for the caller's PermissionListener.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class AndPermission {

    /**
     * 是否已有全部权限
     */
    public static boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static Request with(Activity activity) {
        return new Request(activity);
    }

    /**
     * 注解方式的结果分发（@PermissionYes/@PermissionNo）。本应用没有这样注解的方法，这里无事可做。
     */
    public static void onRequestPermissionsResult(Object o, int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * 全部授予回调onSucceed，否则以被拒的权限回调onFailed（请求被取消时列表为空）
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  PermissionListener listener) {
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedList.add(permissions[i]);
            } else {
                deniedList.add(permissions[i]);
            }
        }
        if (permissions.length > 0 && deniedList.isEmpty()) {
            listener.onSucceed(requestCode, grantedList);
        } else {
            listener.onFailed(requestCode, deniedList);
        }
    }

    /**
     * 被拒的权限中有不再询问的（系统不再建议说明理由）
     */
    public static boolean hasAlwaysDeniedPermission(Activity activity, List<String> deniedPermissions) {
        for (String permission : deniedPermissions) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 引导用户到设置中授权的对话框
     */
    public static SettingDialog defaultSettingDialog(Activity activity, int requestCode) {
        return new SettingDialog(activity, requestCode);
    }
}
