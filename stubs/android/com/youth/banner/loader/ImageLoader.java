/*
 * Stand-in for youth5201314's banner 1.4.x (com.youth.banner.loader.ImageLoader), which no Maven registry serves.
 * The app's loader fills each page's ImageView from the page's path.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
