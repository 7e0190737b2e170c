/*
 * Builds a travel screen with a banner of advertisement pictures sized from the screen width, a
 * search box that opens the search screen, and a list of activities. fillData sets the banner
 * height and then asks TourPresenter for the activity list. The ITourView methods receive the
 * results: they fill the adapter, replace the banner view, or open web screens. Clicks on the list
 * and the banner go to the presenter. Banner playback starts in onResume and stops in onPause and
 * onDestroy.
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
import net.cyvitia.yylefu.mvp.iview.ITourView;
import net.cyvitia.yylefu.mvp.presenter.TourPresenter;
import net.cyvitia.yylefu.widget.NewestActivityScrollView;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementItemClick;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementModeView;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementOptions;
import net.cyvitia.yylefu.widget.advertisement.Pic;

public class TourActivity extends BaseActivity<TourPresenter> implements ITourView,
        NewestActivityScrollView.OnScrollListener {
    private AdvertisementModeView mAdvertisementModeView;
    private RelativeLayout mAdvertisementRLRoot;
    private RelativeLayout mAdvertisementRL;
    // 搜索框
    private EditText mEtSearch;
    // 最外层的容器
    private LinearLayout mLLMain;
    private InternalNewAdapter mAdapter;
    //新版的 可以滚动的
    private NewestActivityScrollView mScrollView;
    private ListView mlist;
    private View mIndictor;

    private BaseFragment old;
    private BaseFragment mFragment;
    private String[] mTags = new String[]{"new", "old"};

    /**
     * 启动TourActivity
     *
     * @param activity
     */
    public static void actionTourActivity(Activity activity) {
        // The caller is an Activity context, so the screen can be started without a new-task flag.
        Intent intent = new Intent(activity, TourActivity.class);
        activity.startActivity(intent);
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
    protected TourPresenter createPresenter() {
        return new TourPresenter();
    }

    @Override
    public Object getTitleString() {
        return "旅游";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_tour;
    }

    @Override
    protected void initView() {
        mAdvertisementModeView = new AdvertisementModeView(this);
        mAdvertisementRLRoot = (RelativeLayout) findViewById(R.id.rl_advertisement_root);
        mAdvertisementRL = (RelativeLayout) findViewById(R.id.rl_advertisement);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mLLMain = (LinearLayout) findViewById(R.id.ll_main);
        mScrollView = (NewestActivityScrollView) findViewById(R.id.scrollview);
        mlist = (ListView) findViewById(R.id.listview);
        // The adapter starts with no data. getActivityList supplies the rows later through
        // setData.
        mAdapter = new InternalNewAdapter(this, null);

        mlist.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mScrollView.setOnScrollListener(this);

        // This listener is never removed, so it runs after every layout pass of the main
        // container. On each pass it reports the current scroll offset, so onScroll also sees the
        // position when the layout changes without a scroll.
        mLLMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                TourActivity.this.onScroll(mScrollView.getScrollY());
            }
        });

        // 搜索
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageSearchActivity.actionHomepageSearchActivity(TourActivity.this);
            }
        });

        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All raw click arguments go to the presenter unchanged, and the presenter decides
                // what to open.
                presenter.onItemClick(TourActivity.this, parent, view, position, id);
            }
        });
    }

    @Override
    protected void fillData() {
        // This needs mAdvertisementRLRoot, which initView looks up. It runs before the list
        // request, so the banner root already has its height when content arrives.
        initAdvertisementHeight();
        presenter.getActivityList(TourActivity.this);

    }

    @Override
    public void onScroll(int scrollY) {


    }

    @Override
    public void showAdvertisement(ArrayList<Pic> advertisementUrsl) {

        AdvertisementOptions options = getAdvertisementOptions();
        // A new banner view is built on each call. A null picture in a click is ignored, so
        // toGoWeb never gets a null pic from the banner.
        View adView = mAdvertisementModeView.getView(options, advertisementUrsl, new AdvertisementItemClick() {
            @Override
            public void onClick(View view, Pic pic) {
                if (null != pic) {
                    presenter.toGoWeb(TourActivity.this, pic);
                }
            }
        });
        // Old children are removed first, so a repeated call replaces the banner instead of
        // stacking a second one.
        mAdvertisementRL.removeAllViews();
        mAdvertisementRL.addView(adView);
    }

    @Override
    public void toGoWeb(Pic pic, String url) {
        // 跳转到网页中
        WebActivity.actionWebActivity(this, pic.imageTitle, url);

    }

    @Override
    public void toGoWebLogic(Base bean, String from, int dayOrNight, int fontSize, String title) {
        // 动态跳转到不同的webLogic中
        WebLogicActivity.actionWebLogicActivity(this, from, dayOrNight, fontSize, bean, title, 3);

    }

    @Override
    public void getActivityList(ActivityBean.DataEntity.ActivityEntity data) {
        // This replaces the whole list with data.list, so data itself must not be null.
        mAdapter.setData(data.list);
    }

    @Override
    public void onItemClick(ActivityBean.DataEntity.ActivityEntity.ListEntity bean, int dayOrNight, int fontSize) {
        // The source tag "huodong" is fixed here instead of coming from a parameter, unlike
        // toGoWebLogic.
        WebLogicActivity.actionWebLogicActivity(this, "huodong", dayOrNight, fontSize, bean, 3);
    }

    /**
     * 广告位自动轮换配置
     */
    private AdvertisementOptions getAdvertisementOptions() {
        AdvertisementOptions options = new AdvertisementOptions();
        // Both layouts are the homepage banner layouts, so this banner looks the same as the home
        // screen's.
        options.layoutViewPager = R.layout.layout_homepage_advertisement;
        options.layoutViewPagerItemImage = R.layout.item_homepage_viewpager_advertisement;
        return options;
    }

    /**
     * 广告位的高度是按照 width*0.618 来自适应的
     */
    private void initAdvertisementHeight() {
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // The cast truncates toward zero. For example, a width of 1080 px gives 1080 * 0.618 =
        // 667.44, which becomes 667 px.
        int realHeight = (int) (widthPixels * 0.618);
        // The existing LayoutParams object is changed in place and setLayoutParams is not called.
        // The new height only takes effect when the next layout pass reads it, which happens here
        // because this runs during setup.
        mAdvertisementRLRoot.getLayoutParams().height = realHeight;
    }

    @Override
    public void onResume() {
        // The null check covers a resume that happens before initView has created the banner view.
        if (null != mAdvertisementModeView)
            mAdvertisementModeView.startPlay();
        // Umeng analytics needs onResume and onPause in pairs to measure page sessions.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        // Playback stops while the screen is hidden, and it restarts in onResume.
        if (null != mAdvertisementModeView)
            mAdvertisementModeView.stopPlay();
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // 广告位
        if (null != mAdvertisementModeView)
            mAdvertisementModeView.stopPlay();
        super.onDestroy();
    }
}
