/*
 * Hosts a four-page swipeable course section under a banner carousel. Four buttons act as tab
 * headers: tapping one moves the ViewPager to the matching index, and a page change runs
 * setBtnStatus so the current button is enlarged and marked selected. fillData sizes the banner
 * area and asks the ActivityCommonPresenter for banner pictures, which come back through
 * showAdvertisement, while the toGoWeb callbacks open web screens. The carousel plays only while
 * the activity is resumed: it is started in onResume and stopped in onPause and onDestroy.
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

public class HappySchoolActivity extends BaseActivity<ActivityCommonPresenter> implements ActivityCommonFiveView {
    private Button btn_coursearrange, btn_online, btn_mycourse, btn_activity;
    private ViewPager mViewPager;
    private ViewPagerIndicatorSimple mViewIndicator;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Index of the current page; it starts at 0, so the first page and button are selected when
     * the screen opens, and setBtnStatus records every later change.
     */
    private int mTab;

    public static void actionHappySchoolActivity(Context context) {
        Intent intent = new Intent(context, HappySchoolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ActivityCommonPresenter createPresenter() {
        return new ActivityCommonPresenter();
    }

    @Override
    public Object getTitleString() {
        return "快乐大学";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_happy_school;
    }

    @Override
    protected void initView() {
        // The banner view is created here; the lifecycle hooks check it for null, so they do
        // nothing before it exists.
        mAdvertisementModeView = new AdvertisementModeView(this);
        mAdvertisementRLRoot = (RelativeLayout) findViewById(R.id.rl_advertisement_root);
        mAdvertisementRL = (RelativeLayout) findViewById(R.id.rl_advertisement);

        btn_coursearrange = (Button) findViewById(R.id.btn_coursearrange);
        btn_coursearrange.setTextSize(22);
        btn_online = (Button) findViewById(R.id.btn_online);
        btn_mycourse = (Button) findViewById(R.id.btn_mycourse);
        btn_activity = (Button) findViewById(R.id.btn_activity);

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewIndicator = (ViewPagerIndicatorSimple) findViewById(R.id.view_indicator);

        mViewPagerAdapter = new ViewPagerAdapter(this, mViewPager);
        mViewPager.setAdapter(mViewPagerAdapter);
        // Pages are added in button order, so indexes 0 to 3 here must match the setCurrentItem
        // calls in setListener and the cases in setBtnStatus; reordering one without the others
        // mismatches pages and buttons.
        mViewPagerAdapter.addItem(CourseArrangFragment.class, null);
        mViewPagerAdapter.addItem(OnlineCourseFragment.class, null);
        mViewPagerAdapter.addItem(HappyGroupFragment.class, null);
        mViewPagerAdapter.addItem(HappySchoolActivityFragment.class, null);
        mViewPager.setCurrentItem(mTab);

        // The page change listener is handed to the indicator rather than the pager; its
        // onPageSelected keeps the buttons in step with swipes.
        mViewIndicator.setViewPager(mViewPager);
        mViewIndicator.setOnPageChangeListener(new ViewPagerPageChangeListener());

        setBtnStatus(mTab);
    }

    /**
     * Only onPageSelected acts; scroll progress and scroll state are ignored.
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

    /**
     * Banner widgets: the view that builds and plays the carousel, the outer container whose
     * height is set from the screen width, and the inner container that holds the generated banner
     * view.
     */
    private AdvertisementModeView mAdvertisementModeView;
    private RelativeLayout mAdvertisementRLRoot;
    private RelativeLayout mAdvertisementRL;

    @Override
    protected void setListener() {
        btn_coursearrange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(0);
            }
        });

        btn_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(1);
            }
        });

        btn_mycourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(2);
            }
        });

        btn_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewPager.setCurrentItem(3);
            }
        });
    }

    @Override
    protected void fillData() {
        initAdvertisementHeight();
        // The container height is fixed before this request, so any banner view added in
        // showAdvertisement goes into a container that is already sized.
        presenter.getBannerInfo(this, "1");
    }

    /**
     * The presenter's loading, reload and message callbacks have no effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showReload() {

    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void toGoWeb(Pic pic, String url) {
        WebActivity.actionWebActivity(this, pic.imageTitle, url);
    }

    @Override
    public void toGoWebLogic(Base base, String mode, int dayOrNight, int fontSize, String url) {
        // Opens the web logic screen with the display settings from the presenter; the trailing 4
        // is passed through unchanged.
        WebLogicActivity.actionWebLogicActivity(this, mode, dayOrNight, fontSize, base, url, 4);
    }

    /**
     * Records the index and restyles all four buttons: the chosen one gets text size 22 and the
     * selected state, the others 19 and unselected. E.g. position 2 enlarges and selects
     * btn_mycourse only. An index outside 0 to 3 is still stored in mTab but changes no button.
     */
    private void setBtnStatus(int position) {
        mTab = position;
        switch (position) {
            case 0:
                btn_coursearrange.setTextSize(22);
                btn_online.setTextSize(19);
                btn_mycourse.setTextSize(19);
                btn_activity.setTextSize(19);

                btn_coursearrange.setSelected(true);
                btn_online.setSelected(false);
                btn_mycourse.setSelected(false);
                btn_activity.setSelected(false);
                break;
            case 1:
                btn_coursearrange.setTextSize(19);
                btn_online.setTextSize(22);
                btn_mycourse.setTextSize(19);
                btn_activity.setTextSize(19);

                btn_coursearrange.setSelected(false);
                btn_online.setSelected(true);
                btn_mycourse.setSelected(false);
                btn_activity.setSelected(false);
                break;
            case 2:
                btn_coursearrange.setTextSize(19);
                btn_online.setTextSize(19);
                btn_mycourse.setTextSize(22);
                btn_activity.setTextSize(19);

                btn_coursearrange.setSelected(false);
                btn_online.setSelected(false);
                btn_mycourse.setSelected(true);
                btn_activity.setSelected(false);
                break;
            case 3:
                btn_coursearrange.setTextSize(19);
                btn_online.setTextSize(19);
                btn_mycourse.setTextSize(19);
                btn_activity.setTextSize(22);

                btn_coursearrange.setSelected(false);
                btn_online.setSelected(false);
                btn_mycourse.setSelected(false);
                btn_activity.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {//activity可见
        // Carousel playback follows visibility: it is started here and stopped in onPause and
        // again in onDestroy.
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.startPlay();
        }
        super.onResume();
        // Reports the resume to Umeng analytics; onPause reports the matching pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {//activity不可见
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.stopPlay();
        }
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {//activity销毁
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.stopPlay();
        }
        super.onDestroy();
    }

    @Override
    public void showAdvertisement(ArrayList<Pic> advertisementUrsl) {
        AdvertisementOptions options = getAdvertisementOptions();
        // Builds a carousel view from the picture list; a tap on a non-null picture opens its
        // target URL in a web screen.
        View adView = mAdvertisementModeView.getView(options, advertisementUrsl,
                new AdvertisementItemClick() {
                    @Override
                    public void onClick(View view, Pic pic) {
                        if (pic != null) {
                            WebNewActivity.actionWebNewActivity(HappySchoolActivity.this, pic.targeturl);
                        }
                    }
                });

        // Old banner views are removed first so a repeated result replaces the banner instead of
        // stacking under it.
        mAdvertisementRL.removeAllViews();
        mAdvertisementRL.addView(adView);
    }

    /**
     * Supplies the layouts the carousel uses for its pager and for each picture item.
     */
    private AdvertisementOptions getAdvertisementOptions() {
        AdvertisementOptions options = new AdvertisementOptions();
        options.layoutViewPager = R.layout.layout_homepage_advertisement;
        options.layoutViewPagerItemImage = R.layout.item_homepage_viewpager_advertisement;
        return options;
    }

    private void initAdvertisementHeight() {
        int realwidth = getResources().getDisplayMetrics().widthPixels;
        // Banner height is 40% of the screen width, truncated to whole pixels; e.g. 1080 px wide
        // gives 432 px, and 720 px gives 288 px.
        int realHeight = (int) (realwidth * 0.4);
        mAdvertisementRLRoot.getLayoutParams().height = realHeight;
    }
}
