package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.iview.IWebView;
import net.cyvitia.yylefu.mvp.presenter.WebPresenter;
import net.cyvitia.yylefu.widget.MWebView;

/**
 * 显示网页（广告、关于公司、推送消息）
 */
public class WebActivity extends BaseActivity<WebPresenter> implements IWebView {
    public static final String key_title = "key_title";
    public static final String key_url = "key_url";
    public static final String key_from = "key_from";
    //来源：推送
    public static final int FROM_PUSH = 1;

    private MWebView wv_web;
    private long mFrom;

    public static void actionWebActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(key_title, title);
        intent.putExtra(key_url, url);
        context.startActivity(intent);
    }

    /**
     * 推送、系统通知打开网页（可能从广播启动）
     */
    public static void actionWebActivityPush(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(key_title, title);
        intent.putExtra(key_url, url);
        intent.putExtra(key_from, FROM_PUSH);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected WebPresenter createPresenter() {
        return new WebPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        wv_web = (MWebView) getView(R.id.wv_web);
    }

    @Override
    protected void setListener() {
        wv_web.setLoadUrlListener(new MWebView.LoadUrlListener() {
            @Override
            public void onLoadStart() {
                showLoading();
            }

            @Override
            public void onLoadFinish() {
                hideLoading();
            }

            @Override
            public void onLoadError() {
                showReload();
            }
        });
        wv_web.setWebChromeClientListener(new MWebView.WebChromeClientListener() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    @Override
    protected void fillData() {
        mFrom = getIntent().getIntExtra(key_from, 0);
        presenter.initArgs(this, getIntent().getStringExtra(key_title), getIntent().getStringExtra(key_url), null, mFrom);
    }

    @Override
    public Object getTitleString() {
        return "";
    }

    @Override
    public void setTitle(String title) {
        setTitleBar().setTitle(title);
    }

    @Override
    public void loadUrl(String url) {
        wv_web.loadUrl(url);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        wv_web.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void onLeftButtonClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        //推送打开且应用未运行时，返回到主界面
        if (mFrom == FROM_PUSH && isTaskRoot()) {
            MainActivity.actionMainActivity(this);
        }
        super.onBackPressed();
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
    protected void onReloadButtonClick(View v) {
        showReloadingView(false);
        wv_web.reload();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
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
}
