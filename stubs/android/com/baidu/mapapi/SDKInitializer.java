/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.SDKInitializer), which no Maven registry serves.
 * The stand-in map needs no engine or key, so there is nothing to initialise.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
