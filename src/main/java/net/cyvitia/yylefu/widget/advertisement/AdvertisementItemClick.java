/*
 * Callback that gets the tapped page view and the Pic shown on it.
 */
package net.cyvitia.yylefu.widget.advertisement;

import android.view.View;

public interface AdvertisementItemClick {
    void onClick(View v, Pic pic);
}
