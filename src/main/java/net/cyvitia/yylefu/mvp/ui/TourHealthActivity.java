/*
 * Shows a banner carousel above a three-page pager (tour guide, zone, base address), with three
 * header buttons kept in step with the pager. A button click only moves the pager. The page-change
 * listener registered on the indicator then calls setBtnStatus, which records the page in mTab and
 * highlights the matching button. fillData sizes the banner area and asks the presenter for banner
 * data, which comes back through showAdvertisement. The carousel plays while the activity is
 * resumed and is stopped in onPause and onDestroy.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.cyvitia.library.commonAdapter.ViewPagerAdapter;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.iview.ActivityCommonFiveView;
import net.cyvitia.yylefu.mvp.presenter.ActivityCommonPresenter;
import net.cyvitia.yylefu.widget.ViewPagerIndicatorSimple;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementItemClick;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementModeView;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementOptions;
import net.cyvitia.yylefu.widget.advertisement.Pic;

/**
 * @描述: 旅居康养
 */
public class TourHealthActivity extends BaseActivity<ActivityCommonPresenter> implements ActivityCommonFiveView {


    //标志
    private int mTab;

    /**
     * Header buttons for pages 0, 1 and 2. The button for the current page is selected and gets
     * text size 22, and the other two get 19.
     */
    private Button btn_tour;
    private Button btn_zone;
    private Button btn_base;


    private ViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    private ViewPagerIndicatorSimple mViewIndicator;

    //广告
    private AdvertisementModeView mAdvertisementModeView;
    /**
     * Outer banner container. initAdvertisementHeight sets its height from the screen width.
     */
    private RelativeLayout mAdvertisementRLRoot;
    /**
     * Inner container that holds the carousel view. showAdvertisement empties and refills it on
     * each banner response.
     */
    private RelativeLayout mAdvertisementRL;


    public static void actionTourHealthActivity(Context context) {
        Intent intent = new Intent(context, TourHealthActivity.class);
        context.startActivity(intent);
    }




    public void hideDialog() {
        hideDialogOfLoading();
    }

    public void showDialog() {
        showDialogOfLoading(false);
    }

    @Override
    public void showLoading() {
        showLoadingView(true);
    }

    @Override
    public void hideLoading() {
        showLoadingView(false);
    }

    @Override
    public void showReload() {
        showReloadingView(true);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    protected ActivityCommonPresenter createPresenter() {
        return new ActivityCommonPresenter();
    }

    @Override
    public Object getTitleString() {
        return "旅居康养";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_tourhealth;
    }

    @Override
    protected void initView() {
        mAdvertisementModeView = new AdvertisementModeView(this);
        mAdvertisementRLRoot = (RelativeLayout) findViewById(R.id.rl_advertisement_root);
        mAdvertisementRL = (RelativeLayout) findViewById(R.id.rl_advertisement);
        btn_tour = (Button) findViewById(R.id.btn_tour);
        // Makes the first button large as soon as it is found. With mTab still at its default 0,
        // the setBtnStatus call at the end of initView applies the same size.
        btn_tour.setTextSize(22);
        btn_zone = (Button) findViewById(R.id.btn_zone);
        btn_base = (Button) findViewById(R.id.btn_base);


        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewIndicator = (ViewPagerIndicatorSimple) findViewById(R.id.view_indicator);
        // Pages are added in the order the button handlers and the setBtnStatus cases assume: 0 is
        // tour guide, 1 is zone, 2 is base address. Reordering these calls would mismatch buttons
        // and pages.
        mViewPagerAdapter = new ViewPagerAdapter(this, mViewPager);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerAdapter.addItem(TourGuideFragment.class, null);
        mViewPagerAdapter.addItem(ZoneFragment.class, null);
        mViewPagerAdapter.addItem(BaseAddressNewFragment.class, null);
        // The current item is set before the indicator and its listener are attached, so
        // setBtnStatus is called directly below to style the buttons for the starting page.
        mViewPager.setCurrentItem(mTab);
        mViewIndicator.setViewPager(mViewPager);
        mViewIndicator.setOnPageChangeListener(new ViewPagerPageChangeListener());
        setBtnStatus(mTab);
    }

    @Override
    protected void setListener() {
        // Each button only changes the pager page. Styling is left to onPageSelected, so taps and
        // swipes go through the same path.
        btn_tour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });
        btn_zone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
        btn_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(2);
            }
        });
    }

    @Override
    protected void fillData() {
        // The container height is fixed before the banner request, so the view later added by
        // showAdvertisement fits the sized area. The "5" is passed to the presenter as given.
        initAdvertisementHeight();
        presenter.getBannerInfo(this, "5");
    }

    @Override
    public void toGoWeb(Pic pic, String url) {
        // View callback that opens a plain web page, using the picture's imageTitle as the page
        // title.
        WebActivity.actionWebActivity(this, pic.imageTitle, url);
    }

    @Override
    public void toGoWebLogic(Base base, String mode, int dayOrNight, int fontSize, String url) {
        WebLogicActivity.actionWebLogicActivity(this, mode, dayOrNight, fontSize, base, url, 4);
    }

    /**
     * ViewPager切换监听
     */
    private class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Updates mTab and the button styling whenever the pager reports a new page.
            setBtnStatus(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    //设置是否选中
    private void setBtnStatus(int position) {
        mTab = position;
        // For example, position 1 gives the zone button size 22 and selected state, and the other
        // two buttons size 19 and unselected. A position outside 0–2 still updates mTab but leaves
        // the buttons unchanged.
        switch (position) {
            case 0:
                btn_tour.setTextSize(22);
                btn_zone.setTextSize(19);
                btn_base.setTextSize(19);
                btn_tour.setSelected(true);
                btn_zone.setSelected(false);
                btn_base.setSelected(false);
                break;
            case 1:
                btn_tour.setTextSize(19);
                btn_zone.setTextSize(22);
                btn_base.setTextSize(19);
                btn_tour.setSelected(false);
                btn_zone.setSelected(true);
                btn_base.setSelected(false);
                break;
            case 2:
                btn_tour.setTextSize(19);
                btn_zone.setTextSize(19);
                btn_base.setTextSize(22);
                btn_tour.setSelected(false);
                btn_zone.setSelected(false);
                btn_base.setSelected(true);
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        // The null check covers lifecycle calls that arrive before initView has created the
        // carousel.
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.startPlay();
        }
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.stopPlay();
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Stops playback again on destroy, so the carousel is not left running if destruction
        // follows without a matching pause.
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.stopPlay();
        }
        super.onDestroy();
    }

    @Override
    public void showAdvertisement(final ArrayList<Pic> advertisementUrsl) {

        AdvertisementOptions mOptions = getAdvertisementOptions();
        // Builds a new carousel view from the received list. A click on an item opens that item's
        // targeturl, and a click that reports no item does nothing.
        View mView = mAdvertisementModeView.getView(mOptions, advertisementUrsl, new AdvertisementItemClick() {
            @Override
            public void onClick(View view, Pic data) {
                if (data != null) {
                    WebNewActivity.actionWebNewActivity(TourHealthActivity.this, data.targeturl);
                }
            }
        });
        // Removing the old views first means a repeated banner response replaces the previous
        // carousel instead of stacking a second one.
        mAdvertisementRL.removeAllViews();
        mAdvertisementRL.addView(mView);
    }

    /**
     * 设置外部参数
     */
    private AdvertisementOptions getAdvertisementOptions() {
        AdvertisementOptions mOptions = new AdvertisementOptions();
        // Layout resources the carousel uses: one for the pager container and one for each image
        // item.
        mOptions.layoutViewPager = R.layout.layout_homepage_advertisement;
        mOptions.layoutViewPagerItemImage = R.layout.item_homepage_viewpager_advertisement;
        return mOptions;
    }


    /**
     * 设置广告区域高度
     */
    private void initAdvertisementHeight() {
        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // Gives the banner a fixed 40% of the screen width as its height. For example, a 1080 px
        // wide screen gets a height of 432 px, and the cast truncates any fraction.
        int mRealHeight = (int) (mScreenWidth * 0.4);
        mAdvertisementRLRoot.getLayoutParams().height = mRealHeight;
    }


}
