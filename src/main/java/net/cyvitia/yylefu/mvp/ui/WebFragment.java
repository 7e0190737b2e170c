package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.iview.IWebView;
import net.cyvitia.yylefu.mvp.presenter.WebPresenter;
import net.cyvitia.yylefu.widget.MWebView;

/**
 * 显示网页的Fragment，标题由宿主Activity设置
 */
public class WebFragment extends BaseFragment<WebPresenter> implements IWebView {
    public static final String key_data = "key_data";
    public static final String key_url = "key_url";

    private MWebView wv_web;

    /**
     * @param data 网页内容（url为空时加载）
     * @param url  网页地址
     */
    public static Fragment newInstance(Context context, String data, String url) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key_data, data);
        bundle.putString(key_url, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WebPresenter createPresenter() {
        return new WebPresenter();
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_web;
    }

    @Override
    protected void initView(View view) {
        wv_web = (MWebView) view.findViewById(R.id.wv_web_fragment);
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
        presenter.initArgs(this, "", getArguments().getString(key_url), getArguments().getString(key_data), 0);
    }

    @Override
    public void setTitle(String title) {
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
        ToastUtil.showShort(getActivity(), msg);
    }
}
