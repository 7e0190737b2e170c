/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.InfoWindow), which no Maven registry serves.
 * An info window: its image, position, vertical offset and click listener.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    private BitmapDescriptor bitmapDescriptor;
    private LatLng position;
    private int yOffset;
    private OnInfoWindowClickListener listener;

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset,
                      OnInfoWindowClickListener listener) {
        this.bitmapDescriptor = bitmapDescriptor;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }
}
