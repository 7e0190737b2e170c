/*
 * Shows a four-tab screen with an advertisement carousel above it. initView builds a ViewPager of
 * four fragment pages and a matching row of buttons, setListener maps each button to a page index,
 * and page changes come back through the indicator's listener into setBtnStatus, which enlarges
 * and selects the button for the current page. fillData sizes the carousel container to 40% of the
 * screen width and asks the presenter for banner data, and showAdvertisement puts the resulting
 * carousel into that container. The carousel plays while the screen is resumed and is stopped on
 * pause and destroy; mTab holds the current page index for initView and setBtnStatus.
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

public class OldApartmentActivity extends BaseActivity<ActivityCommonPresenter> implements ActivityCommonFiveView {
    /**
     * Outer carousel container whose height initAdvertisementHeight sets; mAdvertisementRL below
     * is the inner container that receives the carousel view.
     */
    private RelativeLayout mAdvertisementRLRoot;
    private RelativeLayout mAdvertisementRL;
    /**
     * Created in initView, so the lifecycle methods null-check it in case they run before it
     * exists.
     */
    private AdvertisementModeView mAdvertisementModeView;

    private Button btn_introduce;
    private Button btn_service;
    private Button btn_activity;
    private Button btn_cost;
    private ViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    private ViewPagerIndicatorSimple mViewIndicator;

    /**
     * Index of the current page, 0 to 3; as an int field it starts at 0, so the screen opens on
     * the first page.
     */
    private int mTab;

    /**
     * Starts the screen with no extras, so nothing passes in a starting tab.
     */
    public static void actionOldApartmentActivity(Context context) {
        Intent mIntent = new Intent(context, OldApartmentActivity.class);
        context.startActivity(mIntent);
    }


    /**
     * Thin wrappers over the base class loading dialog, separate from the loading view used by
     * showLoading.
     */
    public void hideDialog() {
        hideDialogOfLoading();
    }

    public void showDialog() {
        showDialogOfLoading(false);
    }

    /**
     * The hosted fragments cast their activity to this class and call showLoading and hideLoading
     * here.
     */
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
        return "老年公寓";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_oldapartment;
    }

    @Override
    protected void initView() {
        mAdvertisementModeView = new AdvertisementModeView(this);
        mAdvertisementRLRoot = (RelativeLayout) findViewById(R.id.rl_advertisement_root);
        mAdvertisementRL = (RelativeLayout) findViewById(R.id.rl_advertisement);

        btn_introduce = (Button) findViewById(R.id.btn_introduce);
        // Gives the first button its enlarged size immediately; setBtnStatus(mTab) below sets all
        // four sizes again.
        btn_introduce.setTextSize(22);
        btn_service = (Button) findViewById(R.id.btn_service);
        btn_activity = (Button) findViewById(R.id.btn_activity);
        btn_cost = (Button) findViewById(R.id.btn_cost);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewIndicator = (ViewPagerIndicatorSimple) findViewById(R.id.view_indicator);

        // The order of addItem calls fixes the page indices (0 introduce, 1 service, 2 activity, 3
        // cost), which must match the indices in setListener and the cases in setBtnStatus.
        mViewPagerAdapter = new ViewPagerAdapter(this, mViewPager);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPagerAdapter.addItem(OldApartmentIntroduceFragment.class, null);
        mViewPagerAdapter.addItem(OldApartmentServiceFragment.class, null);
        mViewPagerAdapter.addItem(OldApartmentActivityFragment.class, null);
        mViewPagerAdapter.addItem(OldApartmentCostFragment.class, null);

        mViewPager.setCurrentItem(mTab); //设置默认的tab
        mViewIndicator.setViewPager(mViewPager);

        // Page selections reach setBtnStatus through this listener, which is registered on the
        // indicator rather than on the pager.
        mViewIndicator.setOnPageChangeListener(new ViewPagerPageChangeListener());
        // Applies the button styling for the starting page explicitly, so the buttons match before
        // any page change is reported.
        setBtnStatus(mTab);

    }

    @Override
    protected void setListener() {
        // Clicks only move the pager; the button styling follows through onPageSelected.
        btn_introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });
        btn_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
        btn_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(2);
            }
        });
        btn_cost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(3);
            }
        });
    }

    @Override
    protected void fillData() {
        // Sizes the container before the banner request, so the carousel is added into a container
        // of final height.
        initAdvertisementHeight();
        // Requests banner data for the header; the list is rendered by showAdvertisement.
        presenter.getBannerInfo(this,"20");
    }

    @Override
    public void toGoWeb(Pic itemPic, String urlRequest) {
        // The picture's title is used as the web page title.
        WebActivity.actionWebActivity(this, itemPic.imageTitle, urlRequest);
    }

    @Override
    public void toGoWebLogic(Base base, String mode, int dayOrNight, int fontSize, String url) {
        WebLogicActivity.actionWebLogicActivity(this, mode, dayOrNight, fontSize, base, url, 4);
    }

    /**
     * Records pos in mTab, then gives the button for pos size 22 and the selected state and the
     * other three size 19 and unselected. For example, pos 2 enlarges and selects btn_activity
     * only. Any other value updates mTab but leaves the buttons unchanged.
     */
    private void setBtnStatus(int pos) {
        mTab = pos;
        switch (pos) {
            case 0:
                btn_introduce.setTextSize(22);
                btn_service.setTextSize(19);
                btn_activity.setTextSize(19);
                btn_cost.setTextSize(19);

                btn_introduce.setSelected(true);
                btn_service.setSelected(false);
                btn_activity.setSelected(false);
                btn_cost.setSelected(false);
                break;
            case 1:
                btn_introduce.setTextSize(19);
                btn_service.setTextSize(22);
                btn_activity.setTextSize(19);
                btn_cost.setTextSize(19);

                btn_introduce.setSelected(false);
                btn_service.setSelected(true);
                btn_activity.setSelected(false);
                btn_cost.setSelected(false);
                break;
            case 2:
                btn_introduce.setTextSize(19);
                btn_service.setTextSize(19);
                btn_activity.setTextSize(22);
                btn_cost.setTextSize(19);

                btn_introduce.setSelected(false);
                btn_service.setSelected(false);
                btn_activity.setSelected(true);
                btn_cost.setSelected(false);
                break;
            case 3:
                btn_introduce.setTextSize(19);
                btn_service.setTextSize(19);
                btn_activity.setTextSize(19);
                btn_cost.setTextSize(22);

                btn_introduce.setSelected(false);
                btn_service.setSelected(false);
                btn_activity.setSelected(false);
                btn_cost.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Resumes carousel playback whenever the screen returns to the foreground.
        if (null != mAdvertisementModeView)
            mAdvertisementModeView.startPlay();// 开始轮播
        super.onResume();
        // The MobclickAgent onResume and onPause calls are paired so Umeng analytics can track
        // this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        if (null != mAdvertisementModeView)
            mAdvertisementModeView.stopPlay();// 结束轮播
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Stops playback again on destroy as well as on pause.
        if (null != mAdvertisementModeView)
            mAdvertisementModeView.stopPlay();// 结束轮播
        super.onDestroy();
    }

    /**
     * 页卡切换监听
     */
    private class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the buttons and mTab in step with the page, whether it changed by swiping or
            // by a button click.
            setBtnStatus(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    @Override
    public void showAdvertisement(ArrayList<Pic> advertisementUrsl) {
        AdvertisementOptions options = getAdvertisementOptions();
        // A tapped picture opens its targeturl in WebNewActivity, and null pictures are ignored.
        View mView = mAdvertisementModeView.getView(options, advertisementUrsl, new AdvertisementItemClick() {

            @Override
            public void onClick(View v, Pic url) {
                if (url != null)
                    WebNewActivity.actionWebNewActivity(OldApartmentActivity.this, url.targeturl);
            }
        });
        // Clearing first means a repeated call replaces the carousel instead of stacking a second
        // one.
        mAdvertisementRL.removeAllViews();
        mAdvertisementRL.addView(mView);
    }

    private AdvertisementOptions getAdvertisementOptions() {
        AdvertisementOptions options = new AdvertisementOptions();
        // Layouts for the carousel pager and for each of its image items.
        options.layoutViewPager = R.layout.layout_homepage_advertisement;
        options.layoutViewPagerItemImage = R.layout.item_homepage_viewpager_advertisement;
        return options;
    }

    private void initAdvertisementHeight() {
        // 计算轮播图片的高度
        int height = (int) (getResources().getDisplayMetrics().widthPixels * 0.4);
        // The height is 0.4 of the screen width truncated to int; for example, 1080 px wide gives
        // 432 px. The existing layout params object is changed in place.
        mAdvertisementRLRoot.getLayoutParams().height = height;
    }
}
