/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapStatusUpdate), which no Maven registry serves.
 * The status the map is to take.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
