/*
 * Gives every screen a shared frame. onCreate picks a theme, loads a common base layout, puts the
 * subclass layout into its content container, and then calls the subclass hooks initView,
 * setListener and fillData in that order. Lazily inflated stubs supply the title bar, a loading
 * view and a reload view, and the show methods swap these against the content container. Each
 * fragment helper runs one transaction per call and returns the activity for chaining. A weakly
 * held handler routes messages back to handleMessage, and getResources pins the font scale to
 * defaults so text size ignores the system setting.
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
 * Activity的MVP模式基类
 */
public abstract class BaseActivity<P extends MvpPresenter> extends MvpBaseActivity<P> implements TitleBar.TitleBarListener {
    protected Context mContext;
    /**
     * Stays null until initTitleBar first runs; that null check keeps the title bar stub from
     * being inflated twice.
     */
    private TitleBar mTitleBar;
    private Button mBtnReload;
    protected ViewStub mStubTitleBar;
    protected ViewStub mStubLoad;
    protected ViewStub mStubReload;
    protected View loadingView;
    protected View reloadView;
    protected ViewGroup mContentView;
    protected FragmentManager mFragmentManager;
    /**
     * Not created in this class; if a subclass assigns it, onDestroy clears its queue and drops
     * the reference.
     */
    protected ActivityHandler mHandler;
    /**
     * Built on the first showDialogOfLoading call and reused for the rest of the activity's life.
     */
    private Dialog mLoadingDialog;
    /**
     * Taken from the loading image the first time the loading stub is inflated; stays null if that
     * image is absent.
     */
    AnimationDrawable animationDrawable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When firstInit returns true, only super.onCreate runs, so mContentView, mFragmentManager
        // and the stubs stay null and the helpers that use them must not be called.
        if (!firstInit()) {
            // The theme is set before super.onCreate so the window is created with it.
            if (isImmediateChangeColor()) {
                // 不需要重启界面即可瞬间换色，以下代码必须添加
                ChangeModeControllerSingleton.INSTANCE.getInstance().init(this, R.attr.class);
                ChangeModeController.setTheme(this, R.style.DayOfOneStyle, R.style.NightOfOneStyle,
                        R.style.DayOfTwoStyle, R.style.NightOfTwoStyle);
            } else {
                // The stored value maps to a style, for example 10 to DayOfOneStyle and 21 to
                // NightOfTwoStyle; any other value leaves the manifest theme in place.
                int mode = TypeUtils.getTypeValue(BaseActivity.this);
                switch (mode) {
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
            super.onCreate(savedInstanceState);
            mContext = this;
            NdLog.e(getClass().getSimpleName());
            mFragmentManager = getSupportFragmentManager();

            // The base layout holds the content container and the three stubs. The subclass layout
            // is inflated with no parent, so layout params on its root tag are not applied.
            setContentView(R.layout.activity_base);
            mContentView = (ViewGroup) findViewById(R.id.content);
            mContentView.removeAllViews();
            mContentView.addView(View.inflate(this, getContentView(), null));
            mStubTitleBar = (ViewStub) findViewById(R.id.title_bar);
            mStubLoad = (ViewStub) findViewById(R.id.layout_show_loading);
            mStubReload = (ViewStub) findViewById(R.id.layout_show_reload);
            // The title bar is inflated only when a title is given; otherwise its stub stays
            // untouched until setTitleBar is called.
            if (getTitleString() != null && !getTitleString().equals(0)) {
                initTitleBar();
            }
            // Hook order matters: views are bound first, so setListener and fillData can rely on
            // them.
            initView();
            setListener();
            fillData();
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    protected boolean firstInit() {
        return false;
    }

    /**
     * true:开启瞬间换色（必须加载ChangeMode类的资源，不占用activity不销毁，不能重新加载本界面资源）
     * false:开启切换重启界面换色，需要重新加载本界面资源
     */
    protected boolean isImmediateChangeColor() {
        return false;
    }


    /**
     * Lets a subclass without a title still get the title bar; repeat calls return the same
     * instance.
     */
    protected TitleBar setTitleBar() {
        initTitleBar();
        return mTitleBar;
    }

    private void initTitleBar() {
        if (mTitleBar == null) {
            // A ViewStub can be inflated only once, which is why this runs behind the null check.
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
            // The default click listeners are attached before these hooks, so a hook that sets its
            // own listener replaces the routing to onLeftButtonClick and onRightButtonClick.
            initLeftButton(mTitleBar.getLeftButton());
            initRightButton(mTitleBar.getRightButton());
        }
    }

    /*********
     * 获取控件
     **********/
    protected final <E extends View> E getView(int id) {
        try {
            return (E) findViewById(id);
        } catch (ClassCastException ex) {
            throw ex;
        }
    }

    /**************************
     * 下拉刷新初始化
     **************************/
    protected void pullToRefresh(PtrClassicFrameLayout ptrFrame, PtrHandler ptrHandler) {
        // The header must be pulled to 1.2 times its height against a resistance of 1.5. Because
        // pull-to-refresh is off, refresh starts on release rather than at that distance, and the
        // header stays visible while refreshing; the durations are in milliseconds.
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(ptrHandler);
        ptrFrame.setResistance(1.5f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setEnabledNextPtrAtOnce(false);
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and runnable, so none is delivered to a
        // finished activity.
        if (null != mHandler)
            mHandler.removeCallbacksAndMessages(null);    //清空消息
        mHandler = null;
    }

    @Override
    public void onLeftButtonClick() {
        // The default back action simply finishes the activity.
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


    protected void onReloadButtonClick(View v) {
    }


    /**
     * 由ActivityHandler回调的handleMessage方法
     */
    protected void handleMessage(Message msg) {
        //获取数据成功、处理数据成功、错误提示等。。。

    }

    /**
     * 处理handler,统一用Activity做弱引用,回收对应的资源
     */
    public static class ActivityHandler extends Handler {

        /**
         * A weak reference lets a destroyed activity be collected even while messages are still
         * queued.
         */
        WeakReference<Activity> mActivityReference;

        public ActivityHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {

            // Messages that arrive after the activity has been collected are dropped silently.
            if (mActivityReference == null || mActivityReference.get() == null) {
                return;
            }
            ((BaseActivity)mActivityReference.get()).handleMessage(msg);
        }

    }


    /**
     * 添加Fragment
     */
    public BaseActivity add(int resid, Fragment fragment) {
        // commitAllowingStateLoss lets the change go through even after the state is saved, but
        // the change can then be lost when the activity is restored.
        mFragmentManager.beginTransaction().add(resid, fragment).commitAllowingStateLoss();
        return this;
    }

    public BaseActivity add(int resid, Fragment fragment, String tag) {
        mFragmentManager.beginTransaction().add(resid, fragment, tag).commitAllowingStateLoss();
        return this;
    }//顺带加入堆栈处理

    public BaseActivity add(int resid, Fragment fragment, boolean isAddStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(resid, fragment);
        if (isAddStack) {
            // The back stack entry is named after the fragment class, so two fragments of the same
            // class get the same entry name.
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
        return this;
    }//顺带加入堆栈处理

    public BaseActivity add(int resid, Fragment fragment, String tag, boolean isAddStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(resid, fragment, tag);
        if (isAddStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
        return this;
    }

    public BaseActivity remove(Fragment fragment) {
        mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        return this;
    }

    public BaseActivity replace(int resid, Fragment fragment) {
        mFragmentManager.beginTransaction().replace(resid, fragment).commitAllowingStateLoss();
        return this;
    }

    public BaseActivity replace(int resid, Fragment fragment, String tag) {
        mFragmentManager.beginTransaction().replace(resid, fragment, tag).commitAllowingStateLoss();
        return this;
    }

    //顺带加入堆栈处理
    public BaseActivity replace(int resid, Fragment fragment, boolean isAddStack) {

        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        transaction.replace(resid, fragment);

        if (isAddStack) {
            transaction.addToBackStack(fragment.getClass().getName());

        }
        transaction.commitAllowingStateLoss();
        return this;
    }

    //顺带加入堆栈处理
    public BaseActivity replace(int resid, Fragment fragment, String tag, boolean isAddStack) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(resid, fragment, tag);
        if (isAddStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
        return this;
    }


    public Fragment findFragmentById(int id) {
        return mFragmentManager.findFragmentById(id);
    }

    public Fragment findFragmentByTag(String tag) {
        return mFragmentManager.findFragmentByTag(tag);
    }

    public BaseActivity show(Fragment fragment) {
        mFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return this;
    }

    public BaseActivity hide(Fragment fragment) {
        mFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        return this;
    }

    protected void showLoadingView(boolean isShow) {
        if (loadingView == null) {
            // Inflated once, the first time it is needed; later calls reuse loadingView and the
            // cached animation.
            loadingView = mStubLoad.inflate();
            ImageView loadingImage = (ImageView) loadingView.findViewById(R.id.iv_loading);
            if (null != loadingImage) {
                animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
            }
        }
        // Showing hides both the content and the reload view. Hiding restores only the content and
        // leaves the reload view as it was.
        if (isShow) {
            if (mContentView != null) {
                mContentView.setVisibility(View.GONE);
            }
            if (reloadView != null) {
                reloadView.setVisibility(View.GONE);
            }
            loadingView.setVisibility(View.VISIBLE);
            if (null != animationDrawable) {
                animationDrawable.start();
            }
        } else {
            if (mContentView != null) {
                mContentView.setVisibility(View.VISIBLE);
            }
            loadingView.setVisibility(View.GONE);
            if (null != animationDrawable) {
                animationDrawable.stop();
            }
        }
    }

    protected void showReloadingView(boolean isShow) {
        if (reloadView == null) {
            // Like the loading view, this is inflated once and kept.
            reloadView = mStubReload.inflate();
            mBtnReload = (Button) reloadView.findViewById(R.id.btn_reload);
        }
        if (isShow) {
            if (mContentView != null) {
                mContentView.setVisibility(View.GONE);
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            reloadView.setVisibility(View.VISIBLE);
            // The listener is set again on each show and forwards every click to
            // onReloadButtonClick.
            mBtnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReloadButtonClick(v);
                }
            });
        } else {
            if (mContentView != null) {
                mContentView.setVisibility(View.VISIBLE);
            }
            reloadView.setVisibility(View.GONE);
        }
    }


    protected void showDialogOfLoading(boolean cancelable) {
        // Uses a fixed tip with the default dialog style and does not finish the page.
        showDialogOfLoading("请稍后", cancelable, R.style.dialog, false);
    }

    protected void showDialogOfLoading(String tip, boolean cancelable) {
        showDialogOfLoading(tip, cancelable, R.style.dialog, false);
    }

    protected void showDialogOfLoading(String tip, boolean cancelable, boolean finishPage) {
        showDialogOfLoading(tip, cancelable, R.style.dialog, finishPage);
    }

    private void showDialogOfLoading(String tip, boolean cancelable, int styleId, boolean finishPage) {
        // The dialog keeps the tip, cancelable flag and finishPage value of the first call. Later
        // calls with different values reuse it and ignore them.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, tip, styleId, cancelable, finishPage);
        }
        // The isShowing check stops a second show call on a dialog that is already visible.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void hideDialogOfLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calls the override below for its side effect of resetting the configuration; the
        // returned value is discarded.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // For example, a system font scale of 1.3 makes this replace the configuration with
        // defaults, so fontScale becomes 1. Later calls then see 1 and skip the update.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * Runs last in onCreate, after the views and listeners are set up.
     */
    protected abstract void fillData();

    /**
     * Returns the layout resource id that onCreate inflates into the content container.
     */
    protected abstract int getContentView();

    protected abstract void initView();

    protected abstract void setListener();
}
