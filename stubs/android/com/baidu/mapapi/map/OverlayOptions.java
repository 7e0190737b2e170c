/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.OverlayOptions), which no Maven registry serves.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
