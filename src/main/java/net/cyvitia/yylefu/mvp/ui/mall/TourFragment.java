/*
 * Shows a tour page with an advertisement carousel above a list of activities, and routes taps on
 * ads, the search box and list rows to search or web screens. initView builds the carousel helper,
 * looks up the views and attaches an adapter that starts with no data, so setListener and fillData
 * depend on it having run first. fillData sizes the ad area and asks TourPresenter for the
 * activity list. The presenter answers through the ITourView callbacks, which fill the adapter or
 * open WebActivity or WebLogicActivity. The lifecycle overrides start the carousel on resume, stop
 * it on pause and destroy, and report each resume and pause to MobclickAgent.
 */
package net.cyvitia.yylefu.mvp.ui.mall;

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
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.iview.ITourView;
import net.cyvitia.yylefu.mvp.presenter.TourPresenter;
import net.cyvitia.yylefu.mvp.ui.HomepageSearchActivity;
import net.cyvitia.yylefu.mvp.ui.WebActivity;
import net.cyvitia.yylefu.mvp.ui.WebLogicActivity;
import net.cyvitia.yylefu.widget.NewestActivityScrollView;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementItemClick;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementModeView;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementOptions;
import net.cyvitia.yylefu.widget.advertisement.Pic;

/**
 * A fragement represents a part of the main interface activity.
 */
public class TourFragment extends BaseFragment<TourPresenter> implements ITourView, NewestActivityScrollView.OnScrollListener {

    /**
     * Creates the carousel page views; showAdvertisement places its result inside
     * mAdvertisementRL, and the lifecycle methods start and stop its playback.
     */
    private AdvertisementModeView mAdvertisementModeView;
    /**
     * Outer ad container whose height initAdvertisementHeight sets from the screen width.
     */
    private RelativeLayout mAdvertisementRLRoot;
    private RelativeLayout mAdvertisementRL;
    private EditText mEtSearch;
    private LinearLayout mLLMain;
    private NewestActivityScrollView mScrollView;
    private View mIndictor;
    /**
     * Activity list; its rows come from mAdapter, and taps on them go to the presenter.
     */
    private ListView mlist;
    private InternalNewAdapter mAdapter;

    private String mTags[] = {"new",
            "old"};

    private BaseFragment mFragment;
    private BaseFragment old;


    @Override
    protected void onReloadButtonClick(View v) {

    }

    @Override
    protected TourPresenter createPresenter() {
        return new TourPresenter();
    }

    @Override protected int getContentView() {
        return R.layout.activity_tour;
    }

    @Override protected void initView(View view) {
        mAdvertisementModeView = new AdvertisementModeView(getActivity());  //广告初始化
        mAdvertisementRLRoot = (RelativeLayout) view.findViewById(R.id.rl_advertisement_root);
        mAdvertisementRL = (RelativeLayout) view.findViewById(R.id.rl_advertisement);
        mEtSearch = (EditText) view.findViewById(R.id.et_search);
        mLLMain = (LinearLayout) view.findViewById(R.id.ll_main);
        mScrollView = (NewestActivityScrollView) view.findViewById(R.id.scrollview);
        mlist = (ListView)view.findViewById(R.id.listview);
        mAdapter = new InternalNewAdapter(getActivity(),null);
        mlist.setAdapter(mAdapter);
    }

    @Override protected void setListener() {
        mScrollView.setOnScrollListener(this);
        // Each global layout pass of the main layout passes the current scroll offset to onScroll,
        // so onScroll also runs when content changes size without the user scrolling.
        mLLMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(mScrollView.getScrollY());
            }
        });
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageSearchActivity.actionHomepageSearchActivity(getActivity());
            }
        });
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The presenter receives the tap and calls back onItemClick with the chosen bean
                // and display settings.
                presenter.onItemClick(getActivity(),parent,view,position,id);
            }
        });
    }

    @Override protected void fillData() {
        // Sizes the ad area before the list request is sent, so the container has its final height
        // before any carousel is attached.
        initAdvertisementHeight();
        presenter.getActivityList(getActivity());
    }

    @Override
    public void onScroll(int scrollY) {

    }

    @Override
    public void showAdvertisement(ArrayList<Pic> advertisementUrsl) {
        AdvertisementOptions options = getAdvertisementOptions();
        // Builds the carousel from the page layouts in getAdvertisementOptions; ad taps are handed
        // to the presenter, which calls back toGoWeb.
        View adView = mAdvertisementModeView.getView(options, advertisementUrsl, new AdvertisementItemClick() {
            @Override
            public void onClick(View view, Pic pic) {
                // A tap without a Pic is ignored, so the presenter never receives null.
                if(pic != null) {
                    presenter.toGoWeb(getActivity(),pic);
                }
            }
        });
        // Clears the previous carousel first, so repeated calls replace it instead of stacking new
        // ones beside it.
        mAdvertisementRL.removeAllViews();
        mAdvertisementRL.addView(adView);
    }

    @Override
    public void toGoWeb(Pic pic,String url) {
        // Uses the ad's imageTitle as the title of the web page.
        WebActivity.actionWebActivity(getActivity(), pic.imageTitle,url);
    }

    @Override
    public void toGoWebLogic(Base base, String type, int dayOrNight, int fontSize, String url) {
        WebLogicActivity.actionWebLogicActivity(getActivity(), type, dayOrNight, fontSize, base, url, 3);
    }

    @Override
    public void getActivityList(ActivityBean.DataEntity.ActivityEntity data) {
        // Replaces the whole list with this response's entries; data must not be null, because its
        // list field is read directly.
        mAdapter.setData(data.list);
    }

    @Override
    public void onItemClick(ActivityBean.DataEntity.ActivityEntity.ListEntity bean,int dayOrNight,int fontSize) {
        WebLogicActivity.actionWebLogicActivity(getActivity(),"huodong",dayOrNight,fontSize,bean,3);
    }

    @Override
    public Object getTitleString() {
        return null;
    }


    /**
     * 获取广告翻页期配置
     *
     * @return
     */
    private AdvertisementOptions getAdvertisementOptions() {
        AdvertisementOptions options = new AdvertisementOptions();
        options.layoutViewPager = R.layout.layout_homepage_advertisement;
        options.layoutViewPagerItemImage = R.layout.item_homepage_viewpager_advertisement;
        return options;
    }

    /**
     * 初始化广告高度（以宽的0.618为高）
     */
    private void initAdvertisementHeight() {
        // Height is the screen width times 0.618, cast down to an int: a 1080-pixel-wide screen
        // gives 667.44, stored as 667.
        int realHeight = (int) ((getResources().getDisplayMetrics().widthPixels * 0.618));
        // Changes the existing layout params in place instead of assigning new ones.
        mAdvertisementRLRoot.getLayoutParams().height = realHeight;
    }

    @Override public void onResume() {
        // Skips the call when initView has not yet created the carousel helper.
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.startPlay();
        }
        MobclickAgent.onResume(getActivity());
        super.onResume();

    }

    @Override public void onPause() {
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.stopPlay();
        }
        MobclickAgent.onPause(getActivity());

        super.onPause();
    }

    @Override public void onDestroy() {
        // Playback is stopped again here as well as in onPause.
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.stopPlay();
        }
        super.onDestroy();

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
    public void showMsg(String toastText) {
        ToastUtil.showShort(getActivity(), toastText);
    }

}
