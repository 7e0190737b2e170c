/*
 * Stand-in for AndPermission 1.0.x (com.yanzhenjie.permission.Request), which no Maven registry serves.
 * send() hands the request on to ActivityCompat.requestPermissions; the platform then calls the activity's
 * onRequestPermissionsResult, which passes the result to AndPermission.onRequestPermissionsResult.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

public class Request {

    private Activity activity;
    private int requestCode;
    private String[] permissions;

    Request(Activity activity) {
        this.activity = activity;
    }

    public Request requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Request permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void send() {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
