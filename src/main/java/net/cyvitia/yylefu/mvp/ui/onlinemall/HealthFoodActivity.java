/*
 * Shows a paged, sortable list of goods for the category passed in by the launching intent. Every
 * fetch goes through presenter.getList with a sort code, a page number, an empty string and the
 * category. The presenter answers through the HealthFoodView callbacks. Its getList callback
 * either replaces or appends to mListBeen, depending on the isClearData flag that the triggering
 * action set. Pull-to-refresh and the composite, price and sales headers reset pageIndex to 1 and
 * clear the list. Load-more increments pageIndex and keeps the current sort, so fields such as
 * sort, pageIndex and isClearData are shared state between the listeners and the result callback.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PathMeasure;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.GridAdapterMall;
import net.cyvitia.yylefu.adapter.onlinemall.OnlineMallPlusAdapter;
import net.cyvitia.yylefu.base.BaseActivityOnlineMall;
import net.cyvitia.yylefu.mvp.bean.mall.CategoryBean;
import net.cyvitia.yylefu.mvp.bean.mall.ShoppingCartInfo;
import net.cyvitia.yylefu.mvp.bean.onlinemall.GoodListBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.HealthFoodView;
import net.cyvitia.yylefu.mvp.presenter.onlinemall.HealthFoodPresenter;
import net.cyvitia.yylefu.util.UIutils;

/**
 * 健康食品类
 */
public class HealthFoodActivity extends BaseActivityOnlineMall<HealthFoodPresenter> implements HealthFoodView {
    /**
     * Displays the goods and is handed mListBeen again after every result.
     */
    private OnlineMallPlusAdapter mAdapter;
    /**
     * Rows gathered across all loaded pages; item-click positions are looked up here, so it must
     * match what the adapter shows.
     */
    private List<GoodListBean.Data> mListBeen;
    /**
     * Holds only the rows of the most recent page, before they are merged into mListBeen.
     */
    private List<GoodListBean.Data> mNewListBeen;
    private ImageView iv_price_up, iv_price_down, iv_xiaoliang_up, iv_xiaoliang_down;
    private TextView tv_zonghe, tv_price, tv_xiaoliang;
    private RelativeLayout ll_good;
    private LinearLayout ll_title2;
    private LinearLayout ll_price, ll_xiaoliang;
    private List<CategoryBean.CategoryList> categoryList;
    private ArrayList<ShoppingCartInfo> cartList;
    private PtrClassicFrameLayout ptr_notification_mall;
    private PtrListView plv_notification_mall;
    private GridAdapterMall adapterMall;
    private PathMeasure mPathMeasure;
    /**
     * Intent extra keys written by actionHealthFoodActivity and read back in initView and
     * getTitleString.
     */
    public static final String CATEGORY = "category";
    public static final String TITLE = "title";

    /**
     * Taken from the intent in initView, defaulting to 0 if the extra is missing, and passed
     * unchanged to every getList call.
     */
    private int category;

    /**
     * Starts this screen. The title becomes the toolbar text and the category filters which goods
     * are requested.
     */
    public static void actionHealthFoodActivity(Activity context, String title, int category) {
        Intent intent = new Intent(context, HealthFoodActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(CATEGORY, category);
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
    protected void onReloadButtonClick(View view) {
    }

    @Override
    protected HealthFoodPresenter createPresenter() {
        return new HealthFoodPresenter();
    }

    //设置toolbar的title
    @Override
    public Object getTitleString() {
        // Yields null when the activity was started without the TITLE extra.
        String title = getIntent().getStringExtra(TITLE);
        return title;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_onlinemall_healthfood;
    }

    /**
     * One-based page number. Refresh and every sort header reset it to 1, and load-more increments
     * it.
     */
    private int pageIndex = 1;
    /**
     * Set to false after the first fetch in fillData and back to true on price or sales clicks.
     */
    private boolean isFirst = true;//点击的是否是第一页
    /**
     * Decides the direction of the next price click. At 0 the next click requests ascending (sort
     * 1) and sets it to 1; at 1 it requests descending (sort 2) and sets it back to 0.
     */
    private int priceTag = 0;//点击状态，0 时点击按升序，1 时点击按降序
    /**
     * Same toggle as priceTag, but for sales: 0 leads to sort 3 (volumeUp), and 1 leads to sort 4
     * (volumeDown).
     */
    private int xiaoliangTag = 0;
    private int fenleiTag = 0;

    @Override
    protected void initView() {
        UIutils.initStatusNoStretchSetColor(HealthFoodActivity.this,getResources().getColor(R.color.onlinemall_main_color),getResources().getColor(R.color.onlinemall_main_color));
        // Falls back to 0 if the intent carries no category.
        category = getIntent().getIntExtra(CATEGORY, 0);
        ptr_notification_mall = getView(R.id.ptr_notification_mall);
        plv_notification_mall = getView(R.id.plv_notification_mall);
        tv_zonghe = getView(R.id.tv_mall_zonghe);
        ll_price = getView(R.id.ll_mall_price);
        ll_xiaoliang = getView(R.id.ll_mall_xiaoliang);
        tv_price = getView(R.id.tv_mall_price);
        tv_xiaoliang = getView(R.id.tv_mall_xiaoliang);
        iv_price_up = getView(R.id.iv_mall_price_up);
        iv_price_down = getView(R.id.iv_mall_price_down);
        iv_xiaoliang_up = getView(R.id.iv_mall_xiaoliang_up);
        iv_xiaoliang_down = getView(R.id.iv_mall_xiaoliang_down);
        ll_good = getView(R.id.ll_mall_good);

        ll_title2 = getView(R.id.ll_serve_items_title2);

    }

    private float mCurrentPosition[] = new float[2];

    /**
     * Stops repeated composite clicks from refetching. Price and sales clicks set it to 0 again,
     * so composite can be chosen afresh.
     */
    private int zongheTag = 0;//1 表示已选中综合排序


    /**
     * Read by getList. True means the next result replaces the list; load-more sets it to false so
     * the next page is appended.
     */
    private boolean isClearData = true;

    @Override
    protected void setListener() {
        // A pull refresh restores composite sort from page 1 and resets all header arrows and
        // colors through initUI.
        pullToRefresh(ptr_notification_mall, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initUI();
                isClearData = true;
                if (adapterMall != null) {
                    adapterMall.clearSelection(-1);
                    adapterMall.notifyDataSetChanged();
                }

                isClearData = true;
                sort = zonghe;
                pageIndex = 1;
                // The composite sort code is passed directly, with page 1, the same request that
                // fillData makes first.
                presenter.getList(HealthFoodActivity.this, zonghe, pageIndex, "", category);
            }
        });

        plv_notification_mall.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Append mode with the unchanged sort, so the next page continues in the same
                // order as the rows already shown.
                isClearData = false;
                pageIndex++;
                presenter.getList(HealthFoodActivity.this, sort, pageIndex, "", category);
            }
        });

        //综合排序
        tv_zonghe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fetch happens only when composite is not already the active sort.
                if (zongheTag != 1) {
                    isClearData = true;
                    if (adapterMall != null) {
                        adapterMall.clearSelection(-1);
                        adapterMall.notifyDataSetChanged();
                    }
                    zongheTag = 1;
                    // The next price click will start again at ascending. xiaoliangTag is not
                    // reset here.
                    priceTag = 0;
                    pageIndex = 1;
                    sort = zonghe;
                    initUI();
                    tv_zonghe.setTextColor(getResources().getColor(R.color.mall_txt_redc));
                    presenter.getList(HealthFoodActivity.this, zonghe, pageIndex, "", category);
                }
            }
        });

        //价格
        ll_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zongheTag = 0;
                // initUI grays out every header first; then only the price text is turned red.
                initUI();
                tv_price.setTextColor(getResources().getColor(R.color.mall_txt_redc));
                isFirst = true;
                pageIndex = 1;
                isClearData = true;
                // Trace: the first click with priceTag 0 sends sort 1, turns the up arrow red and
                // sets the tag to 1. The second click sends sort 2, turns the down arrow red and
                // sets the tag back to 0.
                if (priceTag == 0) {//升序
                    sort = priceUp;
                    presenter.getList(HealthFoodActivity.this, priceUp, pageIndex, "", category);
                    iv_price_up.setImageDrawable(getResources().getDrawable(R.drawable.up_red));
                    iv_price_down.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                    priceTag = 1;
                } else if (priceTag == 1) {
                    sort = priceDown;
                    presenter.getList(HealthFoodActivity.this, priceDown, pageIndex, "", category);
                    iv_price_up.setImageDrawable(getResources().getDrawable(R.drawable.up_gray));
                    iv_price_down.setImageDrawable(getResources().getDrawable(R.drawable.down_red));
                    priceTag = 0;
                }

            }
        });

        //销量
        ll_xiaoliang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageIndex = 1;
                zongheTag = 0;
                initUI();
                tv_xiaoliang.setTextColor(getResources().getColor(R.color.mall_txt_redc));
                isFirst = true;
                isClearData = true;
                // The sales header toggles like the price header, alternating between sort 3 and
                // sort 4 on each click.
                if (xiaoliangTag == 0) {
                    sort = volumeUp;
                    presenter.getList(HealthFoodActivity.this, sort, pageIndex, "", category);
                    iv_xiaoliang_up.setImageDrawable(getResources().getDrawable(R.drawable.up_red));
                    iv_xiaoliang_down.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                    xiaoliangTag = 1;
                } else if (xiaoliangTag == 1) {
                    sort = volumeDown;
                    presenter.getList(HealthFoodActivity.this, sort, pageIndex, "", category);
                    iv_xiaoliang_up.setImageDrawable(getResources().getDrawable(R.drawable.up_gray));
                    iv_xiaoliang_down.setImageDrawable(getResources().getDrawable(R.drawable.down_red));
                    xiaoliangTag = 0;
                }
            }
        });
        plv_notification_mall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's pId and kId are read from mListBeen at the clicked position to open
                // the detail screen.
                GoodsDetailActivity.actionGoodsDetailActivity(HealthFoodActivity.this,mListBeen.get(position).pId,mListBeen.get(position).kId);
            }
        });

    }

    //综合
    private int sort = 0;
    /**
     * Sort codes sent to the presenter: 0 composite, 1 and 2 price ascending and descending, 3 and
     * 4 sales ascending and descending. The sort field keeps the active one for load-more.
     */
    private int zonghe = 0;
    private int priceUp = 1;
    private int priceDown = 2;
    private int volumeUp = 3;
    private int volumeDown = 4;

    @Override
    protected void fillData() {
        // The lists must exist before the first result arrives, because getList calls clear and
        // addAll on mListBeen.
        mNewListBeen = new ArrayList<>();
        mListBeen = new ArrayList<>();
        mAdapter = new OnlineMallPlusAdapter(this, null);
        plv_notification_mall.setAdapter(mAdapter);
        // The initial load uses composite sort, page 1, and isClearData at its default of true.
        presenter.getList(this, zonghe, pageIndex, "", category);
        isFirst = false;

    }

    //初始化布局的显示
    public void initUI() {
        // Resets all arrows to gray and all header texts to the default color; each caller then
        // highlights its own choice.
        iv_price_up.setImageDrawable(getResources().getDrawable(R.drawable.up_gray));
        iv_price_down.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
        iv_xiaoliang_up.setImageDrawable(getResources().getDrawable(R.drawable.up_gray));
        iv_xiaoliang_down.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
        tv_zonghe.setTextColor(getResources().getColor(R.color.mall_txt_black6));
        tv_price.setTextColor(getResources().getColor(R.color.mall_txt_black6));
        tv_xiaoliang.setTextColor(getResources().getColor(R.color.mall_txt_black6));

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void getList(GoodListBean data) {
        // Example: page 1 returns 10 rows, giving 10 shown. Load-more with page 2 returns 10 more,
        // which are appended for 20 shown. A later sort click clears the list back to that page's
        // rows.
        if (isClearData) {
            mListBeen.clear();
        }
        // data.data is used as returned and added in full, so a null list here would fail in
        // addAll.
        mNewListBeen = data.data;
        mListBeen.addAll(mNewListBeen);
        // The same accumulated list is handed to the adapter on every result.
        mAdapter.setData(mListBeen);
    }

    @Override
    public void stopListRefresh() {
        ptr_notification_mall.refreshComplete();
    }

    /**
     * Turns off pull-to-load and shows the no-more-data message; setCanLoadMore switches loading
     * back on.
     */
    @Override
    public void noMoreInfos() {
        //没有更多数据
        plv_notification_mall.setPullLoadEnable(false);
        plv_notification_mall.stopLoadMore("没有更多数据了");
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-refresh animation, exactly as stopListRefresh does.
        ptr_notification_mall.refreshComplete();
    }

    @Override
    public void stopLoadMore() {
        plv_notification_mall.stopLoadMore();
    }


    /**
     * Turns paging back on and restores the "load more" footer text after a page arrives.
     */
    @Override
    public void setCanLoadMore() {
        plv_notification_mall.setPullLoadEnable(true);
        plv_notification_mall.stopLoadMore("加载更多");
    }

}
