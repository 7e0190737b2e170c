/*
 * Stand-in for youth5201314's banner 1.4.x (com.youth.banner.listener.OnBannerListener), which no Maven
 * registry serves.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position从0开始 */
    void OnBannerClick(int position);
}
