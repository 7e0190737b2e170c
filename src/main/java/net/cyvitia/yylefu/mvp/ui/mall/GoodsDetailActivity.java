/*
 * Shows one mall item: the item passed as JSON in the launch extra is parsed into a goods bean.
 * Its price fills a text view and its H5 detail address is loaded into a WebView with JavaScript
 * enabled. Tapping the add button hands the same bean to the presenter for saving and confirms
 * with a toast, while the cart icon opens the shopping cart screen. fillData reads the views bound
 * in initView, so it needs initView to have run first, and an add tap needs the bean that fillData
 * reads. Resume and pause are passed on to the Umeng analytics agent.
 */
package net.cyvitia.yylefu.mvp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.MyOrderListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.mall.MallBean;
import net.cyvitia.yylefu.mvp.bean.mall.MyOrderBean;
import net.cyvitia.yylefu.mvp.iview.mall.IGoodsDetailView;
import net.cyvitia.yylefu.mvp.presenter.mall.GoodsDetailPresenter;

/**
 * 商品详情
 */
public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements IGoodsDetailView {
    private ImageView iv_cart;

    private WebView wv_goodsdetail;
    private TextView tv_price;
    private TextView tv_add;


    private int pageIndex = 1;
    private boolean isFirst = true;
    /**
     * Extra key. Despite its name, the value stored under it is a whole goods item serialized as
     * JSON, not a plain address, and fillData parses it that way.
     */
    public static final String URL = "url";
    private String detailUrl;
    private List<MyOrderBean.GoodsOrderList> mListBeen;

    private MallBean.GoodsList good;

    private PtrClassicFrameLayout ptr_notification_myorder;
    private PtrListView plv_notification_myorder;
    private MyOrderListAdapter mAdapter;


    /**
     * Callers must pass the JSON text of a MallBean.GoodsList here, because fillData parses the
     * extra with Gson; a bare address would not parse into the bean.
     */
    public static void actionGoodsDetailActivity(Context context, String url) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mall_goodsdetail;
    }

    @Override
    protected void initView() {
        wv_goodsdetail = getView(R.id.wv_mall_goodsdetail);
        tv_price = getView(R.id.tv_mall_goodsdetail_price);
        tv_add = getView(R.id.tv_mall_goodsdetail_add);
        iv_cart = getView(R.id.iv_mall_goodsdetail_cart);

        WebSettings webSettings = wv_goodsdetail.getSettings();
        // Caching is off so the detail page is fetched fresh on each load, and JavaScript and DOM
        // storage are enabled for H5 pages that rely on them.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    @Override
    protected void setListener() {
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // good is the bean parsed in fillData; the toast is shown straight after this call
                // returns.
                presenter.saveGoodsData(good);
                showMsg("商品已加入购物车");
            }
        });

        iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShoppingCartActivity.actionShoppingCartActivity(GoodsDetailActivity.this);
            }
        });


    }

    @Override
    protected void fillData() {
        Gson gson = new Gson();
        // Gson returns null for a null extra, so a launch without the extra leaves good null and
        // the next line throws. The extra must hold a non-null item.
        good = gson.fromJson(getIntent().getStringExtra(URL), MallBean.GoodsList.class);
        detailUrl = good.DetailsH5;
        // Concatenating with an empty string turns the numeric price into text, so setText shows
        // the number rather than treating an int as a resource id.
        tv_price.setText("" + good.GoodsPrice);
        wv_goodsdetail.loadUrl(detailUrl);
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

    }

    @Override
    protected void onReloadButtonClick(View v) {
        super.onReloadButtonClick(v);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }


    @Override
    public Object getTitleString() {
        return "商品详情";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so Umeng analytics records the time this screen
        // spends in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
