/*
 * Hosts the online mall behind three bottom tabs, each backed by a fragment that the fragment
 * manager finds by its tag. Tab clicks, the tab position from the starting intent and the two
 * HomepageFragment button callbacks all go through resetTab. resetTab updates the tabs' selected
 * state and hands off to showSelectedFragment, which reuses a tagged fragment or creates and adds
 * one, hiding the one shown before. The shared fields mFragment and old carry which fragment is
 * current from one switch to the next. The cart tab needs a login; without one the previous
 * fragment stays and the login screen opens.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivityOnlineMall;
import net.cyvitia.yylefu.base.BaseFragmentOnlineMall;
import net.cyvitia.yylefu.mvp.presenter.CommonPresenter;
import net.cyvitia.yylefu.mvp.ui.HomepageFragment;
import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.TypeUtils;
import net.cyvitia.yylefu.util.UIutils;

public class MallActivity extends BaseActivityOnlineMall<CommonPresenter> implements HomepageFragment.ServiceBtnClickListener,HomepageFragment.BuyCardBtnClickListener {
    private TextView[] mTabs = new TextView[3];
    /**
     * Indexed by tab position, so only the first three tags (positions 0–2) are ever used as
     * fragment tags.
     */
    private String[] mTags = {"set_sail", "shopping", "base_in_paradise", "personal_center"};
    private BaseFragmentOnlineMall mFragment;
    private BaseFragmentOnlineMall old;

    /**
     * Static reference to the most recently created activity, assigned in getContentView when the
     * base class asks for the layout.
     */
    public static MallActivity instance = null;

    public static final String POSITION = "position";

    private LinearLayout ll_bottom;

    /**
     * position is a tab index, 0–2, read in fillData with 0 as the default.
     */
    public static void actionMallActivity(Activity context, int position) {
        Intent intent = new Intent(context, MallActivity.class);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected int getContentView() {
        instance = this;
        return R.layout.activity_onlinemall;
    }

    /**
     * Does not call super, so this activity writes nothing into outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void initView() {
        UIutils.initStatusNoStretchSetColor(this,getResources().getColor(R.color.onlinemall_main_color),getResources().getColor(R.color.onlinemall_main_color));
        mTabs[0] = getView(R.id.tv_onlinemall_plus);
        mTabs[1] = getView(R.id.tv_onlinemall_shopcart);
        mTabs[2] = getView(R.id.tv_onlinemall_my);

        ll_bottom = getView(R.id.ll_bottom);
    }

    @Override
    protected void setListener() {
        mTabs[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTab(0);
            }
        });
        mTabs[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTab(1);
            }
        });
        mTabs[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetTab(2);
            }
        });
    }

    @Override
    protected void fillData() {
        // The intent extra decides which tab opens first; a missing extra opens tab 0.
        int position = getIntent().getIntExtra(POSITION, 0);
        UIutils.initStatus(MallActivity.this);
        // Gives showSelectedFragment a non-null previous fragment to assign to old on the first
        // switch.
        mFragment = new PlusFragment();
        resetTab(position);
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    /**
     * i must be 0–2 to index mTabs. A tab that is already selected returns at once, so clicking
     * the current tab again neither re-tints the status bar nor switches fragments.
     */
    private void resetTab(int i) {
        if (!mTabs[i].isSelected()) {
            for (int j = 0; j < mTabs.length; j++) {
                if (j == i) {
                    mTabs[j].setSelected(true);
                } else {
                    mTabs[j].setSelected(false);
                }
            }
           UIutils.initStatusNoStretchSetColor(this,getResources().getColor(R.color.onlinemall_main_color),getResources().getColor(R.color.onlinemall_main_color));
            showSelectedFragment(i);
        }
    }

    private void showSelectedFragment(int j) {
        old = mFragment;
        // A fragment added earlier under this tag is found again here, so each tab keeps a single
        // fragment that is shown and hidden rather than recreated.
        mFragment = (BaseFragmentOnlineMall) mFragmentManager.findFragmentByTag(mTags[j]);
        if (mFragment == null) {
            switch (j) {
                case 0:
                    mFragment = new PlusFragment();
                    hide(old).add(R.id.fl_onlinemall, mFragment, mTags[j]);
                    break;
                case 1:
                    if (AccountUtil.isLogin(MallActivity.this)) {
                        mFragment = new OnlineShopCartFragmentNew();
                        hide(old).add(R.id.fl_onlinemall, mFragment, mTags[j]);
                    } else {
                        // Without a login, the old fragment becomes current again. Each tab's
                        // selection is then reset to match old's tag, undoing the selection
                        // resetTab has just made, before the login screen opens.
                        mFragment = old;
                        for (int k = 0; k < mTabs.length; k++) {
                            mTabs[k].setSelected(mTags[k].equals(old.getTag()));
                        }
                        LoginActivity.actionLoginActivity(MallActivity.this, 3);
                    }
                    break;
                case 2:
                    mFragment = new MyFragment();
                    hide(old).add(R.id.fl_onlinemall, mFragment, mTags[j]);
                    break;
            }

        } else {
            hide(old).show(mFragment);
        }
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
    }


    private void dayOrNightJudge() {
        int type = TypeUtils.getTypeValue(MallActivity.this);
        switch (type) {
            case 10:
            case 11:
                dayOrNight = 0;
                break;
            case 20:
            case 21:
                dayOrNight = 2;
                break;
        }
    }

    private int dayOrNight;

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
