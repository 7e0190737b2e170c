/*
 * Shows the online mall's orders as three swipeable pages (all, awaiting shipment, received), with
 * a row of buttons that mirrors the current page. A caller starts it through
 * actionOrderListActivity with a starting page index in the intent. initView reads that index,
 * builds the pager and highlights the matching button. Button clicks only move the pager, and the
 * pager's page-change callback then updates the buttons, so selection state flows from the pager
 * to the buttons. Presenter callbacks for loading, messages and web navigation go to base-class
 * helpers or to other activities.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.cyvitia.library.commonAdapter.ViewPagerAdapter;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivityOnlineMall;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.iview.ActivityCommonFiveView;
import net.cyvitia.yylefu.mvp.presenter.ActivityCommonPresenter;
import net.cyvitia.yylefu.mvp.ui.WebActivity;
import net.cyvitia.yylefu.mvp.ui.WebLogicActivity;
import net.cyvitia.yylefu.util.UIutils;
import net.cyvitia.yylefu.widget.ViewPagerIndicatorSimple;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementModeView;
import net.cyvitia.yylefu.widget.advertisement.Pic;

public class OrderListActivity extends BaseActivityOnlineMall<ActivityCommonPresenter> implements ActivityCommonFiveView {
    /**
     * Intent extra key that carries the starting page index.
     */
    public static final String DATA = "data";
    private AdvertisementModeView mAdvertisementModeView;
    private Button btn_all;//全部订单
    private Button btn_waittake;//待发货
    private Button btn_havetaked;//已收货
    private ViewPagerIndicatorSimple mViewIndicator;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Index of the current page, 0 to 2, matching the order in which the pages are added in
     * initView.
     */
    private int mTab;
    private ViewPager mViewPager;

    /**
     * position is a page index as added in initView; when the extra is missing, initView falls
     * back to 0, the all-orders page.
     */
    public static void actionOrderListActivity(Context context,int position){
        Intent intent=new Intent(context,OrderListActivity.class);
        intent.putExtra(DATA,position);
        context.startActivity(intent);
    }

    /**
     * Wraps the base class's modal loading dialog, which is separate from the in-page loading view
     * used by showLoading.
     */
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
    protected ActivityCommonPresenter createPresenter() {
        return new ActivityCommonPresenter();
    }

    @Override
    public Object getTitleString() {
        return "订单";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_orderlist;
    }

    @Override
    protected void initView() {
        int positon=getIntent().getIntExtra(DATA,0);
        mTab=positon;
        UIutils.initStatusNoStretchSetColor(this, getResources().getColor(R.color.onlinemall_main_color), getResources().getColor(R.color.onlinemall_main_color));

        mAdvertisementModeView=new AdvertisementModeView(this);
        btn_all= (Button) findViewById(R.id.btn_orderlist_all);
        btn_waittake= (Button) findViewById(R.id.btn_orderlist_waittake);
        btn_havetaked= (Button) findViewById(R.id.btn_orderlist_havetaked);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewIndicator = (ViewPagerIndicatorSimple) findViewById(R.id.view_indicator);
        //初始化viewpager
        mViewPagerAdapter = new ViewPagerAdapter(this, mViewPager);
        mViewPager.setAdapter(mViewPagerAdapter);
        // The order of these addItem calls fixes the indices that the buttons and setBtnStatus
        // rely on: 0 all, 1 awaiting shipment, 2 received.
        mViewPagerAdapter.addItem(AllOrderFragment.class, null);
        mViewPagerAdapter.addItem(WaitGetOrderFragment.class, null);
        mViewPagerAdapter.addItem(FinishedOrderFragment.class, null);
        // The listener is attached only after this call, so the first page selection never reaches
        // setBtnStatus; the explicit setBtnStatus(mTab) below covers it.
        mViewPager.setCurrentItem(mTab);
        mViewIndicator.setViewPager(mViewPager);
        mViewIndicator.setOnPageChangeListener(new ViewPagerPageChangeListener());

        setBtnStatus(mTab);
    }

    @Override
    protected void setListener() {
        btn_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only moves the pager; the highlight changes when the pager reports the selection
                // through onPageSelected.
                mViewPager.setCurrentItem(0);
            }
        });
        btn_waittake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
        btn_havetaked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(2);
            }
        });
    }

    @Override
    protected void fillData() {

    }

    @Override
    public void showAdvertisement(ArrayList<Pic> advertisementUrsl) {

    }



    @Override
    public void toGoWeb(Pic pic, String userPhone) {
        // Opens the plain web screen with the picture's title and the user's phone.
        WebActivity.actionWebActivity(this, pic.imageTitle, userPhone);
    }

    @Override
    public void toGoWebLogic(Base base, String mode, int dayOrNight, int fontSize, String url) {
        // Forwards the presenter's display mode, day/night flag, font size, content and url
        // unchanged to the web logic screen.
        WebLogicActivity.actionWebLogicActivity(this, mode, dayOrNight, fontSize, base,url, 4);
    }

    /**
     * 设置按钮的选中状态
     */
    private void setBtnStatus(int position){
        // Records the position first; the switch only handles 0 to 2, so any other value leaves
        // the button highlights as they were.
        mTab=position;
        switch (position){
            case 0:
                btn_all.setSelected(true);
                btn_waittake.setSelected(false);
                btn_havetaked.setSelected(false);
                break;
            case 1:
                btn_all.setSelected(false);
                btn_waittake.setSelected(true);
                btn_havetaked.setSelected(false);
                break;
            case 2:
                btn_all.setSelected(false);
                btn_waittake.setSelected(false);
                btn_havetaked.setSelected(true);
                break;
        }
    }
    private class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The single path from swipes and button clicks to the button highlight; for example,
            // tapping the received button selects page 2 and lands here with position 2.
            setBtnStatus(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    public void onResume() {
            super.onResume();
            // Umeng session tracking expects onResume and onPause to be called in pairs, matching
            // the activity lifecycle.
            MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
            super.onPause();
            MobclickAgent.onPause(this);
    }
    @Override
    public void onDestroy() {
            super.onDestroy();
    }
}
