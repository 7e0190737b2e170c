package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.CourseListBean;
import net.cyvitia.yylefu.mvp.iview.NoContentView;
import net.cyvitia.yylefu.mvp.presenter.NoContentPresenter;
import net.cyvitia.yylefu.util.ShareUtil;

/**
 * 在线课程详情（课程的h5页面）
 */
public class MyCourseDetailActivity extends BaseActivity<NoContentPresenter> implements NoContentView {

    public static final String DATA = "data";
    public static final String TITLE = "title";
    public static final String SHARE = "share";

    private WebView wv_mycoursedetail;
    private CourseListBean.Data mData;

    /**
     * @param isShare 是否显示分享按钮
     */
    public static void actionMyCourseDetailActivity(Activity context, CourseListBean.Data data, String title, boolean isShare) {
        Gson gson = new Gson();
        Intent intent = new Intent(context, MyCourseDetailActivity.class);
        intent.putExtra(DATA, gson.toJson(data));
        intent.putExtra(TITLE, title);
        intent.putExtra(SHARE, isShare);
        context.startActivity(intent);
    }

    @Override
    protected NoContentPresenter createPresenter() {
        return new NoContentPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mycoursedetail;
    }

    @Override
    protected void initView() {
        wv_mycoursedetail = getView(R.id.wv_mycoursedetail);
        wv_mycoursedetail.setWebViewClient(new WebViewClient());
        WebSettings webSettings = wv_mycoursedetail.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        // 开启DOM存储
        webSettings.setDomStorageEnabled(true);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void fillData() {
        mData = new Gson().fromJson(getIntent().getStringExtra(DATA), CourseListBean.Data.class);
        wv_mycoursedetail.loadUrl(mData.h5);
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
    public Object getTitleString() {
        return getIntent().getStringExtra(TITLE);
    }

    @Override
    public void initRightButton(Button rightButton) {
        if (getIntent().getBooleanExtra(SHARE, false)) {
            rightButton.setText("分享");
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRightButtonClick() {
        ShareUtil.showShare(this, mData.h5, "颐养乐福", mData.title);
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
