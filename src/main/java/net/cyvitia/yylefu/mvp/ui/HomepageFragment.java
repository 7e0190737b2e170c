/*
 * Drives the app's home screen: a pull-to-refresh scroll page with an advertisement banner, a
 * search bar, shortcut tabs and an activity list, all filled through HomepagePresenter. fillData
 * starts the first load, and the presenter calls back into the IHomepageView methods here. A
 * successful homepage load fills the list adapter and then asks for the version, which can lead to
 * the update dialog and the install-permission flow. The scroll listener keeps a floating search
 * bar pinned at the placeholder's position or the viewport top, and recolors it by display mode.
 * The advertisement view starts and stops playing with the fragment lifecycle.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.HomepageAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.dialog.HintDialog;
import net.cyvitia.yylefu.dialog.UpdateDialog;
import net.cyvitia.yylefu.mvp.VersionInfo;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.bean.ActivityCommonBean;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.iview.IHomepageView;
import net.cyvitia.yylefu.mvp.presenter.HomepagePresenter;
import net.cyvitia.yylefu.mvp.ui.onlinemall.MallActivity;
import net.cyvitia.yylefu.util.DensityUtils;
import net.cyvitia.yylefu.util.TypeUtils;
import net.cyvitia.yylefu.util.UpdateManager;
import net.cyvitia.yylefu.widget.FullListView;
import net.cyvitia.yylefu.widget.HomepagePtrClassicDefaultHeader;
import net.cyvitia.yylefu.widget.HomepagePtrClassicFrameLayout;
import net.cyvitia.yylefu.widget.HomepageScrollView;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementItemClick;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementModeView;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementOptions;
import net.cyvitia.yylefu.widget.advertisement.Pic;

public class HomepageFragment extends BaseFragment<HomepagePresenter> implements IHomepageView, HomepageScrollView.OnScrollListener {

    /**
     * Scroll container whose offset decides both where the floating bar is laid out and which
     * color set it uses.
     */
    private HomepageScrollView mScrollView;
    /**
     * Floating search bar that onScroll moves by hand with layout(); it is painted together with
     * mLLTabTrue2.
     */
    private LinearLayout       mLLTabTrue;
    private LinearLayout       mLLTabTrue2;
    /**
     * Placeholder inside the scroll content; only its getTop() is read, as the point where the
     * floating bar starts to stick.
     */
    private LinearLayout       mLLTab;
    private LinearLayout       mLLTab2;
    private LinearLayout       mLLMain;

    private ImageView mIvCall;
    private ImageView mIvCode;
    private EditText  mEtSearch;

    private RelativeLayout mAdvertisementRLRoot;
    private RelativeLayout mAdvertisementRL;
    private AdvertisementModeView mAdvertisementModeView;

    private HomepagePtrClassicFrameLayout mPtrClassicFrameLayout;
    private FullListView                  mlist;
    private HomepageAdapter               mAdapter;

    private TextView tv_allage;
    private TextView tv_apartment;
    private TextView tv_happyschool;
    private TextView tv_lifehouse;
    private TextView tv_tour;
    private TextView tv_pointsmall;

    /**
     * Pixel offset for half a dp, set in fillData; scroll() moves the scroll view to this
     * position.
     */
    private int distance;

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
    protected void onReloadButtonClick(View v) {
        loadNetData(false);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    protected HomepagePresenter createPresenter() {
        return new HomepagePresenter();
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initView(View view) {
        // mHandler must be assigned before the refresh header can call scroll(), which posts to
        // it.
        mHandler = new FragmentHandler(this);
        // Built in code, not taken from the layout; showAdvertisement adds its view into
        // mAdvertisementRL, and the lifecycle methods start and stop it.
        mAdvertisementModeView = new AdvertisementModeView(getActivity());
        mAdvertisementRLRoot = view.findViewById(R.id.rl_advertisement_root);
        mAdvertisementRL = view.findViewById(R.id.rl_advertisement);
        mScrollView = view.findViewById(R.id.scrollview);
        mLLTabTrue = view.findViewById(R.id.ll_tab_true);
        mLLTabTrue2 = view.findViewById(R.id.ll_tab_true_2);
        mLLTab = view.findViewById(R.id.ll_tab);
        mLLTab2 = view.findViewById(R.id.ll_tab_2);
        mLLMain = view.findViewById(R.id.ll_main);
        mIvCall = view.findViewById(R.id.iv_left_true);
        mIvCode = view.findViewById(R.id.iv_right_true);
        mEtSearch = view.findViewById(R.id.et_search_true);
        mPtrClassicFrameLayout = view.findViewById(R.id.ptr_fl);
        mlist = view.findViewById(R.id.listview);

        // The adapter starts with no data; getHomepageInfoSuccess fills it once the presenter's
        // load succeeds.
        mAdapter = new HomepageAdapter(getActivity(), null);
        mlist.setAdapter(mAdapter);

        tv_allage = view.findViewById(R.id.tv_homepage_allage);
        tv_apartment = view.findViewById(R.id.tv_homepage_apartment);
        tv_happyschool = view.findViewById(R.id.tv_homepage_happyschool);
        tv_lifehouse = view.findViewById(R.id.tv_homepage_lifehouse);
        tv_tour = view.findViewById(R.id.tv_homepage_tourhealth);
        tv_pointsmall = view.findViewById(R.id.tv_homepage_pointsmall);

        // Refresh settings and the handler must be set before the header is read below, since the
        // same frame layout owns both.
        setpullToRefresh();

        // The cast assumes the layout's refresh header is a HomepagePtrClassicDefaultHeader; any
        // other header type throws ClassCastException here.
        HomepagePtrClassicDefaultHeader mPtrClassicDefaultHeader = (HomepagePtrClassicDefaultHeader) mPtrClassicFrameLayout.getHeader();

        // When the header reports a scroll, scroll() is run, which puts the scroll view back at
        // the small fixed offset 100 ms later.
        mPtrClassicDefaultHeader.setListener(new HomepagePtrClassicDefaultHeader.HomepageScrollListener() {
            @Override
            public void onScroll() {
                scroll();
            }
        });

        // Sets the banner height from the screen width before the first layout, so the banner
        // keeps a 2:1 width-to-height shape.
        initAdvertisementHeight();

    }

    /**
     * Configures the refresh gesture: resistance 1.5 makes the pull travel slower than the finger,
     * and refresh starts once the pull reaches 1.2 times the header height. The loading header
     * stays up for at least 1000 ms and closes over 1000 ms. A new pull is not accepted while the
     * header is still closing.
     */
    private void setpullToRefresh() {
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setResistance(1.5f);
        mPtrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrameLayout.setLoadingMinTime(1000);
        mPtrClassicFrameLayout.setDurationToClose(200);
        mPtrClassicFrameLayout.setEnabledNextPtrAtOnce(false);
        mPtrClassicFrameLayout.setDurationToCloseHeader(1000);
        // With pullToRefresh off, the library starts the refresh when the finger is released past
        // the threshold, not while it is still pulling.
        mPtrClassicFrameLayout.setPullToRefresh(false);
        mPtrClassicFrameLayout.setKeepHeaderWhenRefresh(true);

        // Every completed pull reloads through the presenter with isRefresh true; stopListRefresh
        // is how the presenter ends the refreshing state.
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadNetData(true);
            }
        });
    }

    @Override
    protected void setListener() {
        mScrollView.setOnScrollListener(this);

        // Runs onScroll after every layout pass. The manual layout() placement of the floating bar
        // is undone when the parent lays out again, so it must be applied again each time.
        mLLMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(mScrollView.getScrollX(), mScrollView.getScrollY(), 0, 0);
            }
        });

        mIvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirm on this dialog leaves the login check and the emergency-call page to
                // the presenter, which answers through toGoCallPage or toGoLogin.
                final HintDialog hintDialog = new HintDialog(getActivity(), "是否使用紧急呼叫？", true);
                hintDialog.setConfirmListener(new HintDialog.OnHintDialogConfirmListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.isLoginOfCall(getActivity());
                    }
                });
            }
        });

        mIvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter checks login first and then calls back toGoCodePage or toGoLogin.
                presenter.isLogin(getActivity());
            }
        });

        tv_lifehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LifeHouseActivity.actionLifeHouseActivity(getActivity());
            }
        });

        tv_happyschool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HappySchoolActivity.actionHappySchoolActivity(getActivity());
            }
        });

        tv_tour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TourHealthActivity.actionTourHealthActivity(getActivity());
            }
        });

        tv_apartment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OldApartmentActivity.actionOldApartmentActivity(getActivity());
            }
        });

        tv_allage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllAgeActivity.actionAllAgeActivity(getActivity());
            }
        });

        tv_pointsmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument 0 is passed through unchanged to the mall screen.
                MallActivity.actionMallActivity(getActivity(), 0);
            }
        });

        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageSearchActivity.actionHomepageSearchActivity(getActivity());
            }
        });

        // Item clicks go to the presenter, which can call back onItemClick below with the bean and
        // the current display settings.
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presenter.onItemClick(getActivity(), parent, view, position, id);
            }
        });
    }

    /** 跳转系统活动 */
    @Override
    public void onItemClick(final ActivityBean.DataEntity.ActivityEntity.ListEntity bean, int dayOrNight, int fontSize) {
        if (bean.h5.length() > 4) {
            if (bean.h5.substring(0, 4).equals("http")) {
                ActivityCommonBean.MyData data = new ActivityCommonBean.MyData();
                data.h5 = bean.h5;
                // The detail page is opened with isCanEnroll set to 0 and is given only the h5
                // address from the bean.
                data.isCanEnroll =0;
                ActivityDetailActivity.actionActivityDetailActivity(getActivity(), data, "活动");
            } else {
                WebLogicActivity.actionWebLogicActivity(getActivity(), "huodong", dayOrNight, fontSize , bean,1);
            }
        } else {
            WebLogicActivity.actionWebLogicActivity(getActivity(), "huodong", dayOrNight, fontSize, bean,1);
        }
    }

    @Override
    protected void fillData() {
        // distance must be set before any header scroll callback runs scroll(). The first load
        // uses isRefresh false, the same as the reload button.
        distance = DensityUtils.dp2px(getActivity(), 0.5f);
        loadNetData(false);
    }

    /**
     * isRefresh is true only for a pull-to-refresh and false for the first load and for reload;
     * the presenter decides what the flag changes.
     */
    private void loadNetData(boolean isRefresh) {
        presenter.getHomepageInfo(this, isRefresh);
    }

    @Override
    public void toGoCodePage() {
        QRCodeActivity.actionQRCodeActivity(getActivity());
    }

    @Override
    public void toGoCallPage() {
        UrgencyActivity.actionUrgencyActivity(getActivity());
    }

    /**
     * Kept as a field so onActivityResult can reach the same UpdateManager after the user returns
     * from the permission settings.
     */
    private UpdateManager manager;

    @Override
    public void getVersionSuccess(VersionInfo response) {
        String versionCode = response.VersionCode;
        // A null or empty VersionCode skips the update check. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        if (versionCode != null && !versionCode.equals("")) {
            int version = Integer.parseInt(versionCode);
            manager = new UpdateManager(getActivity());
            manager.checkUpdate(version, response.FileUrl);
            // The listener opens a dialog that cannot be cancelled, whether by touching outside or
            // by back, so the user has to choose update or exit.
            manager.setOnIsUpDateListener(new UpdateManager.OnIsUpDateListener() {
                @Override
                public void upDate() {
                    UpdateDialog dialog = new UpdateDialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setListener(new UpdateDialog.OnDialogBackListener() {
                        @Override
                        public void back(boolean isUpdate) {
                            // On Android 8.0 (API 26) and above, installing a downloaded APK needs
                            // the unknown-sources permission. Without it, the user is sent to
                            // settings first, and the download starts from onActivityResult. On
                            // older versions, or with the permission already granted, the download
                            // dialog is shown right away.
                            if (isUpdate) {
                                // 安卓8.0新特性
                                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    boolean haveInstallPermission = getActivity().getPackageManager().canRequestPackageInstalls();
                                    if(!haveInstallPermission){
                                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                        builder.setTitle("提示");
                                        builder.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限");
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                    startInstallPermissionSettingActivity();
                                                }
                                            }
                                        });
                                        Dialog noticeDialog = builder.create();
                                        noticeDialog.show();
                                    } else {
                                        manager.showDownloadDialog();
                                    }
                                } else {
                                    manager.showDownloadDialog();
                                }

                            } else {
                                // Refusing the update finishes the activity, lets the analytics
                                // SDK record the process kill, and then ends the process with
                                // System.exit(0).
                                getActivity().finish();
                                MobclickAgent.onKillProcess(getActivity().getApplicationContext());
                                System.exit(0);
                            }
                        }
                    });
                    dialog.show();
                    // Called after dialog.show(). The size is taken from the full display: on a
                    // 1080x1920 screen the dialog becomes 864 wide and 480 high.
                    setDialogHeight(dialog);
                }
            });

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // The package: URI opens the settings page for this app's own unknown-sources switch, not
        // the global list.
        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // Request code 10086 is the only one onActivityResult acts on.
        startActivityForResult(intent, 10086);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The download dialog appears only when settings returns RESULT_OK with request code
        // 10086; any other result leaves the update unstarted.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10086:
                    manager.showDownloadDialog();
                    break;
            }
        }
    }

    private void setDialogHeight(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = (int) (d.getHeight() * 0.25);
        lp.width = (int) (d.getWidth() * 0.8);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void toGoLogin() {
        LoginActivity.actionLoginActivity(getActivity());
    }

    @Override
    public void onScroll(int l, int t, int oldl, int oldt) {
        // The bar sits at the larger of the scroll offset and the placeholder top. With the
        // placeholder at 300 px, a scroll of 120 keeps the bar at 300 over the placeholder, and a
        // scroll of 450 places it at 450, the top of the visible area, so it looks fixed.
        int top = mLLTab.getTop();
        int disableTitleY = Math.max(t, top);

        mLLTabTrue.layout(0, disableTitleY, mLLTabTrue.getWidth(), disableTitleY + mLLTabTrue.getHeight());

        // While the placeholder is still below the top of the view, the first color set is used;
        // once it reaches or passes the top, the second set and the white icons are used. Both
        // sets are chosen by the mode value from TypeUtils, and 10 and 11 share colors, as do 20
        // and 21. Any other mode value leaves the backgrounds as they were.
        if (top > t) {
            int mode = TypeUtils.getTypeValue(getActivity());
            switch (mode) {
                case 10:
                    mLLTabTrue.setBackgroundResource(R.color.color_F0F0F0);
                    mLLTabTrue2.setBackgroundResource(R.color.white);
                    mIvCall.setBackgroundResource(R.drawable.homepage_search_left);
                    mIvCode.setBackgroundResource(R.drawable.homepage_search_code);
                    break;
                case 11:
                    mLLTabTrue.setBackgroundResource(R.color.color_F0F0F0);
                    mLLTabTrue2.setBackgroundResource(R.color.white);
                    mIvCall.setBackgroundResource(R.drawable.homepage_search_left);
                    mIvCode.setBackgroundResource(R.drawable.homepage_search_code);
                    break;
                case 20:
                    mLLTabTrue.setBackgroundResource(R.color.black_171717);
                    mLLTabTrue2.setBackgroundResource(R.color.color_212121);
                    mIvCall.setBackgroundResource(R.drawable.homepage_search_left);
                    mIvCode.setBackgroundResource(R.drawable.homepage_search_code);
                    break;
                case 21:
                    mLLTabTrue.setBackgroundResource(R.color.black_171717);
                    mLLTabTrue2.setBackgroundResource(R.color.color_212121);
                    mIvCall.setBackgroundResource(R.drawable.homepage_search_left);
                    mIvCode.setBackgroundResource(R.drawable.homepage_search_code);
                    break;
            }
        } else {
            // The mode is read again on each scroll, so a change of display mode shows up the next
            // time the bar is laid out.
            int mode = TypeUtils.getTypeValue(getActivity());
            switch (mode) {
                case 10:
                    mLLTabTrue.setBackgroundResource(R.color.color_F06721);
                    mLLTabTrue2.setBackgroundResource(R.color.color_F06721);
                    mIvCall.setBackgroundResource(R.drawable.homepage_search_left_white);
                    mIvCode.setBackgroundResource(R.drawable.homepage_search_code_white);
                    break;
                case 11:
                    mLLTabTrue.setBackgroundResource(R.color.color_F06721);
                    mLLTabTrue2.setBackgroundResource(R.color.color_F06721);
                    mIvCall.setBackgroundResource(R.drawable.homepage_search_left_white);
                    mIvCode.setBackgroundResource(R.drawable.homepage_search_code_white);
                    break;
                case 20:
                    mLLTabTrue.setBackgroundResource(R.color.color_894D2E);
                    mLLTabTrue2.setBackgroundResource(R.color.color_894D2E);
                    mIvCall.setBackgroundResource(R.drawable.homepage_search_left_white);
                    mIvCode.setBackgroundResource(R.drawable.homepage_search_code_white);
                    break;
                case 21:
                    mLLTabTrue.setBackgroundResource(R.color.color_894D2E);
                    mLLTabTrue2.setBackgroundResource(R.color.color_894D2E);
                    mIvCall.setBackgroundResource(R.drawable.homepage_search_left_white);
                    mIvCode.setBackgroundResource(R.drawable.homepage_search_code_white);
                    break;
            }
        }
    }


    @Override
    public void stopListRefresh() {
        // Ends the refreshing state started by the pull handler, and the header closes with the
        // durations set in setpullToRefresh.
        mPtrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void getHomepageInfoSuccess(ActivityBean.DataEntity.ActivityEntity data) {
        // The version check runs only after a successful homepage load, so a failed load never
        // shows the update dialog.
        mAdapter.setData(data.list);
        presenter.getVersion(getActivity());
    }

    private void scroll() {
        // The 100 ms delay lets the refresh header's own movement finish before the content is
        // moved to the small distance offset.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, distance);
            }
        }, 100);
    }

    @Override
    public void showAdvertisement(ArrayList<Pic> advertisementUrsl) {
        AdvertisementOptions options =  getAdvertisementOptions();
        // A click on a banner page with a null Pic is ignored; otherwise the presenter decides the
        // destination and calls back toGoWeb or toGoWebLogic.
        View adView = mAdvertisementModeView.getView(options, advertisementUrsl, new AdvertisementItemClick() {
            @Override
            public void onClick(View view, Pic pic) {
                if (pic != null) {
                    presenter.toGoWeb(getActivity(), pic);
                }
            }
        });
        // Old children are cleared first, so each time new advertisements arrive the previous
        // banner is replaced, not added to.
        mAdvertisementRL.removeAllViews();
        mAdvertisementRL.addView(adView);
    }

    @Override
    public void toGoWeb(Pic pic, String url) {
        WebActivity.actionWebActivity(getActivity(), pic.imageTitle, url);
    }

    @Override
    public void toGoWebLogic(Base base, String type, int dayOrNight, int fontSize, String url) {
        WebLogicActivity.actionWebLogicActivity(getActivity(), type, dayOrNight, fontSize, base, url, 1);
    }

    /**
     * Only the two layout resources are set; all other AdvertisementOptions settings keep their
     * defaults.
     */
    private AdvertisementOptions getAdvertisementOptions() {
        AdvertisementOptions options = new AdvertisementOptions();
        options.layoutViewPager = R.layout.layout_homepage_advertisement;
        options.layoutViewPagerItemImage = R.layout.item_homepage_viewpager_advertisement;
        return options;
    }

    private void initAdvertisementHeight() {
        // Half the screen width in pixels: a 1080 px wide screen gives a 540 px tall banner.
        int realHeight = (int)(getResources().getDisplayMetrics().widthPixels * 0.5);
        mAdvertisementRLRoot.getLayoutParams().height = realHeight;
    }

    @Override
    public void onResume() {
        // The null checks guard lifecycle calls that might reach here before initView has created
        // the advertisement view.
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.startPlay();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.stopPlay();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Playing is stopped again when the view is destroyed, so the banner does not keep running
        // on a detached view.
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.stopPlay();
        }
        super.onDestroyView();
    }

    public interface ServiceBtnClickListener {
        void onServiceBtn();
    }

    public interface BuyCardBtnClickListener {
        void onBuyCardBtn();
    }
}
