/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (2.x API), which no Maven registry serves.
 * share() shares nothing: it records what would be shared in the log (tag "ShareSDK").
 */
package cn.sharesdk.framework;

import android.util.Log;

public class Platform {

    private static final String TAG = "ShareSDK";

    private String name;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * 只记录要分享的内容，不真正分享
     */
    public void share(ShareParams params) {
        Log.i(TAG, "share to " + name + ": " + params);
    }

    /**
     * 分享内容
     */
    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String imageUrl;
        private String url;
        private String site;
        private String siteUrl;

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

        @Override
        public String toString() {
            return "title=" + title + ", titleUrl=" + titleUrl + ", text=" + text + ", imageUrl=" + imageUrl
                    + ", url=" + url + ", site=" + site + ", siteUrl=" + siteUrl;
        }
    }
}
