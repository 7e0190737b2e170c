/*
 * Shows the featured-activities screen: an advertisement carousel above two tabs that swap a
 * new-items and an old-items fragment inside fl_content. initView finds the views and places the
 * tab indicator, setListener wires scrolling, tab clicks and search, and fillData shows the first
 * tab and sizes the banner. A floating copy of the tab row is laid out again on each scroll and
 * layout pass so it stays in view once scrolled past. Carousel play follows resume, pause and
 * destroy, and toGoWeb and toGoWebLogic open web screens.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.base.Base;
import net.cyvitia.yylefu.mvp.iview.INewestView;
import net.cyvitia.yylefu.mvp.presenter.NewestPresenter;
import net.cyvitia.yylefu.widget.NewestActivityScrollView;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementItemClick;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementModeView;
import net.cyvitia.yylefu.widget.advertisement.AdvertisementOptions;
import net.cyvitia.yylefu.widget.advertisement.Pic;

/*
 * 精彩活动
 * */
public class NewestActivity extends BaseActivity<NewestPresenter> implements INewestView,	NewestActivityScrollView.OnScrollListener {

    private RelativeLayout mAdvertisementRL;
    private RelativeLayout mAdvertisementRLRoot;
    private EditText mEtSearch;
    private Button mBtnNew;
    private Button mBtnOld;
    private LinearLayout mLLTabTrue;
    private LinearLayout mLLTab;
    private LinearLayout mLLMain;
    private View mIndictor;
    private NewestActivityScrollView mScrollView;
    private AdvertisementModeView mAdvertisementModeView;

    /**
     * The fragment currently on screen; showSelectedFragment moves it into old before looking up
     * the next one, so old is always the one to hide.
     */
    private BaseFragment mFragment;
    private BaseFragment old;
    /**
     * Indexed by tab position, 0 for the new tab and 1 for the old; each is the tag a fragment is
     * added under, so a later switch finds and shows it again instead of making another.
     */
    private String[] mTags = {"new","old"};

    public static void actionNewestActivity(Activity context){
        Intent intent = new Intent(context,NewestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {
        showLoadingView(true);
    }

    @Override
    public void hideLoading() {
        showLoadingView(false);
    }

    public void showDialog() {
        showDialogOfLoading(false);
    }

    public void hideDialog() {
        hideDialogOfLoading();
    }

    @Override
    public void showReload() {
        showReloadingView(true);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(this,msg);
    }

    @Override
    protected void onReloadButtonClick(View v) {

    }

    @Override
    protected NewestPresenter createPresenter() {
        return new NewestPresenter();
    }

    @Override
    public Object getTitleString() {
        return "精彩活动";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_newest_activity;
    }

    @Override
    protected void initView() {
        mAdvertisementModeView=new AdvertisementModeView(this);
        mAdvertisementRLRoot= (RelativeLayout) findViewById(R.id.rl_advertisement_root);
        mAdvertisementRL= (RelativeLayout) findViewById(R.id.rl_advertisement);

        mEtSearch= (EditText) findViewById(R.id.et_search);
        mBtnNew= (Button) findViewById(R.id.btn_new_true);
        mBtnOld= (Button) findViewById(R.id.btn_old_true);
        mLLTabTrue= (LinearLayout) findViewById(R.id.ll_tab_true);
        mLLTab= (LinearLayout) findViewById(R.id.ll_tab);
        mLLMain= (LinearLayout) findViewById(R.id.ll_main);
        mIndictor=findViewById(R.id.view_indicator_true);
        mScrollView= (NewestActivityScrollView) findViewById(R.id.scrollview);

        initIndictorPos();
    }

    @Override
    protected void setListener() {
        mScrollView.setOnScrollListener(this);
        // A manual layout() call on the floating tab row is undone by the next layout pass, so
        // onScroll is run again after every global layout to put the row back.
        mLLMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                NewestActivity.this.onScroll(mScrollView.getScrollY());
            }
        });

        mBtnNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnNew.setSelected(true);
                mBtnOld.setSelected(false);

                // Starts one tab-width (totalOffsetX) to the right and ends at zero, sliding the
                // indicator back under the new tab; fill-after keeps it there when the animation
                // ends.
                TranslateAnimation animation=new TranslateAnimation(totalOffsetX,0,0,0);
                animation.setDuration(300);
                animation.setFillAfter(true);
                mIndictor.clearAnimation();
                mIndictor.setAnimation(animation);

                showSelectedFragment(0);
            }
        });
        mBtnOld.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnNew.setSelected(false);
                mBtnOld.setSelected(true);

                // The reverse slide, from zero to totalOffsetX, brings the indicator under the
                // right-hand tab.
                TranslateAnimation animation=new TranslateAnimation(0,totalOffsetX,0,0);
                animation.setFillAfter(true);
                animation.setDuration(300);
                mIndictor.clearAnimation();
                mIndictor.startAnimation(animation);
                showSelectedFragment(1);
            }
        });
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomepageSearchActivity.actionHomepageSearchActivity(NewestActivity.this);
            }
        });

    }

    @Override
    protected void fillData() {
        mFragment=new InternalNewFragment();
        // Tab 0 is shown through the same path the tab buttons use, so the fragment made just
        // above becomes old and is passed to hide.
        showSelectedFragment(0);
        initAdvertisementHeight();
    }

    private void showSelectedFragment(int position){
        old=mFragment;
        // A fragment already holding this tag is reused and only shown; otherwise a new one is
        // made for the position and added under the tag. Only positions 0 and 1 are valid, since
        // mTags has two entries.
        mFragment= (BaseFragment) mFragmentManager.findFragmentByTag(mTags[position]);
        if(mFragment==null){
            switch (position){
                case 0:
                    mFragment=new InternalNewFragment();
                    break;
                case 1:
                    mFragment=new InternalOldFragment();
                    break;
            }
            hide(old).add(R.id.fl_content,mFragment,mTags[position]);
        }else{
            hide(old).show(mFragment);
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // Example: with the placeholder tab row at top 400, scrollY 100 gives 400, so the floating
        // row sits over the placeholder; scrollY 650 gives 650, so it follows the scroll offset
        // once that passes the placeholder.
        int disableTitleY=Math.max(scrollY,mLLTab.getTop());
        mLLTabTrue.layout(0,disableTitleY,mLLTabTrue.getWidth(),disableTitleY+mLLTabTrue.getHeight());
    }

    /**
     * Pixel distance between the indicator's place under the left tab and under the right one; set
     * by initIndictorPos and used by both tab animations.
     */
    int totalOffsetX;
    public void initIndictorPos(){
        // The width comes from the layout params, so it must be a fixed pixel size; match_parent
        // or wrap_content would give a negative constant here.
        int indictorW=mIndictor.getLayoutParams().width;
        int screenW=getResources().getDisplayMetrics().widthPixels;
        // Centres the indicator in the left half: on a 1080-pixel screen with a 100-pixel
        // indicator, offset is (540 - 100) / 2 = 220 and totalOffsetX is 220 * 2 + 100 = 540, the
        // same spot in the right half.
        int offset=(screenW/2-indictorW)/2;
        mIndictor.setTranslationX(offset);
        totalOffsetX=offset*2+indictorW;
    }
    public void showAdvertisement(ArrayList<Pic> advertisementUrsl) {
        AdvertisementOptions options=getAdvertisementOptions();
        View view=mAdvertisementModeView.getView(options, advertisementUrsl, new AdvertisementItemClick() {
            @Override
            public void onClick(View view, Pic pic) {
                // Clicks that carry no picture are ignored; otherwise the presenter gets this
                // activity and the picture.
                if (pic!=null){
                    presenter.toGoWeb(NewestActivity.this,pic);
                }
            }
        });
        // Clearing first makes each call replace the carousel rather than stack another one.
        mAdvertisementRL.removeAllViews();
        mAdvertisementRL.addView(view);
    }

    @Override
    public void toGoWeb(Pic pic, String link) {
        WebActivity.actionWebActivity(NewestActivity.this,pic.imageTitle,link);
    }

    @Override
    public void toGoWebLogic(Base base, String type, int dayOrNight, int fontSize, String link) {
        WebLogicActivity.actionWebLogicActivity(NewestActivity.this, type, dayOrNight, fontSize, base, link, 4);
    }

    private AdvertisementOptions getAdvertisementOptions(){
        AdvertisementOptions options=new AdvertisementOptions();
        options.layoutViewPager= R.layout.layout_homepage_advertisement;
        options.layoutViewPagerItemImage=R.layout.item_homepage_viewpager_advertisement;
        return options;
    }
    private void initAdvertisementHeight(){
        int screenW=getResources().getDisplayMetrics().widthPixels;
        // Height is 0.618 of the screen width, so 1080 pixels wide gives 667 after truncation.
        int realHeight= (int) (screenW *0.618);
        mAdvertisementRLRoot.getLayoutParams().height=realHeight;
    }

    @Override
    public void onResume() {
        // The carousel plays only while the screen is in front; play is stopped in onPause and
        // again in onDestroy.
        if (mAdvertisementModeView!=null){
            mAdvertisementModeView.startPlay();
        }
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAdvertisementModeView!=null){
            mAdvertisementModeView.stopPlay();
        }
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAdvertisementModeView!=null){
            mAdvertisementModeView.stopPlay();
        }
        super.onDestroy();
    }
}
