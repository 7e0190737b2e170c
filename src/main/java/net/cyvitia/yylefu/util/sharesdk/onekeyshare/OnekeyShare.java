package net.cyvitia.yylefu.util.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * 一键分享：整理分享内容，按平台交给ShareSDK
 */
public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String site;
    private String siteUrl;
    private ShareContentCustomizeCallback customizeCallback;

    public OnekeyShare() {
    }

    /**
     * 授权时不使用客户端SSO（这里没有授权流程）
     */
    public void disableSSOWhenAuthorize() {
    }

    /**
     * 静默分享，不显示编辑页（这里本来就没有编辑页）
     */
    public void setSilent(boolean silent) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /**
     * 分享到各平台：每个平台一份内容，先交给回调修改
     */
    public void show(Context context) {
        for (Platform platform : ShareSDK.getPlatformList()) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setTitle(title);
            params.setTitleUrl(titleUrl);
            params.setText(text);
            params.setImageUrl(imageUrl);
            params.setUrl(url);
            params.setSite(site);
            params.setSiteUrl(siteUrl);
            if (customizeCallback != null) {
                customizeCallback.onShare(platform, params);
            }
            platform.share(params);
        }
    }
}
