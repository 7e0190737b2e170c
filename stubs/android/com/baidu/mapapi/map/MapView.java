/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapView), which no Maven registry serves.
 * The real view renders map tiles; this one is a plain, empty view holding its BaiduMap, which keeps the
 * overlays, map status and info window it is given. The lifecycle calls have nothing to pause or free.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private BaiduMap baiduMap = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
