/*
 * Stand-in for ShareSDK's entry class cn.sharesdk.framework.ShareSDK (2.x API), which no Maven registry serves.
 * There is no share service here: the platforms only record (log) what would be shared and share nothing.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    // 可分享的平台：微信好友、微信朋友圈
    private static final String[] PLATFORM_NAMES = {"Wechat", "WechatMoments"};

    /**
     * 没有真实的分享服务，无需初始化
     */
    public static void initSDK(Context context) {
    }

    public static Platform[] getPlatformList() {
        Platform[] platforms = new Platform[PLATFORM_NAMES.length];
        for (int i = 0; i < PLATFORM_NAMES.length; i++) {
            platforms[i] = new Platform(PLATFORM_NAMES[i]);
        }
        return platforms;
    }
}
