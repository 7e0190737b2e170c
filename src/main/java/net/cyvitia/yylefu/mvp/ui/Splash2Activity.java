/*
 * Shows a full-screen splash image that Glide loads from whatever SpUtilImg.getImg() returns,
 * skipping both memory and disk cache so every launch loads it anew. A four-second CountDownTimer
 * started in fillData updates the skip label once a second and finishes the activity when it runs
 * out. Tapping the label finishes it early, and the back key is ignored. Umeng analytics is
 * notified on each resume and pause.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.util.SpUtilImg;
import net.cyvitia.yylefu.util.UIutils;

public class Splash2Activity extends BaseActivity<MvpPresenter> {
    private TextView tv_splash_count_down;       //SKIP倒计时
    private ImageView iv_happylogo;             //动画广告

    /**
     * Static launcher that starts this activity from any context with a plain explicit intent.
     */
    public static void actionSplash2Activity(Context context) {
        Intent intent = new Intent(context, Splash2Activity.class);
        context.startActivity(intent);

    }
    @Override
    protected MvpPresenter createPresenter() {
        return new MvpPresenter();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_splash2;
    }
    @Override
    protected void initView() {
        tv_splash_count_down = (TextView) getView(R.id.tv_splash_count_down);
        iv_happylogo= (ImageView) getView(R.id.iv_happylogo);
        Glide.with(this).load(SpUtilImg.getImg())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv_happylogo);
        UIutils.fullScreen(this);
    }
    /**
     * Empty override, so the back key does nothing; the page closes only through the skip label or
     * the timer.
     */
    @Override
    public void onBackPressed() {
    }
    @Override
    protected void setListener() {
        tv_splash_count_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击了则提前退出本页面
                finish();
            }
        });
    }
    @Override
    protected void fillData() {
        //使用CountDownTimer模拟计时器,执行倒计时操作
        CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast happens before the division, giving whole seconds left: 2600 ms
                // remaining shows 2 under the skip text.
                tv_splash_count_down.setText("跳过\n" + (int) millisUntilFinished / 1000);
            }
            @Override
            public void onFinish() {
                //计时结束后,关闭本页面
                finish();
            }
        };
        //启动计时器
        countDownTimer.start();
    }
    @Override
    public Object getTitleString() {
        return null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below, so analytics records each period the page is in the
        // foreground.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
