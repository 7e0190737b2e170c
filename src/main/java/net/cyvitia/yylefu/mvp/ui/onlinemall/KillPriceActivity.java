/*
 * Lists the products of the current flash sale and counts down to its start or end. onResume asks
 * the presenter for the list each time; getList picks the sale's phase from its start and end
 * times, installs a new adapter for that phase (0 not started, 1 running, 2 ended), sets the
 * background image and, before or during the sale, runs a one-second CountDownTimer whose finish
 * fetches the list again so the page moves to the next phase. mTimer is cancelled before each new
 * list and in onDestroy, so at most one timer is held. Tapping a product opens
 * KillGoodsDetailActivity with that product as JSON and the sale id.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.onlinemall.KillPriceListAdapter;
import net.cyvitia.yylefu.base.BaseActivityOnlineMall;
import net.cyvitia.yylefu.mvp.bean.onlinemall.KillPriceBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.KillPriceView;
import net.cyvitia.yylefu.mvp.presenter.onlinemall.KillPricePresenter;
import net.cyvitia.yylefu.util.NewDateUtil;
import net.cyvitia.yylefu.util.UIutils;
import net.cyvitia.yylefu.widget.FullListView;

public class KillPriceActivity extends BaseActivityOnlineMall<KillPricePresenter> implements KillPriceView {
    private KillPriceListAdapter mAdapter;
    private TextView tv_state;
    private TextView tv_time;
    private TextView tv_day;
    private FullListView lv_killprice;
    private LinearLayout ll_killprice;
    private TextView tv_day1;
    /**
     * Last loaded sale data, kept so the item click listener can look up the tapped product and
     * the seckillId.
     */
    private KillPriceBean.Data mListBeen;
    private CountDownTimer mTimer;
    public static final String DATA="data";

    public static void actionKillPriceActivity(Activity context) {
        Intent intent = new Intent(context, KillPriceActivity.class);
        context.startActivity(intent);
    }

    public void hideDialog() {
        hideDialogOfLoading();
    }

    public void showDialog() {
        showDialogOfLoading(false);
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
    protected void onReloadButtonClick(View v) {

    }

    @Override
    protected KillPricePresenter createPresenter() {
        return new KillPricePresenter();
    }

    @Override
    public Object getTitleString() {
        return "秒杀专区";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_killprice;
    }

    @Override
    protected void initView() {
        UIutils.initStatusNoStretchSetColor(this, this.getResources().getColor(R.color.onlinemall_main_color), this.getResources().getColor(R.color.onlinemall_main_color));
        lv_killprice = (FullListView) getView(R.id.lv_killprice);
        ll_killprice = (LinearLayout) getView(R.id.ll_killprice);
        tv_state = (TextView) getView(R.id.tv_killprice_state);
        tv_time = (TextView) getView(R.id.tv_killprice_state_time);
        tv_day = (TextView) getView(R.id.tv_killprice_state_day);
        tv_day1 = (TextView) getView(R.id.tv_killprice_state_day1);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void fillData() {
        // Empty phase-0 adapter so the list has one before data arrives; getList replaces it.
        mAdapter = new KillPriceListAdapter(KillPriceActivity.this, null, 0);
        lv_killprice.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        // Fetches on every resume so the phase and countdown are recomputed after returning to the
        // screen.
        presenter.getList(this);
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void getList(KillPriceBean mKillPriceBean) {
        // Drops the previous countdown before a new one may be started, so ticks from an old sale
        // phase stop updating the labels.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mListBeen = mKillPriceBean.data;
        final String backUrl = mKillPriceBean.data.backgroundImg;
        Glide.with(this).load(backUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Drawable drawable = new BitmapDrawable(resource);
                ll_killprice.setBackground(drawable);
            }
        });
        final String startTime = mKillPriceBean.data.startTime;
        final String endTime = mKillPriceBean.data.endTime;
        // Both times are parsed with this pattern and compared with NewDateUtil.getCurTimeLong(),
        // so all three must be in the same unit for the phase choice below.
        final long startTime1 = NewDateUtil.getStringToDate(startTime, "yyyy-MM-dd HH:mm:ss");
        final long endTime1 = NewDateUtil.getStringToDate(endTime, "yyyy-MM-dd HH:mm:ss");
        long currentTime = NewDateUtil.getCurTimeLong();
        long startl;
        long endl;
        // If the current time equals the start or end exactly, no branch runs, so the adapter from
        // fillData or the previous call stays and only gets the click listener.
        if (currentTime < startTime1) {
            //未开始
            mAdapter = new KillPriceListAdapter(KillPriceActivity.this, null, 0);
            lv_killprice.setAdapter(mAdapter);
            mAdapter.setData(mKillPriceBean.data.commoditys);
            startl = startTime1 - currentTime;
            // Runs until the start; each tick ignores millisUntilFinished and recomputes the
            // remaining time from the clock.
            mTimer = new CountDownTimer(startl, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long currentTime1 = NewDateUtil.getCurTimeLong();
                    tv_state.setText("距开始:");
                    // An empty day string means under one full day remains, so the day row is
                    // hidden.
                    if (getDatePoorDay(startTime1, currentTime1).equals("")) {
                        tv_day1.setVisibility(View.GONE);
                    } else {
                        tv_day.setText(getDatePoorDay(startTime1, currentTime1));
                    }
                    tv_time.setText(getDatePoor(startTime1, currentTime1)); //展示时、分、秒
                }

                @Override
                public void onFinish() {
                    // At the start time the list is fetched again, which lands in the running
                    // branch and starts the countdown to the end.
                    presenter.getList(KillPriceActivity.this);
                }
            }.start();

        } else if (currentTime < endTime1 & startTime1 < currentTime) {
            //进行中
            mAdapter = new KillPriceListAdapter(KillPriceActivity.this, null, 1);
            lv_killprice.setAdapter(mAdapter);
            mAdapter.setData(mKillPriceBean.data.commoditys);
            // Runs until the end time; on finish the refetch lands in the ended branch.
            endl = endTime1 - currentTime;
            mTimer = new CountDownTimer(endl, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long currentTime1 = NewDateUtil.getCurTimeLong();
                    tv_state.setText("距结束:");
                    if (getDatePoorDay(endTime1, currentTime1).equals("")) {
                        tv_day1.setVisibility(View.GONE);
                    } else {
                        tv_day.setText(getDatePoorDay(endTime1, currentTime1));
                    }
                    tv_time.setText(getDatePoor(endTime1, currentTime1)); //展示时、分、秒
                }

                @Override
                public void onFinish() {
                    presenter.getList(KillPriceActivity.this);
                }
            }.start();
        } else if (currentTime > endTime1) {
            //已结束
            mAdapter = new KillPriceListAdapter(KillPriceActivity.this, null, 2);
            lv_killprice.setAdapter(mAdapter);
            mAdapter.setData(mKillPriceBean.data.commoditys);
            // An ended sale starts no timer and hides the day row.
            tv_state.setText("秒杀已结束");
            tv_day1.setVisibility(View.GONE);
        }
        // Attached to whichever adapter the chosen branch installed.
        mAdapter.setOnMyClickListener(new KillPriceListAdapter.OnClickMyListener() {
            @Override
            public void clickMyItem(int position) {
                KillGoodsDetailActivity.actionKillGoodsDetailActivity(KillPriceActivity.this,new Gson().toJson(mListBeen.commoditys.get(position)),mListBeen.seckillId);
            }
        });
    }

    /**
     * 计算两个时间相差的时、分、秒
     */

    public static String getDatePoor(long endDate, long nowDate) {
        // Returns the hours, minutes and seconds left after removing whole days, unpadded; e.g. a
        // diff of 90,061,000 ms is 1 day 1 h 1 min 1 s and gives "1:1:1", the day coming from
        // getDatePoorDay.
        long nd = 1000 * 24 * 60 * 60;
        long nh = 1000 * 60 * 60;
        long nm = 1000 * 60;
        long ns = 1000;
        // 获得两个时间的毫秒时间差异
        long diff = endDate - nowDate;
        long l = diff / nd;
        // 计算差多少小时
        long hour = diff % nd / nh;
        // 计算差多少分钟
        long min = diff % nd % nh / nm;
        // 计算差多少秒
        long sec = diff % nd % nh % nm / ns;
        return hour + ":" + min + ":" + sec+"";
    }

    /**
     * Whole days by integer division, or "" when less than one day; e.g. 172,800,000 ms gives "2"
     * and 3,600,000 ms gives "".
     */
    public static String getDatePoorDay(long endDate, long nowDate) {
        long nd = 1000 * 24 * 60 * 60;
        // 获得两个时间的毫秒时间差异
        long diff = endDate - nowDate;
        // 计算差多少天
        long day = diff / nd;
        String res = "";
        if (day != 0) {
            res = day + "";
        }
        return res;
    }

    @Override
    public void stopRefresh() {

    }
}
