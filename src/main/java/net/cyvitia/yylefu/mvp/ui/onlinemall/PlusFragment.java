/*
 * Builds the online mall home screen: an image banner, shortcut tiles that open category pages, a
 * goods list that loads more pages as the user scrolls, and a popup menu of categories.
 * PlusPresenter fetches the banner, the categories and the goods pages. Results come back through
 * the PlusFragmentView callbacks getBanner, getCategory and getList, which store or display them.
 * mListBeen is created in fillData, so getList and the list's item click rely on fillData having
 * run first. categoryinfo stays null until getCategory has delivered the categories, and both the
 * popup's adapter and its click handler read it.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.onlinemall.GoodCategoryAdapter;
import net.cyvitia.yylefu.adapter.onlinemall.OnlineMallPlusAdapter;
import net.cyvitia.yylefu.base.BaseFragmentOnlineMall;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.bean.ActivityCommonBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.BannerBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodCategoryBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodListBean;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodsDetailBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.PlusFragmentView;
import net.cyvitia.yylefu.mvp.presenter.onlinemall.PlusPresenter;
import net.cyvitia.yylefu.mvp.ui.ActivityDetailActivity;
import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.mvp.ui.WebLogicActivity;
import net.cyvitia.yylefu.mvp.ui.WebNewActivity;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.UpdateManager;
import net.cyvitia.yylefu.widget.FullListView;
import net.cyvitia.yylefu.widget.HomepageScrollView;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementModeView;

/**
 * 乐福优选页面
 */
public class PlusFragment extends BaseFragmentOnlineMall<PlusPresenter> implements PlusFragmentView {

    private LinearLayout mLLTab, mLLTabTrue, mLLTab2, mLLTabTrue2, mLLMain;
    private Banner banner;

    /**
     * 目前显示的页码Index
     */
    private int pageIndex = 1;
    /**
     * Adapter for the goods list; it is given the whole accumulated mListBeen after every page.
     */
    private OnlineMallPlusAdapter mAdapter;
    /**
     * Goods from every page loaded so far, in arrival order; getList appends to it and never
     * clears it.
     */
    private List<GoodListBean.Data> mListBeen;

    private RelativeLayout mAdvertisementRL, mAdvertisementRLRoot;//小广告
    private AdvertisementModeView mAdvertisementModeView;//广播图容器

    private HomepageScrollView mScrollView;

    private PtrListView mlist;
    private EditText mEtSearch;
    private ImageView mIvCall;
    private View contentView;
    private PopupWindow popupWindow;
    private GoodCategoryAdapter popupAdapter;
    /**
     * Category list from the latest getCategory response; the popup's adapter and its click
     * handler both index into it.
     */
    private ArrayList<GoodCategoryBean.Data> categoryinfo;

    /**
     * Shortcut tiles. Each one opens HealthFoodActivity with a title and a number, except the
     * flash-sale tile, which opens KillPriceActivity.
     */
    private LinearLayout tv_huahuaniu,tv_allgoods, tv_daily, tv_healthfood, tv_killprice;

    private UpdateManager manager;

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

    /**
     * Reloading only asks for the banner again; goods pages are not requested here.
     */
    @Override
    protected void onReloadButtonClick(View v) {
        loadNetData(false);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(this.getActivity(), msg);
    }

    @Override
    protected PlusPresenter createPresenter() {
        return new PlusPresenter();
    }

    @Override
    public Object getTitleString() {
        return "乐福优选";
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_onlinemall_plus;
    }

    @Override
    protected void initView(View view) {
        // Assigns the handler field inherited from the base class, bound to this fragment.
        mHandler = new FragmentHandler(PlusFragment.this);
        mAdvertisementModeView = new AdvertisementModeView(getActivity());

        mAdvertisementRLRoot = (RelativeLayout) view.findViewById(R.id.rl_advertisement_root);
        mAdvertisementRL = (RelativeLayout) view.findViewById(R.id.rl_advertisement);
        mScrollView = (HomepageScrollView) view.findViewById(R.id.scrollview);

        mLLTabTrue = (LinearLayout) view.findViewById(R.id.ll_tab_true);
        mLLTabTrue2 = (LinearLayout) view.findViewById(R.id.ll_tab_true_2);
        mLLTab = (LinearLayout) view.findViewById(R.id.ll_tab);
        mLLTab2 = (LinearLayout) view.findViewById(R.id.ll_tab_2);
        mLLMain = (LinearLayout) view.findViewById(R.id.ll_main);


        mIvCall = (ImageView) view.findViewById(R.id.iv_left_true);
        mEtSearch = (EditText) view.findViewById(R.id.et_search_true);
        mlist = (PtrListView) view.findViewById(R.id.listview);
        // The header is added before setAdapter, and it shifts list positions by one, which the
        // item click handler accounts for.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view2 = inflater.inflate(R.layout.fragment_onlinemall_plus_listheader, null);
        mlist.addHeaderView(view2);
        // Starts with no data; getList supplies the list once the first page arrives.
        mAdapter = new OnlineMallPlusAdapter(getActivity(), null);
        mlist.setAdapter(mAdapter);

        tv_allgoods = (LinearLayout) view.findViewById(R.id.tv_plus_allgoods);
        tv_daily = (LinearLayout) view.findViewById(R.id.tv_plus_daily);
        tv_healthfood = (LinearLayout) view.findViewById(R.id.tv_plus_healthfood);
        tv_killprice = (LinearLayout) view.findViewById(R.id.tv_plus_killprice);
        tv_huahuaniu= (LinearLayout) view.findViewById(R.id.tv_plus_huahuaniu);
        banner = (Banner) view.findViewById(R.id.banner);

    }

    @Override
    protected void setListener() {
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SearchGoodActivity.actionSearchGoodActivity(getActivity());
            }
        });//搜索框的点击

        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Turns a raw list position into an index into mListBeen. With one header,
                // position 1 becomes 0, and position 0 (the header) becomes -1 and is ignored.
                // Footer rows fall at or past size() and are also ignored.
                int mposition = position - mlist.getHeaderViewsCount();
                // 点击列表头或列表尾时不跳转
                if (mposition < 0 || mposition >= mListBeen.size()) {
                    return;
                }
                // Goods detail needs both pId and kId of the tapped item.
                GoodsDetailActivity.actionGoodsDetailActivity(getActivity(), mListBeen.get(mposition).pId, mListBeen.get(mposition).kId);
            }
        });//商品列表item的点击

        tv_healthfood.setOnClickListener(new View.OnClickListener() {//健康食品
            @Override
            public void onClick(View view) {
                // The number passed with each title differs per tile: 2 here, 3 for daily goods, 0
                // for all goods and 4 for the huahuaniu area.
                HealthFoodActivity.actionHealthFoodActivity(getActivity(), "健康食品",2);
            }
        });
        tv_daily.setOnClickListener(new View.OnClickListener() {//日常百货
            @Override
            public void onClick(View view) {
                HealthFoodActivity.actionHealthFoodActivity(getActivity(), "日常百货",3);
            }
        });
        tv_allgoods.setOnClickListener(new View.OnClickListener() {//全部商品
            @Override
            public void onClick(View view) {
                HealthFoodActivity.actionHealthFoodActivity(getActivity(), "全部商品",0);
            }
        });
        tv_huahuaniu.setOnClickListener(new View.OnClickListener() {//花花牛专区
            @Override
            public void onClick(View view) {
                HealthFoodActivity.actionHealthFoodActivity(getActivity(), "花花牛专区",4);
            }
        });
        tv_killprice.setOnClickListener(new View.OnClickListener() {//秒杀
            @Override
            public void onClick(View view) {
                KillPriceActivity.actionKillPriceActivity(getActivity());
            }
        });
        mlist.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The page number is raised before the request, so the first load-more after page
                // 1 asks for page 2. Nothing in this class resets it.
                pageIndex++;
                presenter.getList(getActivity(), pageIndex);
            }
        });

        mIvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is rebuilt on every tap from the current categoryinfo and then
                // anchored below the call icon.
                showPopwindow();
                popupWindow.showAsDropDown(mIvCall);
            }
        });

        // Categories are requested once, while listeners are wired. getCategory stores the reply
        // for the popup.
        presenter.getCategory(getActivity());
    }

    @Override
    public void getCategory(GoodCategoryBean bean) {
        // The cast requires the runtime type of bean.data to be ArrayList; any other List type
        // throws ClassCastException.
        categoryinfo = (ArrayList<GoodCategoryBean.Data>) bean.data;
    }

    private void showPopwindow() {

        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_onlinemall_category, null);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setFocusable(true);

        // PopupWindow needs a background drawable for outside touches to dismiss it, so an empty
        // one is set before enabling outside touch.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // This local list is the popup's own list and hides the goods list field of the same name
        // inside this method.
        FullListView mlist = (FullListView) contentView.findViewById(R.id.listview);
        popupAdapter = new GoodCategoryAdapter(getActivity(),categoryinfo);
        mlist.setAdapter(popupAdapter);
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The popup closes before navigating. Index i maps straight into categoryinfo
                // because this list has no header.
                popupWindow.dismiss();
                HealthFoodActivity.actionHealthFoodActivity(getActivity(), categoryinfo.get(i).name,categoryinfo.get(i).id);
            }
        });
    }

    @Override
    public void onItemClick(ActivityBean.DataEntity.ActivityEntity.ListEntity bean, int dayOrNight, int fontSize) {
        if (bean.h5.length() > 4) {//当传回有网址内容时  https  http    加上头
            if (bean.h5.substring(0, 4).equals("http")) {//跳转活动详情
                ActivityCommonBean.MyData data = new ActivityCommonBean.MyData();
                data.h5 = bean.h5;
                // The detail page is always opened with enrolling turned off.
                data.isCanEnroll = 0;
                ActivityDetailActivity.actionActivityDetailActivity(getActivity(), data, "活动");
            } else {//跳转活动详情
                //加上样式字符串
                WebLogicActivity.actionWebLogicActivity(getActivity(), "huodong", dayOrNight, fontSize, bean, 1);
            }
        } else {//跳转活动详情
            //加上样式字符串
            WebLogicActivity.actionWebLogicActivity(getActivity(), "huodong", dayOrNight, fontSize, bean, 1);
        }
    }

    @Override
    protected void fillData() {
        // The list must exist before the first page request, because getList appends to it.
        mListBeen = new ArrayList<>();
        loadNetData(false);
        // Requests the banner first, then the first goods page, since pageIndex is still 1 here.
        presenter.getList(getActivity(), pageIndex);
    }

    private void loadNetData(boolean isRefresh) {
        presenter.getBannerInfo(getActivity());//横幅广播图
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // Opens the system screen where the user can allow this package to install unknown apps,
        // which exists from Android 8.0. The result comes back with request code 10086.
        Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
        //注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 10086);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断是否是8.0新增的安装未知应用权限设置
        if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            manager.showDownloadDialog();
        }
    }

    @Override
    public void stopListRefresh() {

    }


    @Override
    public void getList(GoodListBean data) {
        // Each page is appended, then the adapter is handed the full list, so rows accumulate
        // across pages.
        mListBeen.addAll(data.data);
        mAdapter.setData(mListBeen);
    }

    @Override
    public void getBanner(BannerBean bean) {
        // The image list is built in the same order as list, so a banner click position indexes
        // list directly.
        List images = new ArrayList<>();
        final ArrayList<BannerBean.Data> list = (ArrayList<BannerBean.Data>) bean.data;
        for (int i = 0; i < list.size(); i++) {
            images.add(list.get(i).imgPath);
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        // Each slide stays for 5000 ms.
        banner.setDelayTime(5000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // bannerType selects the action. For 1, parameter must be a String URL. For 2, it
                // must convert to an object that carries pId and kId. 0 and unknown values do
                // nothing.
                switch (list.get(position).bannerType) {
                    case 0://无动作
                        break;
                    case 1://跳转网页
                        String h5 = (String) list.get(position).parameter;
                        WebNewActivity.actionWebNewActivity(getActivity(),h5);
                        break;
                    case 2://跳转商品详情
                        Gson gson2 = new Gson();
                        // parameter is turned into a Gson JSON tree and read back as
                        // GoodsDetailBean.Data. getAsJsonObject throws if parameter does not
                        // serialize to a JSON object.
                        JsonObject jsonObject =gson2.toJsonTree(list.get(position).parameter).getAsJsonObject();
                        GoodsDetailBean.Data data = gson2.fromJson(jsonObject, GoodsDetailBean.Data.class);
                        GoodsDetailActivity.actionGoodsDetailActivity(getActivity(), data.pId, data.kId);
                        break;
                    case 3://跳转秒杀
                        KillPriceActivity.actionKillPriceActivity(getActivity());
                        break;
                    case 4://跳转花花牛充值
                        // Recharging needs a logged-in account; otherwise the login screen opens
                        // instead.
                        if (AccountUtil.isLogin(getActivity())){
                            RechargeActivity.actionRechargeActivity(getActivity());
                        }else {
                            goToLogin();
                        }
                        break;
                    default://无动作
                        break;
                }
            }
        });
        // start is called only after the loader, images, delay and listener are all set, so the
        // banner begins with that configuration.
        banner.start();
    }

    private void goToLogin() {
        // LoginActivity is opened with the value 2.
        LoginActivity.actionLoginActivity(getActivity(), 2);
    }

    @Override
    public void noMoreInfos() {
        // Turns off pull-to-load and shows a "no more data" footer; setCanLoadMore turns it back
        // on.
        mlist.setPullLoadEnable(false);
        mlist.stopLoadMore("没有更多数据了");
    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void stopLoadMore() {
        mlist.stopLoadMore();
    }

    @Override
    public void setCanLoadMore() {
        mlist.setPullLoadEnable(true);
        mlist.stopLoadMore("加载更多");
    }


    @Override
    public void onResume() {
        // The advertisement view plays only while the fragment is resumed. It stops in onPause and
        // again in onDestroyView, with each call guarded against a null view.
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
        if (mAdvertisementModeView != null) {
            mAdvertisementModeView.stopPlay();
        }
        super.onDestroyView();
    }
}
