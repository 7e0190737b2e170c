/*
 * Configures a WebView when it is built, installs its own page and chrome clients, and passes page
 * load and progress events to listeners set from outside. Each constructor runs init and then
 * registers a script bridge object. CustomWebViewClient decides where each clicked link goes: it
 * keeps it in this view, hands it to Util.openUrl, or drops it. Both listeners are called without
 * null checks, so they must be set before the first page loads.
 */
package net.cyvitia.yylefu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.cyvitia.yylefu.util.Util;

/**
 * 常用的webview
 */
public class MWebView extends WebView {

    /**
     * 当前的WebViewClient
     */
    private WebViewClient mCustomWebViewClient;

    /**
     * WebView上一次在x轴上的位置
     */
    private float mLastX;
    /**
     * 可滚动的宽度(设备宽度的1/3)
     */
    private int mScrollWidth;
    /**
     * 设备的宽度
     */
    private int mWindowWidth;

    /**
     * Receives start, finish and error callbacks from CustomWebViewClient; it must be set before
     * any load begins.
     */
    private LoadUrlListener mListener;

    public MWebView(Context context) {
        super(context);
        init();
        initJSSupport(context);
    }

    public MWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        initJSSupport(context);
    }

    public MWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
        initJSSupport(context);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        boolean res = url.startsWith("http://");
        getSettings().setUseWideViewPort(res);//One -> 页面自适应屏幕宽度
        getSettings().setLoadWithOverviewMode(res);//Two -> 页面自适应屏幕宽度
        getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);//WebView初始显示时缩放的大小
    }

    /**
     * 这是webview最基本的属性设置
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        mWindowWidth = getResources().getDisplayMetrics().widthPixels;
        // Derived from the screen width at construction, e.g. a 1080 px wide screen gives 360.
        mScrollWidth = mWindowWidth / 3;

        WebSettings settings = getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setPluginState(WebSettings.PluginState.ON);//启用网页插件，例如视频

        settings.setJavaScriptEnabled(true);
        //设置WebView初始显示时缩放的大小
        settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        settings.setDisplayZoomControls(false);// 不显示网页放大缩小控件

        //设置webviewClient(客户端)
        mCustomWebViewClient = new CustomWebViewClient();
        // Goes through the override below, which sets mCustomWebViewClient again to the same
        // object.
        setWebViewClient(mCustomWebViewClient);
        setWebChromeClient(new CustomWebChromeClient());
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        // Keeps the field pointing at whichever client was installed last, even when a caller
        // replaces CustomWebViewClient.
        this.mCustomWebViewClient = client;
    }

    public interface WebChromeClientListener {
        void onProgressChanged(WebView view, int newProgress);
    }

    /**
     * 设置加载监听
     */
    public void setLoadUrlListener(LoadUrlListener listener) {
        this.mListener = listener;
    }

    /**
     * 加载url的过程
     */
    public interface LoadUrlListener {
        void onLoadStart();

        void onLoadFinish();

        void onLoadError();
    }

    /**
     * WebViewClient(网页)
     */
    public class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty or null URL returns false, so the WebView handles it itself.
            if (!TextUtils.isEmpty(url)) {
                //apk下载不处理
                if (url.endsWith("apk")) {
                    // Returning true without loading anything means links ending in "apk" do
                    // nothing.
                    return true;
                }
                //处理应用链接
                if (url.contains("://")) {
                    if (!url.startsWith("http://") && !url.startsWith("https://") && !url.startsWith("file:///android_asset")) {
                        //打开应用
                        return Util.openUrl(getContext(), url);
                    }
                } else {
                    url = "http://" + url;
                }
                // The page is shown again before loading, in case a caller had hidden the view.
                if (view.getVisibility() != VISIBLE) {
                    view.setVisibility(VISIBLE);
                }
                view.loadUrl(url);
                return true;
            }
            return false;
        }

        private void onProgressFinished() {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            onProgressFinished();
            // Called after every page finishes, including after an error, so onLoadFinish can
            // follow onLoadError.
            mListener.onLoadFinish();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            mListener.onLoadStart();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            onProgressFinished();
            mListener.onLoadError();
        }


        //ssl证书错误时不继续加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling stops the load on any certificate error, with no way for the user to
            // continue.
            handler.cancel();
        }

    }

    class JavaScriptinterface {
        private Context mContext;

        public JavaScriptinterface(Context context) {
            mContext = context;
        }
    }


    /**
     * 初始化interface
     *
     * @param context
     */
    @JavascriptInterface
    private void initJSSupport(Context context) {
        // Before API 17 no bridge object is added. From API 17 on, scripts reach it as
        // window.android but can only call methods marked @JavascriptInterface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            addJavascriptInterface(new JavaScriptinterface(context), "android");
        }
    }

    private WebChromeClientListener webChromeClientListener;

    public void setWebChromeClientListener(WebChromeClientListener listener){
        this.webChromeClientListener=listener;
    }

    public class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The outside listener gets each progress value, 0 to 100, before the default handling
            // runs.
            webChromeClientListener.onProgressChanged(view,newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }

}
