/*
 * Base fragment that wraps each subclass layout in a shared frame with an optional title bar, a
 * loading overlay and a reload overlay. onCreateView inflates the frame, and onActivityCreated
 * then places the subclass layout into it and runs the subclass hooks initView, setListener and
 * fillData in that order. The title bar and the two overlays start as ViewStubs and are inflated
 * on first use. Helpers cover child-fragment transactions, pull-to-refresh setup and a single
 * reusable loading dialog, and a static Handler forwards messages back to the fragment through a
 * weak reference.
 */
package net.cyvitia.yylefu.base;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import net.cyvitia.library.mvp.MvpBaseFragment;
import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.library.util.NdLog;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.dialog.LoadingDialog;
import net.cyvitia.yylefu.widget.TitleBar;

/**
 * 项目中所有Fragment的基类
 */
public abstract class BaseFragment<P extends MvpPresenter> extends MvpBaseFragment<P> implements View.OnClickListener, TitleBar.TitleBarListener {

    protected ViewGroup mContentView;
    protected FragmentManager mFragmentManager;
    private TitleBar mTitleBar;
    /**
     * The three stubs are only assigned in onActivityCreated, so anything that inflates them must
     * run after it.
     */
    protected ViewStub mStubTitleBar;
    protected ViewStub mStubLoad;
    protected ViewStub mStubReload;
    protected FragmentHandler mHandler;
    protected View loadingView;
    protected View reloadView;
    private Button mBtnReload;
    private Dialog mLoadingDialog;
    /**
     * Taken from the loading image the first time the loading overlay is inflated; it stays null
     * if that image is absent.
     */
    AnimationDrawable animationDrawable;
    protected abstract void initView(View rootView);

    protected abstract void setListener();

    protected abstract void fillData();

    protected abstract int getContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns only the shared frame; the subclass layout is added later, in onActivityCreated,
        // once getView() is available.
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NdLog.e(getClass().getSimpleName());
        if (getView() != null) {
            mFragmentManager = getChildFragmentManager();
            mContentView = (ViewGroup) getView().findViewById(R.id.base_content);
            // Clearing base_content first keeps this callback from stacking a second copy of the
            // subclass layout if it runs again on the same view.
            mContentView.removeAllViews();
            mContentView.addView(View.inflate(getActivity(), getContentView(), null));
            mStubTitleBar = (ViewStub) getView().findViewById(R.id.title_bar);
            mStubLoad = (ViewStub) getView().findViewById(R.id.layout_show_loading);
            mStubReload = (ViewStub) getView().findViewById(R.id.layout_show_reload);
            // The title bar is inflated only when getTitleString() is neither null nor equal to 0;
            // otherwise its stub stays uninflated and getTitleBar() keeps returning null.
            if (getTitleString() == null || getTitleString().equals(0)) {

            } else {
                initTitleBar();
            }
            // initView gets the whole frame rather than only the subclass layout, so its lookups
            // can reach title-bar and overlay views as well as content views.
            initView(getView());
            setListener();
            fillData();
        }
    }

    private void initTitleBar() {
        // A ViewStub can be inflated only once, so this null check is what lets both
        // onActivityCreated and setTitleBar() call this method safely.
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
            // The init hooks run after the default click listeners are set, so a subclass may
            // replace those listeners here.
            initLeftButton(mTitleBar.getLeftButton());
            initRightButton(mTitleBar.getRightButton());
        }
    }

    public TitleBar getTitleBar() {
        // Returns null until the title bar has been inflated.
        return mTitleBar != null ? mTitleBar : null;
    }

    @Override
    public void onLeftButtonClick() {
        // By default the left title button closes the whole host activity, not only this fragment.
        getActivity().finish();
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

    protected void handleMessage(Message msg) {
    }

    /**
     * Lets a fragment that supplied no title inflate the title bar on demand, but only after
     * onActivityCreated has assigned the stub.
     */
    protected TitleBar setTitleBar() {
        initTitleBar();
        return mTitleBar;
    }

    /**
     * 下拉刷新控件
     */
    protected void pullToRefresh(PtrClassicFrameLayout ptrFrame, PtrHandler ptrHandler) {
        // Passing this fragment gives the header a per-fragment key for its last-updated time.
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(ptrHandler);
        ptrFrame.setResistance(1.5f);   //下拉时的阻尼效果
        // With a ratio of 1.2, a 100 px header has to be pulled 120 px before a refresh starts.
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f); //下拉时进度，开始刷新的比例
        ptrFrame.setLoadingMinTime(1000);   //方法执行时间
        ptrFrame.setDurationToClose(200);   //方法执行时间
        ptrFrame.setEnabledNextPtrAtOnce(false);
        // 刷新后头部在可见时间
        ptrFrame.setDurationToCloseHeader(1000);
        // False means the refresh fires when the user releases the pull, not as soon as the
        // threshold is crossed while pulling.
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true); //刷新时是否保留头部
    }

    /********************************************************************************
     * Fragment的方法
     */
    public BaseFragment add(int resid, Fragment fragment) {
        // All transaction helpers use the child manager set in onActivityCreated, so calling them
        // earlier throws a NullPointerException. commitAllowingStateLoss avoids the exception
        // thrown after state is saved, at the cost of possibly losing the change. Returning this
        // allows calls to be chained.
        mFragmentManager.beginTransaction().add(resid, fragment).commitAllowingStateLoss();
        return this;
    }

    public BaseFragment add(int resid, Fragment fragment, String tag) {
        mFragmentManager.beginTransaction().add(resid, fragment, tag).commitAllowingStateLoss();
        return this;
    }

    public BaseFragment remove(Fragment fragment) {
        mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        return this;
    }

    public BaseFragment replace(int resid, Fragment fragment) {
        mFragmentManager.beginTransaction().replace(resid, fragment).commitAllowingStateLoss();
        return this;
    }

    public BaseFragment replace(int resid, Fragment fragment, String tag) {
        mFragmentManager.beginTransaction().replace(resid, fragment, tag).commitAllowingStateLoss();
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
    public BaseFragment show(Fragment fragment) {
        mFragmentManager.beginTransaction().show(fragment)
                .commitAllowingStateLoss();
        return this;
    }

    /**
     * 隐藏
     */
    public BaseFragment hide(Fragment fragment) {
        mFragmentManager.beginTransaction().hide(fragment)
                .commitAllowingStateLoss();
        return this;
    }


    /**************************************************************************
     * 加载条和重试的切换
     */

    protected void showLoadingView(boolean isShow) {
        // The overlay is inflated on first use whether it is being shown or hidden, so hiding it
        // before it was ever shown still inflates it.
        if (loadingView == null) {
            loadingView = mStubLoad.inflate();
            ImageView loadingImage = (ImageView) loadingView.findViewById(R.id.iv_loading);
            if (loadingImage != null)
                animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        }
        if (isShow) {
            // While loading, the content stays visible but disabled, and any reload overlay is
            // hidden so the two never appear together.
            if (mContentView != null) mContentView.setEnabled(false);
            if (reloadView != null) reloadView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            if (animationDrawable != null) animationDrawable.start();
        } else {
            if (mContentView != null) mContentView.setEnabled(true);
            // Hiding the loading overlay does not bring back a reload overlay hidden when loading
            // started.
            loadingView.setVisibility(View.GONE);
            if (animationDrawable != null) animationDrawable.stop();
        }
    }

    protected void showReloadingView(boolean isShow) {
        if (reloadView == null) {
            reloadView = mStubReload.inflate();
            mBtnReload = (Button) reloadView.findViewById(R.id.btn_reload);
        }
        if (isShow) {
            // Unlike the loading overlay, the reload overlay hides the content completely.
            if (mContentView != null) mContentView.setVisibility(View.GONE);
            if (loadingView != null) loadingView.setVisibility(View.GONE);
            reloadView.setVisibility(View.VISIBLE);
            // A new listener is attached every time the overlay is shown; each one simply routes
            // to onReloadButtonClick.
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
        showDialogOfLoading("请稍后", cancelable, R.style.dialog, false);
    }

    protected void showDialogOfLoading(String msg, boolean cancelable) {
        showDialogOfLoading(msg, cancelable, R.style.dialog, false);
    }

    protected void showDialogOfLoading(String msg, boolean cancelable, boolean finish) {
        showDialogOfLoading(msg, cancelable, R.style.dialog, finish);
    }


    private void showDialogOfLoading(String msg, boolean cancelable, int style, boolean finish) {
        // The dialog is created once, with the arguments of the first call. For example,
        // showDialogOfLoading(true) followed by showDialogOfLoading("x", false) shows the default
        // message again, still cancelable.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity(), msg, style, cancelable, finish);
        }
        // The isShowing check turns repeated calls while the dialog is up into no-ops.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void hideDialogOfLoading() {
        // The dialog is dismissed but kept, so the next show reuses the same instance.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public static class FragmentHandler extends Handler {
        /**
         * The weak reference means a queued message does not keep a destroyed fragment in memory.
         */
        WeakReference<Fragment> mActivityReference;

        public FragmentHandler(Fragment fragment) {
            mActivityReference = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages arriving after the fragment has been garbage-collected are dropped
            // silently. The cast requires the referenced fragment to be a BaseFragment.
            if (mActivityReference == null || mActivityReference.get() == null) {
                return;
            }
            ((BaseFragment) mActivityReference.get()).handleMessage(msg);
        }
    }

}
