/*
 * Shows a community screen made of a banner carousel above four paged sections, each with its own
 * tab button. Page indices 0 to 3 tie three things together: the order in which fragments are
 * added to the adapter, the page each button jumps to, and the cases in setBtnStatus, which
 * enlarges and selects the current tab's button. fillData sizes the banner container from the
 * screen width and then asks the presenter for banners, which come back through showAdvertisement.
 * Carousel playback is started and stopped with the activity lifecycle, and resume and pause are
 * reported to Umeng analytics.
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

public class AllAgeActivity extends BaseActivity<ActivityCommonPresenter> implements ActivityCommonFiveView {

    private RelativeLayout mAdvertisementRLRoot,mAdvertisementRL;
    private AdvertisementModeView mAdvertisementModeView;

    /**
     * Index of the selected tab. It is not set before initView, so the screen opens on page 0, and
     * setBtnStatus keeps it in step with the page shown.
     */
    private int mTab;
    private Button btn_zoneintroduce, btn_homeintroduce, btn_service, btn_activity;
    private ViewPagerIndicatorSimple mViewIndicator;
    private ViewPagerAdapter mViewPagerAdapter;
    private ViewPager mViewPager;

    public static void actionAllAgeActivity(Context context) {
        Intent intent = new Intent(context, AllAgeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Wrappers around the base class's loading dialog, separate from the loading view used by
     * showLoading and hideLoading.
     */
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
        return "全龄社区";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_allage;
    }

    @Override
    protected void initView() {
        mAdvertisementModeView = new AdvertisementModeView(this);
        mAdvertisementRLRoot = (RelativeLayout) findViewById(R.id.rl_advertisement_root);
        mAdvertisementRL = (RelativeLayout) findViewById(R.id.rl_advertisement);
        btn_zoneintroduce = (Button) findViewById(R.id.btn_zoneintroduce);
        // Gives the first tab the enlarged size up front; setBtnStatus(mTab) at the end of
        // initView applies the full selected state.
        btn_zoneintroduce.setTextSize(22);
        btn_homeintroduce = (Button) findViewById(R.id.btn_homeintroduce);
        btn_service = (Button) findViewById(R.id.btn_service);
        btn_activity = (Button) findViewById(R.id.btn_activity);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewIndicator = (ViewPagerIndicatorSimple) findViewById(R.id.view_indicator);
        mViewPagerAdapter = new ViewPagerAdapter(this, mViewPager);

        // Fragments are added in this order, which fixes their page indices 0 to 3. The click
        // handlers and the setBtnStatus cases rely on the same numbering, so reordering here means
        // changing both.
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerAdapter.addItem(AllAgeZoneFragment.class, null);
        mViewPagerAdapter.addItem(AllAgeHouseFragment.class, null);
        mViewPagerAdapter.addItem(AllAgeServiceFragment.class, null);
        mViewPagerAdapter.addItem(AllAgeActivityFragment.class, null);
        mViewPager.setCurrentItem(mTab);
        // The indicator is bound only after all four pages are added.
        mViewIndicator.setViewPager(mViewPager);

        // Page-change callbacks are registered on the indicator rather than directly on
        // mViewPager. Its onPageSelected is what keeps the tab buttons' size and selection in step
        // with swipes.
        mViewIndicator.setOnPageChangeListener(new ViewPagerPageChangeListener());
        setBtnStatus(mTab);
    }

    @Override
    protected void setListener() {
        // Button clicks only move the pager. The buttons' look is not changed here but is left to
        // onPageSelected.
        btn_zoneintroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });
        btn_homeintroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
        btn_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(2);
            }
        });
        btn_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(3);
            }
        });
    }

    @Override
    protected void fillData() {
        // Sets the banner container's height before requesting banners, so the carousel view added
        // later fits that height.
        initAdvertisementHeight();
        presenter.getBannerInfo(this, "9");
    }

    @Override
    public void toGoWeb(Pic s, String BannerType) {

        WebActivity.actionWebActivity(this, s.imageTitle, BannerType);
    }

    @Override
    public void toGoWebLogic(Base s, String BannerType, int i, int j, String str_intent) {
        WebLogicActivity.actionWebLogicActivity(this, BannerType, i, j, s, str_intent, 4);
    }

    /**
     * Records the position in mTab, then gives that tab's button size 22 and the selected state,
     * and all others size 19 and unselected. For example, position 2 enlarges and selects
     * btn_service and resets the other three. A position outside 0 to 3 updates mTab but leaves
     * the buttons as they were.
     */
    private void setBtnStatus(int position) {
        mTab = position;
        switch (position) {
            case 0:
                btn_zoneintroduce.setTextSize(22);
                btn_homeintroduce.setTextSize(19);
                btn_service.setTextSize(19);
                btn_activity.setTextSize(19);

                btn_zoneintroduce.setSelected(true);
                btn_homeintroduce.setSelected(false);
                btn_service.setSelected(false);
                btn_activity.setSelected(false);
                break;
            case 1:
                btn_zoneintroduce.setTextSize(19);
                btn_homeintroduce.setTextSize(22);
                btn_service.setTextSize(19);
                btn_activity.setTextSize(19);

                btn_zoneintroduce.setSelected(false);
                btn_homeintroduce.setSelected(true);
                btn_service.setSelected(false);
                btn_activity.setSelected(false);
                break;
            case 2:
                btn_zoneintroduce.setTextSize(19);
                btn_homeintroduce.setTextSize(19);
                btn_service.setTextSize(22);
                btn_activity.setTextSize(19);

                btn_zoneintroduce.setSelected(false);
                btn_homeintroduce.setSelected(false);
                btn_service.setSelected(true);
                btn_activity.setSelected(false);
                break;
            case 3:
                btn_zoneintroduce.setTextSize(19);
                btn_homeintroduce.setTextSize(19);
                btn_service.setTextSize(19);
                btn_activity.setTextSize(22);

                btn_zoneintroduce.setSelected(false);
                btn_homeintroduce.setSelected(false);
                btn_service.setSelected(false);
                btn_activity.setSelected(true);
                break;
        }
    }

    /**
     * Forwards only page selection; scroll progress and scroll state are ignored.
     */
    private class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setBtnStatus(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public void onResume() {
        // The null check covers lifecycle calls made before initView creates the carousel view.
        // Playback is started here and stopped in onPause and onDestroy.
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
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.stopPlay();
        }
        super.onDestroy();

    }

    @Override
    public void showAdvertisement(ArrayList<Pic> advertisementUrsl) {
        AdvertisementOptions advertisementOptions = getAdvertisementOptions();
        View view = mAdvertisementModeView.getView(advertisementOptions,
                advertisementUrsl, new AdvertisementItemClick() {
                    @Override
                    public void onClick(View v, Pic url) {
                        if (url != null) {
                            WebNewActivity.actionWebNewActivity(AllAgeActivity.this, url.targeturl);
                        }
                    }
                });
        mAdvertisementRL.removeAllViews();
        mAdvertisementRL.addView(view);
    }

    private AdvertisementOptions getAdvertisementOptions() {
        AdvertisementOptions advertisementOptions = new AdvertisementOptions();
        // Pager and page item layouts used by the carousel; these are the homepage banner layouts.
        advertisementOptions.layoutViewPager = R.layout.layout_homepage_advertisement;
        advertisementOptions.layoutViewPagerItemImage = R.layout.item_homepage_viewpager_advertisement;
        return advertisementOptions;
    }

    private void initAdvertisementHeight() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Banner height is 40% of the screen width, truncated to whole pixels. A 1080-pixel-wide
        // screen gives 432 pixels, and a 720-pixel one gives 288.
        int realHeight = (int) (screenWidth * 0.4);
        mAdvertisementRLRoot.getLayoutParams().height = realHeight;
    }
}
