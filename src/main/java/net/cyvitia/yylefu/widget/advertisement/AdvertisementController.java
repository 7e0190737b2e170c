/*
 * A RelativeLayout that holds the carousel's pager, indicator, page-change listener, adapter and
 * options, so other classes can reach them through one object. The setters only store references,
 * and AdvertisementModeView fills them in. setLayoutParams() sizes the view from the pager's rate
 * and needs the pager to be set first.
 */
package net.cyvitia.yylefu.widget.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 用于管理viewpager的 5个 类的总控制器
 */
public class AdvertisementController extends RelativeLayout {

    /**
     * 轮播显示图片的viewpager
     */
    private AdvertisementViewPager mViewPager;
    /**
     * 小圆点控制器
     */
    private AdvertisementIndicator mIndicator;

    public AdvertisementIndicator getIndicator() {
        return mIndicator;
    }

    public void setIndicator(AdvertisementIndicator mIndicator) {
        this.mIndicator = mIndicator;
    }

    /**
     * 刷新小圆点
     */
    private AdvertisementViewPager.MyPageChangeListener mPageChangeListener;
    /**
     * 轮播图片的adapter
     */
    private AdvertisementPagerAdapter mAdapter;

    private Context mContext;

    public AdvertisementController(Context context) {
        this(context, null);
    }

    private AdvertisementOptions mOptions;

    public AdvertisementController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvertisementController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    public AdvertisementViewPager getViewPager() {
        return mViewPager;
    }

    public void setViewPager(AdvertisementViewPager mViewPager) {
        this.mViewPager = mViewPager;
    }


    public AdvertisementViewPager.MyPageChangeListener getPageChangeListener() {
        return mPageChangeListener;
    }

    public void setPageChangeListener(AdvertisementViewPager.MyPageChangeListener mPageChangeListener) {
        this.mPageChangeListener = mPageChangeListener;
    }


    public AdvertisementPagerAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(AdvertisementPagerAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public AdvertisementOptions getOptions() {
        return mOptions;
    }

    public void setOptions(AdvertisementOptions options) {
        this.mOptions = options;
    }

    /**
     * 动态设置广告位的高度
     */
    public void setLayoutParams() {
        // Height is screen width times the pager's rate; a 1080px wide screen with a rate of 0.5
        // gives 540px. The screen width is used, not the view's own width.
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int height = (int) (screenWidth * mViewPager.mRate);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        // Replaces any layout params set earlier, margins included.
        this.setLayoutParams(layoutParams);
    }
}
