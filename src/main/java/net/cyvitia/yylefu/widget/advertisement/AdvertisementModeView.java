/*
 * Builds an image carousel. It inflates the controller layout named in the options, finds the
 * pager and indicator by id, creates the adapter and wires all of them into the controller. It
 * starts auto-play only when there is more than one picture, then sizes the controller. startPlay
 * and stopPlay act on the controller built last.
 */
package net.cyvitia.yylefu.widget.advertisement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.math.BigDecimal;
import java.util.ArrayList;

import net.cyvitia.yylefu.R;

/**
 * 获取图片轮播view,总管理类
 */
public class AdvertisementModeView {

    private AdvertisementController mController;

    private AdvertisementViewPager mViewPager;

    private AdvertisementIndicator mIndicator;

    private AdvertisementPagerAdapter mAdvertisementPagerAdapter;

    private Context mContext;

    private LayoutInflater inflater;

    public AdvertisementModeView(Context context) {
        this.inflater = LayoutInflater.from(context);
        if (context == null) {
            throw new IllegalStateException("context is null");
        }
        this.mContext = context;
    }

    public AdvertisementController getView(AdvertisementOptions advertisementOptions, ArrayList<? extends Pic> urls, AdvertisementItemClick itemClick) {
        if (advertisementOptions == null) {
            throw new IllegalStateException("options is null");
        }
        // Preconditions: options must be non-null, the picture list must be non-empty, and the
        // layout id must be positive; otherwise an IllegalStateException is thrown.
        if (urls == null || urls.size() == 0) {
            throw new IllegalStateException("urls is error");
        }
        if (advertisementOptions.layoutViewPager <= 0) {
            throw new IllegalStateException("mController layout id is null");
        }
        mController = (AdvertisementController) inflater.inflate(advertisementOptions.layoutViewPager, null);
        mViewPager = (AdvertisementViewPager) mController.findViewById(R.id.id_advertisement_viewpager);
        mIndicator = (AdvertisementIndicator) mController.findViewById(R.id.id_advertisement_indicator);
        mAdvertisementPagerAdapter = new AdvertisementPagerAdapter(mContext, urls, advertisementOptions, itemClick, mController);
        int size = urls.size();

        mController.setViewPager(mViewPager);
        mController.setIndicator(mIndicator);
        mController.setAdapter(mAdvertisementPagerAdapter);
        mController.setOptions(advertisementOptions);

        //viewpager
        mViewPager.setAdapter(mAdvertisementPagerAdapter);
        mViewPager.setSize(size);
        if (size > 1) {
            //如果size>1,把viewpager的选中pager设置为第size*1000位
            mViewPager.setCurrentItem(size * 1000);
        }
        mViewPager.setController(mController);

        //小圆点
        mIndicator.setSize(size);
        mIndicator.setViewPager(mViewPager);
        // With a single picture there is no auto-play and the indicator is hidden.
        if (size > 1) {
            mViewPager.startPlay();
            mIndicator.setVisibility(View.VISIBLE);
        } else {
            mIndicator.setVisibility(View.GONE);
        }

        //容错处理rate不能为 0
        BigDecimal bigDecimal = new BigDecimal(mViewPager.mRate);
        if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
            mViewPager.mRate = 0.5F;
        }

        mController.setLayoutParams();
        return mController;
    }

    /**
     * 最基本的获取页面 (需要自己写viewpager,小圆点) 这种需要自己再写viewpager,小圆点 初始化.
     *
     * @param layout
     * @return
     */
    public View getView(int layout) {
        // This only inflates the layout. The pager, indicator and adapter are not wired in, so
        // startPlay and stopPlay do nothing unless a pager is set on the controller elsewhere.
        mController = (AdvertisementController) inflater.inflate(layout, null);
        return mController;
    }

    /**
     * Does nothing before a getView call or when the controller has no pager.
     */
    public void stopPlay() {
        if (mController != null && mController.getViewPager() != null) {
            mController.getViewPager().stopPlay();
        }
    }

    public void startPlay() {
        if (mController != null && mController.getViewPager() != null) {
            mController.getViewPager().stopPlay();
            mController.getViewPager().startPlay();
        }
    }

}
