/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.Overlay), which no Maven registry serves.
 * What BaiduMap.addOverlay returns; the app does not use it.
 */
package com.baidu.mapapi.map;

public class Overlay {

    Overlay() {
    }
}
