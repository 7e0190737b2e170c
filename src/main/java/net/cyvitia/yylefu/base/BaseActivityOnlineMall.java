/*
 * Base activity for the city and networked-merchant screens. onCreate picks a theme, inflates a
 * shared frame layout, places the subclass layout inside its content container, and then calls the
 * subclass hooks initView, setListener and fillData in that order. The title bar, loading overlay
 * and reload overlay sit in ViewStubs that are inflated the first time they are requested; later
 * calls only toggle visibility. Fragment helpers wrap the support FragmentManager and commit while
 * allowing state loss. A single loading dialog is created once and reused, and getResources forces
 * the default font scale so text size ignores the system setting.
 */
package net.cyvitia.yylefu.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import net.cyvitia.library.mvp.MvpBaseActivity;
import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.util.NdLog;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.daynightutils.ChangeModeController;
import net.cyvitia.yylefu.daynightutils.ChangeModeControllerSingleton;
import net.cyvitia.yylefu.dialog.LoadingDialog;
import net.cyvitia.yylefu.util.TypeUtils;
import net.cyvitia.yylefu.widget.TitleBar;

/**
 * 城市，联网商家模块Activity基类
 */
public abstract class BaseActivityOnlineMall<P extends MvpPresenter> extends MvpBaseActivity<P> implements TitleBar.TitleBarListener {

    /**
     * Captured in onCreate, and every add, replace, remove, show and hide helper goes through it,
     * so none of them may run before onCreate has passed that point.
     */
    protected FragmentManager mFragmentManager;
    protected Context mContext;
    /**
     * Stays null until initTitleBar inflates the stub; the null check there prevents a second
     * inflate, since a ViewStub can be inflated only once.
     */
    private TitleBar mTitleBar;
    protected ViewStub mStubTitleBar;
    protected ViewStub mStubLoad;
    protected ViewStub mStubReload;
    protected ViewGroup mContentView;
    protected View loadingView;
    protected View reloadView;
    /**
     * Not created in this class; a subclass assigns it, and onDestroy clears its queue and drops
     * the reference.
     */
    protected ActivityHandler mHandler;
    private Button mBtnReload;
    /**
     * Created on the first request and reused afterwards, so the message, style, cancelable and
     * finish arguments of later calls have no effect.
     */
    private Dialog mLoadingDialog;
    /**
     * Taken from the loading image when the loading stub is inflated; it is null when that image
     * is missing, and start and stop are then skipped.
     */
    AnimationDrawable animationDrawable;
    protected abstract void initView();

    protected abstract void setListener();

    protected abstract int getContentView();

    /**
     * 填充数据
     */
    protected abstract void fillData();

    /**
     * 是否进入第一次初始化
     * true:进入第一次初始化，不执行后继动作
     */
    protected boolean firstInit() {
        return false;
    }

    /**
     * 是否立即启动夜间模式
     * true:不获取SharedPreferences数据，立即进行夜间模式转化
     */
    protected boolean isImmediateChangeColor() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When a subclass returns true, only the superclass onCreate runs: no theme, layout, title
        // bar or hooks, and mContentView and mFragmentManager stay null.
        if (firstInit()) {
            super.onCreate(savedInstanceState);
            return;
        }
        if (isImmediateChangeColor()) {
            // In this branch the day/night controller applies the theme at once from the four
            // styles, rather than a stored type value being read.
            ChangeModeControllerSingleton.INSTANCE.getInstance().init(this, R.attr.class);
            ChangeModeController.setTheme(this, R.style.DayOfOneStyle, R.style.NightOfOneStyle, R.style.DayOfTwoStyle, R.style.NightOfTwoStyle);
        } else {
            // Type value read through TypeUtils: 10 and 11 select day styles one and two, 20 and
            // 21 select night styles one and two, and any other value keeps the theme the activity
            // already has.
            int themeId = TypeUtils.getTypeValue(this);
            switch (themeId) {
                case 10:
                    setTheme(R.style.DayOfOneStyle);
                    break;
                case 11:
                    setTheme(R.style.DayOfTwoStyle);
                    break;
                case 20:
                    setTheme(R.style.NightOfOneStyle);
                    break;
                case 21:
                    setTheme(R.style.NightOfTwoStyle);
                    break;
            }
        }
        // setTheme has to run before super.onCreate and setContentView so that the chosen style
        // applies to the inflated views.
        super.onCreate(savedInstanceState);
        mContext = this;
        NdLog.e(getClass().getSimpleName());
        mFragmentManager = getSupportFragmentManager();
        setContentView(R.layout.activity_base_onlinemall);
        mContentView = (ViewGroup) findViewById(R.id.content);
        // The subclass layout from getContentView is inflated with no parent and added as the only
        // child of the frame's content container.
        mContentView.removeAllViews();
        mContentView.addView(View.inflate(this, getContentView(), null));
        mStubTitleBar = (ViewStub) findViewById(R.id.title_bar);
        mStubLoad = (ViewStub) findViewById(R.id.layout_show_loading);
        mStubReload = (ViewStub) findViewById(R.id.layout_show_reload);
        // The title bar is inflated here only when getTitleString returns a value; subclasses
        // without a title can still get one later through setTitleBar.
        if (getTitleString() == null || getTitleString().equals(0)) {

        } else {
            initTitleBar();
        }
        // The views exist by this point, so initView can look them up; listeners are attached next
        // and data is loaded last.
        initView();
        setListener();
        fillData();

    }

    /**
     * Inflates the title bar on demand if onCreate skipped it, then returns it so the subclass can
     * set it up further.
     */
    protected TitleBar setTitleBar() {
        initTitleBar();
        return mTitleBar;
    }

    private void initTitleBar() {
        if (mTitleBar == null) {
            mTitleBar = (TitleBar) mStubTitleBar.inflate();
            mTitleBar.setTitle(getTitleString());
            mTitleBar.getLeftButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftButtonClick();
                }
            });
            mTitleBar.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightButtonClick();
                }
            });
            // Subclasses customise both buttons through these hooks after the click listeners are
            // attached; the defaults here do nothing.
            initLeftButton(mTitleBar.getLeftButton());
            initRightButton(mTitleBar.getRightButton());
        }
    }

    @SuppressWarnings("unchecked")
    protected final <E extends View> E getView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }


    /**
     * 下拉刷新控件
     */
    protected void pullToRefresh(PtrClassicFrameLayout ptrFrame, PtrHandler ptrHandler) {
        // Applies one shared setup to a pull-to-refresh frame, keying the last-update time to this
        // activity; with setPullToRefresh false, a refresh starts on release once the pull passes
        // 1.2 times the header height.
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(ptrHandler);
        ptrFrame.setResistance(1.5f);   //下拉时的阻尼效果
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f); //下拉时进度，开始刷新的比例
        ptrFrame.setDurationToClose(200);   //方法执行时间
        ptrFrame.setEnabledNextPtrAtOnce(false);
        // 刷新后头部在可见时间
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true); //刷新时是否保留头部
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping pending messages and callbacks keeps anything queued from being delivered to
        // this activity after it is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
    }

    @Override
    public void onLeftButtonClick() {
        // The default left title-bar action closes the activity; subclasses override it to change
        // that.
        finish();
    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void initLeftButton(Button leftButton) {

    }

    @Override
    public void initRightButton(Button rightButton) {

    }

    /**
     * Called from the reload button's click listener set in showReloadingView; it does nothing
     * unless overridden.
     */
    protected void onReloadButtonClick(View v) {

    }

    /**
     * Receives the messages that ActivityHandler forwards, on that handler's thread.
     */
    protected void handleMessage(Message msg) {
    }

    /**
     * Holds the activity through a weak reference so that queued messages do not keep it
     * reachable; a message arriving after the activity is collected is dropped. The cast in
     * handleMessage requires the activity passed in to be a BaseActivityOnlineMall.
     */
    protected static class ActivityHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        public ActivityHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivityReference == null || mActivityReference.get() == null) {
                return;
            }
            ((BaseActivityOnlineMall) mActivityReference.get()).handleMessage(msg);
        }
    }

    /**
     * Fragment的方法
     */

    public BaseActivityOnlineMall add(int resid, Fragment fragment) {
        // Each helper commits its own transaction and returns this so calls can be chained;
        // commitAllowingStateLoss lets the commit go through after state is saved, though the
        // change may then be lost on restore.
        mFragmentManager.beginTransaction().add(resid, fragment).commitAllowingStateLoss();
        return this;
    }

    public BaseActivityOnlineMall add(int resid, Fragment fragment, String tag) {
        mFragmentManager.beginTransaction().add(resid, fragment, tag).commitAllowingStateLoss();
        return this;
    }

    public BaseActivityOnlineMall add(int resid, Fragment fragment, boolean isAddStack) {
        FragmentTransaction tran = mFragmentManager.beginTransaction();
        tran.add(resid, fragment);

        if (isAddStack) {
            // The back-stack entry is named after the fragment's class, so pressing back reverses
            // this add.
            tran.addToBackStack(fragment.getClass().getName());
        }
        tran.commitAllowingStateLoss();

        return this;
    }

    public BaseActivityOnlineMall add(int resid, Fragment fragment, String tag, boolean isAddStack) {
        FragmentTransaction tran = mFragmentManager.beginTransaction();
        tran.add(resid, fragment, tag);

        if (isAddStack) {
            tran.addToBackStack(fragment.getClass().getName());
        }
        tran.commitAllowingStateLoss();

        return this;
    }

    public BaseActivityOnlineMall remove(Fragment fragment) {
        mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        return this;
    }


    public BaseActivityOnlineMall replace(int resid, Fragment fragment) {
        mFragmentManager.beginTransaction().replace(resid, fragment).commitAllowingStateLoss();
        return this;
    }

    public BaseActivityOnlineMall replace(int resid, Fragment fragment, String tag) {
        mFragmentManager.beginTransaction().replace(resid, fragment, tag).commitAllowingStateLoss();
        return this;
    }

    public BaseActivityOnlineMall replace(int resid, Fragment fragment, boolean isAddStack) {
        FragmentTransaction tran = mFragmentManager.beginTransaction();
        tran.replace(resid, fragment);

        if (isAddStack) {
            tran.addToBackStack(fragment.getClass().getName());
        }
        tran.commitAllowingStateLoss();

        return this;
    }

    public BaseActivityOnlineMall replace(int resid, Fragment fragment, String tag, boolean isAddStack) {
        FragmentTransaction tran = mFragmentManager.beginTransaction();
        tran.replace(resid, fragment, tag);

        if (isAddStack) {
            tran.addToBackStack(fragment.getClass().getName());
        }

        tran.commitAllowingStateLoss();

        return this;
    }


    /**
     * 通过ID获取Fragment
     */
    public Fragment findFragmentById(int id) {

        return mFragmentManager.findFragmentById(id);
    }

    /**
     * 通过tag获取Fragment
     */
    public Fragment findFragmentByTag(String tag) {

        return mFragmentManager.findFragmentByTag(tag);
    }

    /**
     * 显示
     */
    public BaseActivityOnlineMall show(Fragment fragment) {
        mFragmentManager.beginTransaction().show(fragment)
                .commitAllowingStateLoss();
        return this;
    }

    /**
     * 隐藏
     */
    public BaseActivityOnlineMall hide(Fragment fragment) {
        mFragmentManager.beginTransaction().hide(fragment)
                .commitAllowingStateLoss();
        return this;
    }


    /**************************************************************************
     * 加载条和重试的切换
     */

    protected void showLoadingView(boolean isShow) {
        // The first call inflates the loading stub. Both branches keep the content visible;
        // showing hides any reload view and starts the animation, and hiding stops it.
        if (loadingView == null) {
            loadingView = mStubLoad.inflate();
            ImageView loadingImage = (ImageView) loadingView.findViewById(R.id.iv_loading);
            if (loadingImage != null)
                animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        }
        if (isShow) {
            if (mContentView != null) mContentView.setVisibility(View.VISIBLE);
            if (reloadView != null) reloadView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            if (animationDrawable!=null) animationDrawable.start();
        } else {
            if (mContentView != null) mContentView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            if (animationDrawable!=null) animationDrawable.stop();
        }
    }

    protected void showReloadingView(boolean isShow) {
        // Mirrors showLoadingView: showing hides any loading view and points the reload button at
        // onReloadButtonClick, setting the listener again on each show.
        if (reloadView == null) {
            reloadView = mStubReload.inflate();
            mBtnReload = (Button) reloadView.findViewById(R.id.btn_reload);
        }
        if (isShow) {
            if (mContentView != null) mContentView.setVisibility(View.VISIBLE);
            if (loadingView != null) loadingView.setVisibility(View.GONE);
            reloadView.setVisibility(View.VISIBLE);
            mBtnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReloadButtonClick(v);
                }
            });
        } else {
            if (mContentView != null) mContentView.setVisibility(View.VISIBLE);
            reloadView.setVisibility(View.GONE);
        }
    }

    /************************************************************************************
     * 加载对话框
     */

    protected void showDialogOfLoading(boolean cancelable) {
        // Uses the default message "请稍后" with the dialog style, and finish set to false.
        showDialogOfLoading("请稍后", cancelable, R.style.dialog, false);
    }

    protected void showDialogOfLoading(String msg, boolean cancelable) {
        showDialogOfLoading(msg, cancelable, R.style.dialog, false);
    }

    protected void showDialogOfLoading(String msg, boolean cancelable, boolean finish) {
        showDialogOfLoading(msg, cancelable, R.style.dialog, finish);
    }


    private void showDialogOfLoading(String msg, boolean cancelable, int style, boolean finish) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, msg, style, cancelable, finish);
        }
        // Calls show only when the dialog is not already showing, so repeated calls during one
        // load do not show it again.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void hideDialogOfLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 字体缩放不是默认值时重置为默认配置
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here lets the override below reset the font scale before the
        // superclass handles the change.
        if (newConfig.fontScale != 1) {
            getResources();        //重写该方法，调用如下代码
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A non-default scale, for example 1.3 from the system settings, leads to
        // updateConfiguration with a Configuration set to defaults, so text renders at scale 1 and
        // the other fields also take their default values.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


}
