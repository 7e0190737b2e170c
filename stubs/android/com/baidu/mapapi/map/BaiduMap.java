/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.BaiduMap), which no Maven registry serves.
 * Keeps the map type, overlays, map status and info window it is given; nothing is drawn.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    /** 普通地图 */
    public static final int MAP_TYPE_NORMAL = 1;

    private int mapType = MAP_TYPE_NORMAL;
    private List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus mapStatus;
    private InfoWindow infoWindow;

    BaiduMap() {
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public Overlay addOverlay(OverlayOptions options) {
        overlays.add(options);
        return new Overlay();
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }
}
