/*
 * Stand-in for the JPush/JCore SDK's JCommonService (cn.jpush.android.service), which no Maven registry serves.
 * The app declares its own subclass (push.PushService); with no push service here it is a plain Service
 * that does nothing and cannot be bound.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
