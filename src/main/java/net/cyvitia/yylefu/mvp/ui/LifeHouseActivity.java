/*
 * Shows a banner carousel above a three-tab strip whose tabs swap fragments in one content
 * container. initView binds the views and asks the presenter for banner data, which comes back
 * through showAdvertisement. fillData shows the first tab and sizes the banner. A second copy of
 * the tab strip is laid out again on every scroll and global layout so that it sticks to the top
 * of the visible area once the inline strip scrolls past it. Banner playback starts and stops with
 * resume, pause and destroy.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.iview.LifeHouseView;
import net.cyvitia.yylefu.mvp.presenter.LifeHousePresenter;
import net.cyvitia.yylefu.widget.NewestActivityScrollView;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementItemClick;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementModeView;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementOptions;
import net.cyvitia.yylefu.widget.advertisement.Pic;

/**
 * Presenter callbacks arrive through LifeHouseView, and scroll offsets arrive through the scroll
 * view's OnScrollListener.
 */
public class LifeHouseActivity extends BaseActivity<LifeHousePresenter>
        implements LifeHouseView, NewestActivityScrollView.OnScrollListener {

    private Button mBtnNew;
    private Button mBtnOld;
    private Button mBtnIntroduce;

    //广告
    private AdvertisementModeView mAdvertisementModeView;
    private RelativeLayout mAdvertisementRLRoot;
    private RelativeLayout mAdvertisementRL;

    /**
     * The strip that is moved by onScroll; mLLTab below only supplies the resting position it must
     * not go above.
     */
    private LinearLayout mLLTabTrue;
    private LinearLayout mLLTab;
    private NewestActivityScrollView mScrollView;//滚动视图
    private LinearLayout mLLMain;
    /**
     * The fragment shown before the latest switch, kept so that showSelectedFragment can hide it.
     */
    private BaseFragment old;
    private BaseFragment mFragment;

    /**
     * Indexed by page number 0, 1 and 2, matching the buttons and the switch in
     * showSelectedFragment, so the order must not change.
     */
    private String[] mTags = new String[]{
            "new",//最新
            "old",//往期
            "introduce"//介绍
    };

    public static void actionLifeHouseActivity(Activity context) {
        Intent intent = new Intent(context, LifeHouseActivity.class);
        context.startActivity(intent);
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
        ToastUtil.showShort(LifeHouseActivity.this, msg);
    }

    @Override
    protected LifeHousePresenter createPresenter() {
        return new LifeHousePresenter();
    }

    @Override
    public Object getTitleString() {
        return "生活馆";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_lifehouse;
    }

    @Override
    protected void initView() {
        //广告
        mAdvertisementModeView = new AdvertisementModeView(this);
        mAdvertisementRLRoot = (RelativeLayout) findViewById(R.id.rl_advertisement_root);
        mAdvertisementRL = (RelativeLayout) findViewById(R.id.rl_advertisement);

        mBtnNew = (Button) findViewById(R.id.btn_new_true);
        // A size of 22 marks the selected tab and 19 the others; this starting state matches tab
        // 0, which fillData shows.
        mBtnNew.setTextSize(22);
        mBtnOld = (Button) findViewById(R.id.btn_old_true);
        mBtnIntroduce = (Button) findViewById(R.id.btn_introduce_true);
        mLLTabTrue = (LinearLayout) findViewById(R.id.ll_tab_true);
        mLLTab = (LinearLayout) findViewById(R.id.ll_tab);
        mLLMain = (LinearLayout) findViewById(R.id.ll_main);
        mScrollView = (NewestActivityScrollView) findViewById(R.id.scrollview);

        mBtnNew.setSelected(true);

        //广告信息
        presenter.getBannerInfo(this);
    }

    @Override
    protected void onReloadButtonClick(View v) {

    }

    @Override
    protected void setListener() {
        mScrollView.setOnScrollListener(this);
        // Calling layout() by hand is overwritten by the next layout pass, so the strip is placed
        // again after every global layout using the current scroll offset.
        mLLMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(mScrollView.getScrollY());
            }
        });

        // Each tab handler enlarges and selects its own button, resets the other two, then
        // switches to its page index.
        mBtnNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnNew.setTextSize(22);
                mBtnOld.setTextSize(19);
                mBtnIntroduce.setTextSize(19);

                mBtnNew.setSelected(true);
                mBtnOld.setSelected(false);
                mBtnIntroduce.setSelected(false);


                showSelectedFragment(0);
            }
        });

        mBtnOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnNew.setTextSize(19);
                mBtnOld.setTextSize(22);
                mBtnIntroduce.setTextSize(19);

                mBtnNew.setSelected(false);
                mBtnOld.setSelected(true);
                mBtnIntroduce.setSelected(false);

                showSelectedFragment(1);
            }
        });

        mBtnIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnNew.setTextSize(19);
                mBtnOld.setTextSize(19);
                mBtnIntroduce.setTextSize(22);

                mBtnNew.setSelected(false);
                mBtnOld.setSelected(false);
                mBtnIntroduce.setSelected(true);

                showSelectedFragment(2);
            }
        });


    }

    @Override
    protected void fillData() {
        // Gives showSelectedFragment a non-null previous fragment to pass to hide on the first
        // switch.
        mFragment = new InternalNewFragment();
        showSelectedFragment(0);

        //init advertisement height
        initAdvertisementHeight();

    }

    /**
     * Fragments are looked up by tag, so each tab is created once and afterwards only hidden and
     * shown. A page outside 0 to 2 throws from the mTags lookup.
     */
    private void showSelectedFragment(int page) {
        old = mFragment;
        mFragment = (BaseFragment) mFragmentManager.findFragmentByTag(mTags[page]);
        if (mFragment == null) {

            switch (page) {
                case 0:
                    mFragment = new InternalNewFragment();
                    break;
                case 1:
                    mFragment = new InternalOldFragment();
                    break;
                case 2:
                    mFragment = new HouseIntroduceFragment();
                    break;
            }

            // The new fragment is added under its tag, which lets later switches find it again.
            hide(old).add(R.id.fl_content, mFragment, mTags[page]);
        } else {
            hide(old).show(mFragment);
        }
    }

    @Override
    public void onScroll(int y) {
        // With the inline strip at top 300, a scroll of 120 gives 300, so the strip stays in
        // place. A scroll of 450 gives 450, so the strip follows the scroll and stays at the
        // visible top.
        int top = Math.max(y, mLLTab.getTop());
        mLLTabTrue.layout(0, top, mLLTabTrue.getWidth(), top + mLLTabTrue.getHeight());
    }

    public void hideDialog() {
        hideDialogOfLoading();
    }

    public void showDialog() {
        showDialogOfLoading(false);
    }

    @Override
    public void stopListRefresh() {

    }

    @Override
    public void showAdvertisement(ArrayList<Pic> advertisementUrsl) {
        AdvertisementOptions mPlayOptions = getAdvertisementOptions();
        // A tap on a banner opens its target URL, and only when the tapped Pic is non-null.
        View advertisementView = mAdvertisementModeView.getView(mPlayOptions, advertisementUrsl, new AdvertisementItemClick() {
            @Override
            public void onClick(View view, Pic pic) {
                if (pic != null) {
                    WebNewActivity.actionWebNewActivity(LifeHouseActivity.this, pic.targeturl);
                }
            }
        });

        // Clearing first keeps repeated banner results from stacking carousels.
        mAdvertisementRL.removeAllViews();
        mAdvertisementRL.addView(advertisementView);
    }

    @Override
    public void toGoWeb(Pic pic, String url) {
        WebActivity.actionWebActivity(this, pic.imageTitle, url);
    }

    @Override
    public void toGoWebLogic(Base base, String type, int dayOrNight, int fontSize, String url) {
        WebLogicActivity.actionWebLogicActivity(this,
                type, dayOrNight, fontSize, base, url, 4);
    }

    private AdvertisementOptions getAdvertisementOptions() {
        AdvertisementOptions options = new AdvertisementOptions();
        options.layoutViewPager = R.layout.layout_homepage_advertisement;
        options.layoutViewPagerItemImage = R.layout.item_homepage_viewpager_advertisement;
        return options;
    }

    private void initAdvertisementHeight() {
        int mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        // The height is 40% of the screen width, truncated; a 1080 px wide screen gives 432 px.
        int realHeight = (int) (mScreenWidth * 0.4);
        mAdvertisementRLRoot.getLayoutParams().height = realHeight;
    }

    @Override
    public void onResume() {
        // The view is created in initView; the null check covers a resume that runs before it
        // exists.
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.startPlay();
        }
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.stopPlay();
        }
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.stopPlay();
        }

        super.onDestroy();
    }
}
