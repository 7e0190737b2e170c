package net.cyvitia.yylefu.widget.advertisement;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 可设置滑动时间的Scroller,替换ViewPager的mScroller
 */
public class AdvertisementViewPagerScorller extends Scroller {

    private int mDuration;

    public AdvertisementViewPagerScorller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setmDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
