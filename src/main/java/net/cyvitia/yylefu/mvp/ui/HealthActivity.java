/*
 * Shows a health channel screen: a width-proportioned advertisement carousel above a list of
 * activity entries, with a search field that opens the search screen. The presenter from
 * createPresenter does the loading and calls back into this class through IHealthView, handing it
 * advertisement pictures, the activity list and the targets to open on clicks. fillData sizes the
 * advertisement area and then asks the presenter for the list, so views and the adapter must
 * already exist from initView. The lifecycle overrides start and stop carousel playback and report
 * resume and pause to MobclickAgent.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.InternalNewAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.iview.IHealthView;
import net.cyvitia.yylefu.mvp.presenter.HealthPresenter;
import net.cyvitia.yylefu.widget.NewestActivityScrollView;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementItemClick;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementModeView;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementOptions;
import net.cyvitia.yylefu.widget.advertisement.Pic;

/**
 *
 * 健康频道
 */
public class HealthActivity extends BaseActivity<HealthPresenter> implements IHealthView, NewestActivityScrollView.OnScrollListener {

    private View mIndictor;

    private String[] mTags = new String[] {
            "new", "old"
    };

    /**
     * Static launcher: starts this screen from the given Activity with an explicit intent that
     * carries no extras.
     */
    public static void actionHealthActivity(Activity context) {
        Intent intent = new Intent(context, HealthActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void hideDialog() {
        hideDialogOfLoading();
    }

    @Override
    public void showDialog() {
        showDialogOfLoading(false);
    }

    @Override
    public void hideReloadView() {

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
    protected void onReloadButtonClick(View v) {

    }

    @Override
    protected HealthPresenter createPresenter() {
        return new HealthPresenter();
    }

    private BaseFragment mFragment;
    private BaseFragment old;

    @Override
    public Object getTitleString() {
        return "养生";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_tour;
    }

    private AdvertisementModeView mAdvertisementModeView;
    private RelativeLayout mAdvertisementRLRoot;
    private RelativeLayout mAdvertisementRL;
    private EditText mEtSearch;
    private LinearLayout mLLMain;

    private NewestActivityScrollView mScrollView;
    private ListView mlist;
    private InternalNewAdapter mAdapter;

    @Override
    protected void initView() {
        mAdvertisementModeView = new AdvertisementModeView(this);
        mAdvertisementRLRoot = (RelativeLayout) findViewById(R.id.rl_advertisement_root);
        mAdvertisementRL = (RelativeLayout) findViewById(R.id.rl_advertisement);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mLLMain = (LinearLayout) findViewById(R.id.ll_main);
        mScrollView = (NewestActivityScrollView) findViewById(R.id.scrollview);
        mlist = (ListView) findViewById(R.id.listview);
        // The adapter starts with no data; getActivityList fills it once the presenter delivers
        // results.
        mAdapter = new InternalNewAdapter(this, null);
        mlist.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mScrollView.setOnScrollListener(this);
        // Calls onScroll with the current scroll offset after every layout pass of the main
        // container, so scroll-dependent handling also runs when content size changes without any
        // scrolling; the listener is never removed.
        mLLMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(mScrollView.getScrollY());
            }
        });
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageSearchActivity.actionHomepageSearchActivity(HealthActivity.this);
            }
        });
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click handling is left to the presenter, which is expected to answer through
                // onItemClick with the display settings to use.
                presenter.onItemClick(HealthActivity.this, parent, view, position, id);
            }
        });

    }

    @Override
    protected void fillData() {
        // Fixes the advertisement container's height before requesting data, so the carousel
        // arrives into an area that already has its final size.
        initAdvertisementHeight();
        presenter.getActivityList(HealthActivity.this);
    }


    @Override
    public void onScroll(int scrollY) {

    }



    /**
     * 显示广告图
     * @param list
     */
    @Override
    public void showAdvertisement(final ArrayList<Pic> list) {

        // Builds the carousel from the fixed layouts in getAdvertisementOptions; clicks on a null
        // picture are ignored, and the rest go to the presenter, which may answer through toGoWeb.
        AdvertisementOptions advertisementOptions = getAdvertisementOptions();
        View view = mAdvertisementModeView.getView(advertisementOptions, list, new AdvertisementItemClick() {
            @Override
            public void onClick(View view, Pic pic) {
                if (pic != null) {
                    presenter.toGoWeb(HealthActivity.this, pic);
                }
            }
        });
        // Clearing first makes repeated calls replace the carousel instead of stacking several
        // inside the container.
        mAdvertisementRL.removeAllViews();
        mAdvertisementRL.addView(view);

    }

    @Override
    public void toGoWeb(Pic pic, String url) {
        // The picture's imageTitle becomes the title passed to the web screen, with the URL chosen
        // by the presenter.
        WebActivity.actionWebActivity(this, pic.imageTitle, url);
    }

    @Override
    public void toGoWebLogic(Base base, String type, int dayOrNight, int fontSize, String url) {
        // Forwards the presenter's content type, day or night mode and font size unchanged to the
        // logic web screen.
        WebLogicActivity.actionWebLogicActivity(this, type, dayOrNight, fontSize, base, url , 5);
    }

    /**
     * 活动信息
     * @param bean
     */
    @Override
    public void getActivityList(ActivityBean.DataEntity.ActivityEntity bean) {
        // Replaces the adapter's data with the entity's list; a null bean would throw here.
        mAdapter.setData(bean.list);
    }

    @Override
    public void onItemClick(ActivityBean.DataEntity.ActivityEntity.ListEntity bean, int dayOrNight, int fontSize) {
        // Opens the chosen entry in the logic web screen under the fixed type "huodong", using the
        // presenter's display settings.
        WebLogicActivity.actionWebLogicActivity(this, "huodong", dayOrNight, fontSize, bean ,5);
    }

    /**
     * Only the carousel container and page item layouts are set; every other option keeps the
     * AdvertisementOptions defaults.
     */
    private AdvertisementOptions getAdvertisementOptions() {
        AdvertisementOptions advertisementOptions = new AdvertisementOptions();
        advertisementOptions.layoutViewPager = R.layout.layout_homepage_advertisement;
        advertisementOptions.layoutViewPagerItemImage = R.layout.item_homepage_viewpager_advertisement;
        return advertisementOptions;
    }

    /**
     * 广告位高度设置
     */
    private void initAdvertisementHeight() {
        // Height is 0.618 times the screen width, truncated to an int: a 1080-pixel-wide screen
        // gives 667.44, so 667 pixels.
        int real = getResources().getDisplayMetrics().widthPixels;
        int realHeight = (int) (real * 0.618);
        // Writes into the root's existing layout params object rather than assigning new params.
        mAdvertisementRLRoot.getLayoutParams().height = realHeight;
    }

    @Override
    public void onResume() {
        // The null check covers a resume before initView has created the carousel view.
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.startPlay();
        }
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops carousel playback while the screen is not in the foreground, paired with the
        // startPlay in onResume.
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.stopPlay();
        }
        MobclickAgent.onPause(this);
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Stops playback once more on destroy, so the carousel is not left running after this
        // screen is gone.
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.stopPlay();
        }
        super.onDestroy();
    }

}
