/*
 * Submits an urgency call as soon as the screen fills its data and shows the outcome text.
 * fillData calls the presenter with a null second argument. The presenter answers through
 * submitInfoSuccess or submitInfoFail, and both write the returned message into the result view.
 * Analytics sessions are opened in onResume and closed in onPause.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.iview.IUrgencyView;
import net.cyvitia.yylefu.mvp.presenter.UrgencyPresenter;

/**
 * @描述: 紧急呼叫
 */
public class UrgencyActivity extends BaseActivity<UrgencyPresenter> implements IUrgencyView {


    private TextView mTvResult;

    public static void actionUrgencyActivity(Activity context) {
        Intent intent = new Intent(context, UrgencyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected UrgencyPresenter createPresenter() {
        return new UrgencyPresenter();
    }

    @Override
    public Object getTitleString() {
        return "紧急呼叫";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_urgency;
    }

    @Override
    protected void initView() {
        mTvResult = (TextView) findViewById(R.id.tv_result);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void fillData() {
        // The request needs no user input. It runs from fillData, so opening the screen is enough
        // to send it.
        presenter.submitInfo(this, null);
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
    public void showMsg(String msg) {
        ToastUtil.showShort(this, msg);
    }

    @Override
    public void submitInfoSuccess(String message) {
        // On success the message stays on screen and the activity remains open.
        mTvResult.setText(message);
    }

    @Override
    public void submitInfoFail(String message) {
        mTvResult.setText(message);
        // On failure the text is set and the activity finishes at once, so the screen closes
        // instead of staying open on the error.
        finish();
    }


    @Override
    public void onResume() {
        // MobclickAgent.onResume is paired with MobclickAgent.onPause below. Both are needed for
        // the analytics session of this screen to be counted.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
