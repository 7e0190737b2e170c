/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.BitmapDescriptor), which no Maven registry serves.
 * Keeps what the image is made from: a drawable resource id or a view.
 */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {

    private int resourceId;
    private View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }
}
