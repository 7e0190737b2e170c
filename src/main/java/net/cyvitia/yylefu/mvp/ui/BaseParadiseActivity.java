/*
 * Hosts a two-tab ViewPager with a base-address list and a steward page, plus two header buttons
 * that switch tabs and mirror the selected one. Button state is kept in step through setBtnStatus,
 * which both the page-change listener and the initial setup call. The activity registers on
 * EventBus in initView and unregisters in onDestroy. While registered, ModelTypeEvent recolours
 * the title bar for night or day mode. The right title button opens search.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import net.cyvitia.library.commonAdapter.ViewPagerAdapter;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.event.ModelTypeEvent;
import net.cyvitia.yylefu.mvp.presenter.CommonPresenter;

public class BaseParadiseActivity extends BaseActivity<CommonPresenter> {

    private Button mBtnLeft, mBtnMiddle, mBtnRight;
    private ViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    /**
     * Index of the selected tab; it is never set before initView, so it is 0 there and the first
     * tab opens.
     */
    private int mTab;

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void actionBaseParadiseActivity(Context context) {
        Intent intent = new Intent(context, BaseParadiseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter();
    }

    @Override
    public Object getTitleString() {
        return "基地乐园";
    }

    @Override
    public void initLeftButton(Button leftButton) {
        // Hides the title bar's left button on this screen.
        leftButton.setVisibility(View.GONE);
    }

    @Override
    public void initRightButton(Button rightButton) {
        rightButton.setBackgroundResource(R.drawable.paradise_top_right_search);
        rightButton.setText("搜索");
    }

    @Override
    public void onRightButtonClick() {
        SearchActivity.actionSearchActivity(BaseParadiseActivity.this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_memberservice;
    }

    @Override
    protected void initView() {
        // Registers for ModelTypeEvent; the matching unregister in onDestroy keeps the bus from
        // holding a destroyed activity.
        EventBus.getDefault().register(this);
        mBtnLeft = (Button) getView(R.id.btn_paradise_base);
        mBtnMiddle = (Button) getView(R.id.btn_paradise_steward);
        mViewPager = (ViewPager) getView(R.id.viewpager);
        mViewPagerAdapter = new ViewPagerAdapter(this, mViewPager);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPagerPageChangeListener());
        // The order in which pages are added sets their indexes: base-address fragment is 0 and
        // steward is 1, matching the two buttons' setCurrentItem targets.
        mViewPagerAdapter.addItem(BaseAddressFragment.class, null);
        mViewPagerAdapter.addItem(StewardFragment.class, null);
        mViewPager.setCurrentItem(mTab);
        // Called directly so the buttons show the starting tab without relying on a page-change
        // callback.
        setBtnStatus(mTab);
    }

    private class ViewPagerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the header buttons in step when the user swipes between pages.
            setBtnStatus(position); // 控制按钮高亮
        }

    }

    private void setBtnStatus(int position) {
        // Records the tab, then selects the matching button: 0 highlights the left button, 1 the
        // middle one, 2 clears both, and any other value leaves both unchanged.
        mTab = position;
        switch (position) {
            case 0:
                mBtnLeft.setSelected(true);
                mBtnMiddle.setSelected(false);
                break;
            case 1:
                mBtnLeft.setSelected(false);
                mBtnMiddle.setSelected(true);
                break;
            case 2:
                mBtnLeft.setSelected(false);
                mBtnMiddle.setSelected(false);
                break;
        }
    }

    @Override
    protected void setListener() {
        mBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });
        mBtnMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });
    }

    @Override
    protected void fillData() {
    }

    @Subscribe
    public void onEventMainThread(ModelTypeEvent event) {
        // Night mode gives a darker bar with grey text, and day mode an orange bar with white
        // text; the right button's text colour follows the same rule.
        setTitleBar().setBackgroundResource(event.isNight() ? R.color.color_894D2E : R.color.color_F06721);
        setTitleBar().getTitleView().setTextColor(getResources().getColor(event.isNight() ? R.color.color_666666 : R.color.white));
        setTitleBar().getRightButton().setTextColor(getResources().getColor(!event.isNight() ? R.color.white : R.color.color_666666));
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass tears down, so no event is delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
