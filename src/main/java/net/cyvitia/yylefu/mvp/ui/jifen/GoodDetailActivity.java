/*
 * Shows one points-mall item: its goods record arrives as a JSON string in the launching Intent,
 * is parsed in fillData, and its H5 page is loaded into a WebView while the points price is shown
 * beside it. A quantity counter stays between zero and the parsed stock, and the exchange button
 * hands the untouched JSON plus that quantity to ConfirmOrderActivity. The share button sends the
 * same page address. Because the counter checks stock, which is only set when fillData parses the
 * record, a tap on add before that sees a stock of 0 and shows the out-of-stock message.
 */
package net.cyvitia.yylefu.mvp.ui.jifen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.JifenRecordListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.JiFen.JifenMallBean;
import net.cyvitia.yylefu.mvp.iview.jifen.IGoodDetailView;
import net.cyvitia.yylefu.mvp.presenter.jifen.GoodDetailPresenter;
import net.cyvitia.yylefu.util.ShareUtil;

/**
 * Every click handler reads number and stock, which are shared fields, so the counter and the
 * order launch always see the same quantity.
 */
public class GoodDetailActivity extends BaseActivity<GoodDetailPresenter> implements
        IGoodDetailView {
    //商品详情的地址
    private String detailUrl;
    private WebView wv_goodsdetail;
    private TextView tv_exchange;
    private TextView tv_jifen;
    private TextView tv_get;
    private TextView tv_all;
    private TextView tv_out;
    private TextView tv_number;
    private TextView tv_minus;
    private TextView tv_add;

    public static final String DATA = "data";
    public static final String CODE = "code";
    public static final String ORDERDATA = "orderdata";

    private int pageIndex = 1;
    private boolean isFirst = true;
    private PtrListView plv_notification_orderdetail;
    private PtrClassicFrameLayout ptr_notification_orderdetail;
    private JifenRecordListAdapter mAdapter;
    private PtrListView ptr_jifenrecord;
    private JifenMallBean.ECGoodsList good;
    private int number = 0;
    private int stock;

    /**
     * The JSON string is stored under DATA ("data"), the same key that fillData and the exchange
     * click read back with a literal.
     */
    public static void actionGoodDetailActivity(Context context, String returnJsonStr) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra(GoodDetailActivity.DATA, returnJsonStr);
        context.startActivity(intent);
    }

    @Override
    protected GoodDetailPresenter createPresenter() {
        return new GoodDetailPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_jifen_gooddetail;
    }

    @Override
    protected void initView() {
        wv_goodsdetail = (WebView) getView(R.id.wv_jifenmall_goodsdetail);
        tv_exchange = (TextView) findViewById(R.id.tv_jifengooddetail_exchange);
        tv_jifen = (TextView) getView(R.id.tv_jifengooddetail_jifen);
        tv_minus = (TextView) getView(R.id.tv_item_jifen_minus);
        tv_add = (TextView) getView(R.id.tv_item_jifen_add);
        tv_number = (TextView) getView(R.id.tv_item_jifen_number);

        // The page is always fetched fresh because caching is off, and scripts and DOM storage are
        // enabled so the H5 detail page can run its own code.
        WebSettings webSettings = wv_goodsdetail.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 关闭webview中缓存
        webSettings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
    }

    @Override
    protected void setListener() {
        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A quantity of zero blocks the order and shows a toast, so ConfirmOrderActivity
                // is only started with at least one item.
                if (number > 0) {
                    ConfirmOrderActivity.actionConfirmOrderActivity(GoodDetailActivity.this,
                            getIntent().getStringExtra("data"), number);
                } else {
                    showMsg("未选择商品数量！");
                }
            }
        });
        tv_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check keeps the count from going below zero.
                if (number > 0) {
                    number--;
                    tv_number.setText(number + "");
                }
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is refused once the count reaches stock. For example, with StockNumber 2,
                // two taps give 2 and a third tap shows the stock warning. With stock 0, the first
                // tap is refused.
                if (number >= stock) {
                    showMsg("库存不足！");
                } else {
                    number++;
                    tv_number.setText(number + "");
                }

            }
        });
    }

    @Override
    protected void fillData() {
        // The Intent string is parsed back into the same ECGoodsList type that JiFenMallActivity
        // serialized. The H5 address, stock and ECIntegral points are then taken from it.
        good = new Gson().fromJson(getIntent().getStringExtra("data"), JifenMallBean.ECGoodsList.class);
        detailUrl = good.H5;
        stock = good.StockNumber;
        tv_jifen.setText("" + good.ECIntegral);
        Log.i("detailUrl", detailUrl);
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
        ToastUtil.show(this, msg, 1);
    }

    @Override
    public Object getTitleString() {
        return "商品详情";
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void initRightButton(Button rightButton) {
        rightButton.setText("分享");
    }

    @Override
    public void onRightButtonClick() {
        // This shares detailUrl, which is only non-null after fillData has run.
        ShareUtil.showShare(this, detailUrl, "颐养乐福", "");
    }

    /**
     * The dialog is sized to a square of 0.7 times the screen width. On a 1080-pixel-wide display,
     * both sides become 756.
     */
    private void setDialogHeight(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.height = (int) (d.getWidth() * 0.7); // 高度设置为屏幕宽度的0.7
        lp.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕宽度的0.7
        dialogWindow.setAttributes(lp);
    }

    /**
     * Height comes from screen height and width from screen width. On a 1080×1920 display, this
     * gives 864 wide by 480 high.
     */
    private void setDialogHeight1(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.height = (int) (d.getHeight() * 0.25); // 高度设置为屏幕的0.25
        lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }
}
