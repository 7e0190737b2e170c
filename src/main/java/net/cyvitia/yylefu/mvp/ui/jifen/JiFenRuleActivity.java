/*
 * Shows the points rule page by loading a fixed web address into a WebView, with caching off and
 * JavaScript and DOM storage on. It supplies BaseActivity's hooks: it builds a JiFenRulePresenter,
 * names the layout, binds and configures the WebView in initView, and loads the page in fillData,
 * so initView must have run before fillData. The reload button sends the presenter a request
 * flagged as a first load, and Umeng analytics calls bracket each period the screen is in the
 * foreground.
 */
package net.cyvitia.yylefu.mvp.ui.jifen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.iview.jifen.IJiFenRuleView;
import net.cyvitia.yylefu.mvp.presenter.jifen.JiFenRulePresenter;

public class JiFenRuleActivity extends BaseActivity<JiFenRulePresenter> implements IJiFenRuleView {

    public static final String ORDERDATA = "orderdata";
    public static final String CODE = "code";
    private RelativeLayout rl_jifendetail, rl_exchangerecord, rl_jifenmall, rl_jifenrule;
    private WebView wv_rule;
    private PtrClassicFrameLayout ptr_notification_orderdetail;
    private PtrListView plv_notification_orderdetail;

    /**
     * 分页加载的时候的页码
     */
    private int pageIndex = 1;
    private String orderId, ordernumber;
    private boolean isFirst = true;
    private String cardnumber;
    private String code;

    /**
     * Static launcher; the screen reads no extras, so a caller only passes a Context to start it
     * from.
     */
    public static void actionJiFenRuleActivity(Context context) {
        Intent intent = new Intent(context, JiFenRuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected JiFenRulePresenter createPresenter() {
        return new JiFenRulePresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_jifen_jifenrule;
    }

    @Override
    protected void initView() {
        wv_rule = getView(R.id.wv_jifenmall_rule);
        WebSettings webSettings = wv_rule.getSettings();
        // LOAD_NO_CACHE skips the WebView cache, so each opening fetches the rule page again
        // instead of showing a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // JavaScript is off by default in a WebView, so without this line scripts on the loaded
        // page would not run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true); // 开启 localStorage
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void fillData() {
        // wv_rule is only assigned in initView, so this call throws a NullPointerException if it
        // runs before initView.
        wv_rule.loadUrl("http://app.example:89/APP/IntegralRule.html");
    }

    @Override
    protected void onReloadButtonClick(View v) {
        super.onReloadButtonClick(v);
        // isFirst is forced true only for this one request and cleared right after, so the
        // presenter sees a reload as a first load while any later call passes false.
        isFirst = true;
        presenter.getOrderDetailListInfo(this, orderId, isFirst);
        isFirst = false;
    }

    @Override
    public Object getTitleString() {
        return "积分规则";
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
    public void showMsg(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking counts time between matching onResume and onPause calls, so both
        // overrides must stay paired, each after its super call.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //设置对话框的宽和高，按屏幕宽度的比例计算
    private void setDialogHeight(Dialog mDialog){
        Window window = mDialog.getWindow();
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        WindowManager.LayoutParams params = window.getAttributes();
        params.height = (int) (display.getWidth() * 0.7);
        params.width = (int) (display.getWidth() * 0.7);
        window.setAttributes(params);
    }

    //设置对话框的宽和高，按屏幕宽高的比例计算
    private void setDialogHeight1(Dialog mDialog){
        Window window = mDialog.getWindow();
        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        WindowManager.LayoutParams params = window.getAttributes();
        params.height = (int) (display.getHeight() * 0.25);
        params.width = (int) (display.getWidth() * 0.8);
        window.setAttributes(params);
    }
}
