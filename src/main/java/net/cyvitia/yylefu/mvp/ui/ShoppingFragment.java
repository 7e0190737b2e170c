/*
 * Shows a two-page shop screen in which a ViewPager hosts ExperienceFragment and EnjoyFragment,
 * with two text buttons above it acting as tabs. Tapping a button moves the pager. Page selections
 * reported through the indicator's listener call setBtnStatus, which highlights the matching
 * button and records the index in mTab. The fragment registers with EventBus in initView and
 * unregisters in onDestroy. While registered, it recolours the title bar on each ModelTypeEvent
 * for day or night mode.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import net.cyvitia.library.commonAdapter.ViewPagerAdapter;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.event.ModelTypeEvent;
import net.cyvitia.yylefu.mvp.presenter.CommonPresenter;
import net.cyvitia.yylefu.widget.ViewPagerIndicatorSimple;

public class ShoppingFragment extends BaseFragment<CommonPresenter> {
    private TextView mBtnExperience, mBtnEnjoy;
    private ViewPager mViewPager;
    private ViewPagerAdapter mViewPagerAdapter;
    private ViewPagerIndicatorSimple mViewIndicator;
    /**
     * Index of the page currently shown: 0 for experience, 1 for enjoy. It starts at 0, so the
     * first layout opens on the experience page.
     */
    private int mTab;

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter();
    }

    @Override
    public Object getTitleString() {
        return "快乐商城";
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_shopping;
    }

    @Override
    protected void initView(View view) {
        //注册广播接受器
        EventBus.getDefault().register(this);
        mBtnExperience = (TextView) view.findViewById(R.id.btn_experience);
        mBtnEnjoy = (TextView) view.findViewById(R.id.btn_enjoy);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mViewIndicator = (ViewPagerIndicatorSimple) view.findViewById(R.id.view_indicator);

        mViewPagerAdapter = new ViewPagerAdapter(this, mViewPager);
        mViewPager.setAdapter(mViewPagerAdapter);

        // Pages are added in order, so ExperienceFragment is position 0 and EnjoyFragment is
        // position 1; the button click handlers and setBtnStatus depend on that order.
        mViewPagerAdapter.addItem(ExperienceFragment.class, null);
        mViewPagerAdapter.addItem(EnjoyFragment.class, null);

        // Both the pager and the buttons are set from mTab, so the shown page and the highlighted
        // button agree before any swipe.
        mViewPager.setCurrentItem(mTab);

        mViewIndicator.setViewPager(mViewPager);
        // The page-change listener is given to the indicator, which was bound to the pager just
        // above, not to the pager itself.
        mViewIndicator.setOnPageChangeListener(new ViewPagerPageChangeListener());

        setBtnStatus(mTab);
    }

    @Override
    protected void setListener() {
        mBtnExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });
        mBtnEnjoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });

    }

    @Override
    protected void fillData() {
    }

    /**
     * Stores position in mTab and highlights the matching button; a position other than 0 or 1
     * still updates mTab but leaves both buttons unchanged.
     */
    private void setBtnStatus(int position) {
        mTab = position;
        switch (position) {
            case 0:
                mBtnExperience.setSelected(true);
                mBtnEnjoy.setSelected(false);
                break;
            case 1:
                mBtnExperience.setSelected(false);
                mBtnEnjoy.setSelected(true);
                break;
        }

    }

    @Override
    public void initLeftButton(Button leftButton) {
        leftButton.setVisibility(View.GONE);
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
            setBtnStatus(position);
        }
    }

    //接收广播,设置白天和夜间的页面颜色
    @Subscribe
    public void onEventMainThread(ModelTypeEvent event) {
        // Night mode picks color_894D2E with grey title and right-button text, and day mode picks
        // color_F06721 with white text.
        setTitleBar().setBackgroundResource(event.isNight() ? R.color.color_894D2E : R.color.color_F06721);
        setTitleBar().getTitleView().setTextColor(getResources().getColor(event.isNight() ? R.color.color_666666 : R.color.white));
        setTitleBar().getRightButton().setTextColor(getResources().getColor(!event.isNight() ? R.color.white : R.color.color_666666));
    }

    @Override
    public void onDestroy() {
        //解除广播注册和注销
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
