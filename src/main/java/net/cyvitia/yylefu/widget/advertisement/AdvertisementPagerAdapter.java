/*
 * A PagerAdapter for the carousel. It copies the Pic list, reports one page for a single picture
 * and Integer.MAX_VALUE otherwise so swiping seems endless, and maps each position to a picture by
 * modulo. Each page inflates the item layout, loads its image with Glide and forwards taps with
 * the page's Pic. setAdapterOptions reconfigures the same instance and replaces the list contents.
 */
package net.cyvitia.yylefu.widget.advertisement;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.cyvitia.yylefu.R;

/**
 * viewpager的  适配器
 */
public class AdvertisementPagerAdapter extends PagerAdapter {
    private ArrayList<Pic> mUrlList;
    private Context mContext;
    private AdvertisementItemClick mItemClick;
    private int mLayoutId;
    private AdvertisementOptions mAdvertisementOptions;
    private AdvertisementController controller;
    private AdvertisementViewPager mViewPager;


    /**
     * The controller must be non-null, since getViewPager is called on it.
     */
    public AdvertisementPagerAdapter(Context context, ArrayList<? extends Pic> urls, AdvertisementOptions advertisementOptions, AdvertisementItemClick itemClick, AdvertisementController controller) {
        if (advertisementOptions == null) {
            throw new IllegalStateException("mAdvertisementOptions  is null");
        }
        this.mContext = context;
        this.mItemClick = itemClick;
        this.mLayoutId = advertisementOptions.layoutViewPagerItemImage;
        this.mAdvertisementOptions = advertisementOptions;
        this.controller = controller;
        this.mViewPager = controller.getViewPager();
        initUrlList(urls);
    }

    /**
     * Returns this for chaining. It does not call notifyDataSetChanged, so the caller must do that
     * for the pager to see the new list.
     */
    public AdvertisementPagerAdapter setAdapterOptions(AdvertisementOptions advertisementOptions, ArrayList<? extends Pic> urls, AdvertisementItemClick itemClick, AdvertisementController controller) {
        if (advertisementOptions == null) {
            throw new IllegalStateException("mAdvertisementOptions  is null");
        }

        this.mItemClick = itemClick;
        this.mLayoutId = advertisementOptions.layoutViewPagerItemImage;
        this.mAdvertisementOptions = advertisementOptions;
        this.controller = controller;

        this.mViewPager = controller.getViewPager();
        initUrlList(urls);
        return this;
    }

    /**
     * 处理轮播urlList
     *
     * @param urls
     */
    private void initUrlList(ArrayList<? extends Pic> urls) {
        // The same list instance is reused and the entries are copied in, so later changes to the
        // caller's list don't affect the pages.
        if (mUrlList != null) {
            mUrlList.clear();
        } else {
            mUrlList = new ArrayList<Pic>();
        }
        mUrlList.addAll(urls);
    }

    @Override
    public int getCount() {
        // One picture gives a single page with no swiping. An empty list also reports
        // Integer.MAX_VALUE, and instantiateItem then throws.
        if (mUrlList.size() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        View view = View.inflate(mContext, mLayoutId, null);

        ImageView image = (ImageView) view.findViewById(R.id.id_advertisement_image);
        if (mUrlList == null || mUrlList.size() == 0) {
            throw new IllegalStateException("mUrlList is error");
        }
        //真正的position
        final int realPosition = position % mUrlList.size();
        final Pic pic = mUrlList.get(position % mUrlList.size());
        // A null Pic leaves the page without an image load or a click listener.
        if (pic != null) {
            Glide.with(mContext).load(pic.imgurl).placeholder(R.drawable.default_loading).error(R.drawable.default_loading_error).into(image);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClick != null) {
                        mItemClick.onClick(v, pic);
                    }
                }
            });
        }

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        // The page view itself is the key object, which isViewFromObject compares by identity and
        // destroyItem removes.
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
