/*
 * Displays one house-introduction item as a web page and lets the user call a hotline or share the
 * page. A caller passes the item through actionIntroduceDetailActivity, which turns it into a JSON
 * string under the DATA extra. Both getTitleString and fillData parse that extra back into mData,
 * and fillData then loads the item's h5 URL. initView sets the WebView up with JavaScript, DOM
 * storage and geolocation, and any location request from the page is answered through an
 * allow/deny dialog. Sharing reads mData, so it does nothing when no item was passed.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.HouseIntroduceBean;
import net.cyvitia.yylefu.mvp.iview.NoContentView;
import net.cyvitia.yylefu.mvp.presenter.NoContentPresenter;
import net.cyvitia.yylefu.util.ShareUtil;

public class IntroduceDetailActivity
        extends BaseActivity<NoContentPresenter>
        implements NoContentView
{

    /**
     * Extra key holding the item as JSON text; both fillData and getTitleString read it back.
     */
    public static final String DATA = "data";

    private WebView wv_introducedetail;
    private TextView tv_ask;
    /**
     * Parsed item, null when the activity was started without DATA, since Gson returns null for
     * null input; fillData and onRightButtonClick both check for that.
     */
    private HouseIntroduceBean.MyData mData;

    /**
     * The item travels as a JSON string, so MyData must round-trip through Gson for the receiving
     * side to rebuild it with a TypeToken.
     */
    public static void actionIntroduceDetailActivity(Context context, HouseIntroduceBean.MyData data) {
        Gson gson = new Gson();
        Intent intent = new Intent(context, IntroduceDetailActivity.class);
        intent.putExtra(DATA, gson.toJson(data));
        context.startActivity(intent);
    }

    /**
     * Starts without the DATA extra: fillData then returns early and leaves the WebView empty, the
     * title is blank and the share button does nothing.
     */
    public static void actionIntroduceDetailActivity(Context context) {
        Intent intent = new Intent(context, IntroduceDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected NoContentPresenter createPresenter() {
        return new NoContentPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_introducedetail;
    }

    @Override
    protected void initView() {
        wv_introducedetail = getView(R.id.wv_introducedetail);
        // A default WebViewClient keeps link navigation inside this WebView instead of passing
        // URLs to an external browser.
        wv_introducedetail.setWebViewClient(new WebViewClient());
        tv_ask = getView(R.id.tv_introducedetail_ask);
        WebSettings webSettings = wv_introducedetail.getSettings();
        //websetting的cache模式设置为cache.LOAD_NO_CACHE时，每次都访问网络
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //设置支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启动地理定位
        webSettings.setGeolocationEnabled(true);
        //为JS使用DOM的存储空间
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置地理定位数据库的路径
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        //配置定位的权限
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                new AlertDialog.Builder(IntroduceDetailActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息，是否允许？")
                        .setCancelable(false)
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The third argument is false, so the decision is not retained and
                                // the page is asked again on later requests.
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        };
        wv_introducedetail.setWebChromeClient(webChromeClient);
    }

    @Override
    protected void setListener() {
        tv_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4000000000");
                intent.setData(data);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void fillData() {
        // A missing extra parses to null, and the method returns before loading anything.
        String data = getIntent().getStringExtra(DATA);
        Gson gson = new Gson();
        mData = gson.fromJson(data, new TypeToken<HouseIntroduceBean.MyData>() {
        }.getType());
        if (mData == null) {
            return;
        }
        // The same h5 URL is also the link used when sharing.
        String url = mData.h5;
        wv_introducedetail.loadUrl(url);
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
        // Parses the extra again and assigns mData, so the title does not depend on fillData
        // having run first; an empty title is returned when there is no item.
        String data = getIntent().getStringExtra(DATA);
        Gson gson = new Gson();
        mData = gson.fromJson(data, new TypeToken<HouseIntroduceBean.MyData>() {
        }.getType());
        return mData == null ? "" : mData.title;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking; each onResume call is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void initRightButton(Button btn_right) {
        btn_right.setText("分享");
    }

    @Override
    public void onRightButtonClick() {
        if (mData == null) {
            return;
        }
        // Shares the page's h5 URL with a fixed title string and the item's brief as the
        // description.
        ShareUtil.showShare(this, mData.h5, "颐养乐福", mData.brief);
    }
}
