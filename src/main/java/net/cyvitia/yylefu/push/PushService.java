/*
 * Subclasses JPush's JCommonService unchanged, giving the app its own service class.
 */
package net.cyvitia.yylefu.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
    public PushService() {
    }
}
