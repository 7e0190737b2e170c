package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.event.FontChangeEvent;
import net.cyvitia.yylefu.mvp.presenter.CommonPresenter;
import net.cyvitia.yylefu.mvp.ui.mall.ShoppingFragment;

/**
 * 主界面：快乐起航、快乐商城、基地乐园、个人中心四个底部标签
 */
public class MainActivity extends BaseActivity<CommonPresenter> implements PersonalCenterFragment.NightModeChangeListener,
        HomepageFragment.ServiceBtnClickListener, HomepageFragment.BuyCardBtnClickListener {
    private TextView[] mTabs = new TextView[4];
    private String[] mTags = {"set_sail", "shopping", "base_in_paradise", "personal_center"};
    private BaseFragment mFragment;
    private BaseFragment old;
    private int mIndex;

    private static final String POSITION = "position";

    public static void actionMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //换主题重建后停留在原来的标签
        if (savedInstanceState != null) {
            mIndex = savedInstanceState.getInt(POSITION);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不保存Fragment，避免重建后重叠
        outState.putInt(POSITION, mIndex);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mTabs[0] = getView(R.id.tv_main_set_sail);
        mTabs[1] = getView(R.id.tv_main_shopping);
        mTabs[2] = getView(R.id.tv_main_base_in_paradise);
        mTabs[3] = getView(R.id.tv_main_personal_center);
    }

    @Override
    protected void setListener() {
        for (int i = 0; i < mTabs.length; i++) {
            final int position = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetTab(position);
                }
            });
        }
    }

    @Override
    protected void fillData() {
        resetTab(mIndex);
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //回到首页
        resetTab(0);
    }

    private void resetTab(int i) {
        if (i == 2) {
            //基地乐园是单独的界面
            BaseParadiseActivity.actionBaseParadiseActivity(this);
            return;
        }
        if (!mTabs[i].isSelected()) {
            for (int j = 0; j < mTabs.length; j++) {
                mTabs[j].setSelected(j == i);
                mTabs[j].setTextColor(getResources().getColor(j == i ? R.color.color_F06721 : R.color.gray_999));
            }
            mIndex = i;
            showSelectedFragment(i);
        }
    }

    private void showSelectedFragment(int j) {
        old = mFragment;
        mFragment = (BaseFragment) mFragmentManager.findFragmentByTag(mTags[j]);
        if (mFragment == null) {
            switch (j) {
                case 0:
                    mFragment = new HomepageFragment();
                    break;
                case 1:
                    mFragment = new ShoppingFragment();
                    break;
                case 3:
                    mFragment = new PersonalCenterFragment();
                    break;
            }
            if (old != null) {
                hide(old);
            }
            add(R.id.fl_main, mFragment, mTags[j]);
        } else {
            hide(old).show(mFragment);
        }
    }

    /**
     * 日夜模式改变，重建界面换主题
     */
    @Override
    public void modeChanged(int flag) {
        recreate();
    }

    /**
     * 字体改变，重建界面换主题
     */
    @Subscribe
    public void onEventMainThread(FontChangeEvent event) {
        recreate();
    }

    @Override
    public void onServiceBtn() {
        resetTab(2);
    }

    @Override
    public void onBuyCardBtn() {
        resetTab(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
