/*
 * Base fragment that inflates a shared shell layout, puts the subclass's content layout inside it,
 * and then runs subclass setup through initView, setListener and fillData once the host activity
 * exists. The shell holds three ViewStubs (title bar, in-page loading, reload prompt). Each is
 * inflated the first time its helper runs, and the view is kept in a field so later calls only
 * change visibility. Child fragment helpers, a modal loading dialog, a pull-to-refresh preset and
 * a weakly referenced Handler complete the shared behaviour. Every helper that touches the stubs
 * or mFragmentManager depends on onActivityCreated having run with a non-null view.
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

public abstract class BaseFragmentOnlineMall<P extends MvpPresenter> extends MvpBaseFragment<P> implements View.OnClickListener,
        TitleBar.TitleBarListener {

    /**
     * Child fragment manager, assigned in onActivityCreated; the add, remove, replace, show, hide
     * and find helpers throw NullPointerException if called before then.
     */
    protected FragmentManager mFragmentManager;
    /**
     * The base_content container that holds the subclass layout; the loading view disables it and
     * the reload view hides it.
     */
    protected ViewGroup mContentView;

    private TitleBar mTitleBar;
    private Button mBtnReload;

    protected ViewStub mStubTitleBar;
    protected ViewStub mStubLoad;
    protected ViewStub mStubReload;

    protected View loadingView;
    protected View reloadView;
    /**
     * Created on the first showDialogOfLoading call and reused afterwards.
     */
    private Dialog mLoadingDialog;
    protected FragmentHandler mHandler;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Only the shell is inflated here; the subclass content is added later in
        // onActivityCreated, so subclass views do not exist before then.
        return inflater.inflate(R.layout.fragment_base_onlinemall, container, false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NdLog.e(getClass().getSimpleName());
        if (getView() != null) {

            mFragmentManager = getChildFragmentManager();
            mContentView = (ViewGroup) getView().findViewById(R.id.base_content);
            // Clearing first means a repeated call replaces the content instead of stacking a
            // second copy.
            mContentView.removeAllViews();
            // Inflated with a null parent, so the root's XML layout params are not applied against
            // base_content.
            mContentView.addView(View.inflate(getActivity(), getContentView(), null));
            mStubTitleBar = (ViewStub) getView().findViewById(R.id.title_bar);
            mStubLoad = (ViewStub) getView().findViewById(R.id.layout_show_loading);
            mStubReload = (ViewStub) getView().findViewById(R.id.layout_show_reload);

            // The title bar is built only when getTitleString() gives a non-null value that does
            // not equal the Integer 0; otherwise the stub stays uninflated and getTitleBar()
            // returns null.
            if (getTitleString() != null && !getTitleString().equals(0)) {
                initTitleBar();
            }
            // Subclass hooks run in this fixed order after the stubs and content are in place, so
            // initView can look up content views and fillData runs after listeners are set.
            initView(getView());
            setListener();
            fillData();
        }
    }


    protected abstract int getContentView();

    protected abstract void initView(View view);

    protected abstract void setListener();

    protected abstract void fillData();

    /**
     * The null check matters because a ViewStub can only be inflated once; title and click
     * listeners are set only on that first inflation, and the initLeftButton/initRightButton hooks
     * run after the listeners so a subclass can still change them.
     */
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
            initLeftButton(mTitleBar.getLeftButton());
            initRightButton(mTitleBar.getRightButton());
        }
    }

    public TitleBar getTitleBar() {
        // Null until the title bar has been inflated.
        return mTitleBar != null ? mTitleBar : null;
    }

    /**
     * TitleBar LeftButton 的点击事件
     */
    @Override
    public void onLeftButtonClick() {
        // The default left-button action closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onRightButtonClick() {

    }

    @Override
    public void initLeftButton(final Button leftButton) {

    }

    @Override
    public void initRightButton(final Button rightButton) {

    }

    /**
     * Hook called by the button in the reload view; the default does nothing.
     */
    protected void onReloadButtonClick(final View v) {

    }


    /**
     * Forwards messages to the fragment it was built with and holds it only weakly, so a pending
     * message does not keep the fragment alive; once the fragment is collected, messages are
     * dropped. The fragment must be a BaseFragmentOnlineMall or the cast throws
     * ClassCastException.
     */
    public static class FragmentHandler extends Handler {
        WeakReference<Fragment> mActivityReference;

        public FragmentHandler(final Fragment fragment) {
            mActivityReference = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(final Message msg) {
            if (mActivityReference != null && mActivityReference.get() != null) {
                ((BaseFragmentOnlineMall) mActivityReference.get()).handleMessage(msg);
            }
        }
    }

    /**
     * Override to handle messages delivered through FragmentHandler.
     */
    protected void handleMessage(final Message msg) {

    }

    /**
     * Inflates the title bar even when getTitleString() would have skipped it, and returns the
     * same instance on repeated calls.
     */
    protected TitleBar setTitleBar() {
        initTitleBar();
        return mTitleBar;
    }

    /**
     * 初始化PTR
     *
     * @param ptrFrame   下拉刷新控件
     * @param ptrHandler 刷新回调
     */
    protected void pullToRefresh(final PtrClassicFrameLayout ptrFrame, final PtrHandler ptrHandler) {
        // Preset: pulling meets 1.5 resistance, the header must be pulled to 1.2 times its height
        // to trigger, loading lasts at least 1000 ms, and the header stays shown while refreshing.
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(ptrHandler);
        ptrFrame.setResistance(1.5f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setLoadingMinTime(1000);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setEnabledNextPtrAtOnce(false);
        ptrFrame.setDurationToCloseHeader(1000);
        // With this off, the refresh starts when the user releases past the threshold, not as soon
        // as the threshold is reached.
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);

    }

    /**
     * 向视图中添加Fragment
     */
    public BaseFragmentOnlineMall add(final int resid, final Fragment fragment) {
        // commitAllowingStateLoss lets the transaction run even after state has been saved, though
        // the change may then be lost on restore; each helper returns this so calls can be
        // chained.
        mFragmentManager.beginTransaction().add(resid, fragment).commitAllowingStateLoss();
        return this;
    }

    public BaseFragmentOnlineMall add(final int resid, final Fragment fragment, final String tag) {
        mFragmentManager.beginTransaction().add(resid, fragment, tag).commitAllowingStateLoss();
        return this;
    }

    public BaseFragmentOnlineMall remove(final Fragment fragment) {
        mFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        return this;
    }

    /**
     * 替换视图中的Fragment
     */
    public BaseFragmentOnlineMall replace(final int resid, final Fragment fragment) {
        mFragmentManager.beginTransaction().replace(resid, fragment).commitAllowingStateLoss();
        return this;
    }

    public BaseFragmentOnlineMall replace(final int resid, final Fragment fragment, final String tag) {
        mFragmentManager.beginTransaction().replace(resid, fragment, tag).commitAllowingStateLoss();
        return this;
    }

    /**
     * Looks only in this fragment's child manager, not the activity's.
     */
    public Fragment findFragmentById(final int id) {
        return mFragmentManager.findFragmentById(id);
    }

    public Fragment findFragmentByTag(final String tag) {
        return mFragmentManager.findFragmentByTag(tag);
    }

    public BaseFragmentOnlineMall show(final Fragment fragment) {
        mFragmentManager.beginTransaction().show(fragment).commitAllowingStateLoss();
        return this;
    }

    public BaseFragmentOnlineMall hide(final Fragment fragment) {
        mFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss();
        return this;
    }


    /**
     * Animation of the loading image, captured when the loading stub is first inflated; stays null
     * if the layout has no iv_loading view.
     */
    AnimationDrawable animationDrawable;

    /**
     * 显示或隐藏页面内的loading界面
     */
    protected void showLoadingView(final boolean isShow) {

        // The stub is inflated on the first call even when isShow is false, so hiding before
        // showing works.
        if (loadingView == null) {
            loadingView = mStubLoad.inflate();

            ImageView loadingImage = (ImageView) loadingView.findViewById(R.id.iv_loading);

            if (loadingImage != null) {
                // The image's drawable must be an AnimationDrawable or this cast throws.
                animationDrawable = (AnimationDrawable) (loadingImage).getDrawable();
            }

        }
        if (isShow) {
            if (mContentView != null) {
                // Showing disables the content container and hides any reload view; hiding
                // re-enables content but leaves the reload view as it was.
                mContentView.setEnabled(false);
            }
            if (reloadView != null) {
                reloadView.setVisibility(View.GONE);
            }
            loadingView.setVisibility(View.VISIBLE);
            if (animationDrawable != null) {
                animationDrawable.start();
            }
        } else {
            if (mContentView != null) {
                mContentView.setEnabled(true);
            }
            loadingView.setVisibility(View.GONE);
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }
    }

    /**
     * 显示没有数据时点击重新加载的界面
     */
    protected void showReloadingView(final boolean isShow) {
        // Same single lazy inflation as the loading view.
        if (reloadView == null) {
            reloadView = mStubReload.inflate();
            mBtnReload = (Button) reloadView.findViewById(R.id.btn_reload);
        }
        if (isShow) {
            if (mContentView != null) {
                // Unlike loading, reload hides the content container entirely rather than
                // disabling it.
                mContentView.setVisibility(View.GONE);
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            reloadView.setVisibility(View.VISIBLE);
            // The click listener is attached again on each show and only calls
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

    /**
     * 在当前的Fragment中显示一个loading提示Dialog
     *
     * @param canBack 是否可以退出
     */
    protected void showDialogOfLoading(final boolean canBack) {
        showDialogOfLoading("请稍后", canBack, R.style.dialog, false);
    }

    /**
     * 在当前的Fragment中显示一个loading提示Dialog
     *
     * @param contentText 提示内容
     * @param canBack     是否可以退出
     */
    protected void showDialogOfLoading(final String contentText, final boolean canBack) {
        showDialogOfLoading(contentText, canBack, R.style.dialog, false);
    }

    /**
     * @param contentText 提示内容
     * @param canBack     是否可以退出
     * @param isfinishPg  是否可以结束当前页面
     */
    protected void showDialogOfLoading(final String contentText, final boolean canBack, boolean isfinishPg) {
        showDialogOfLoading(contentText, canBack, R.style.dialog, isfinishPg);
    }

    /**
     * 在当前的Fragment中显示一个loading提示Dialog
     *
     * @param contentText 提示内容
     * @param canBack     是否可以退出
     * @param themeId     样式
     * @param isfinishPg  是否可以结束当前页面
     */
    private void showDialogOfLoading(final String contentText, final boolean canBack, final int themeId, boolean isfinishPg) {
        // The dialog is built once from the first call's text, theme and flags; arguments passed
        // on later calls are not applied.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity(), contentText, themeId, canBack, isfinishPg);
        }
        // Skipped when already visible, so repeated calls do not show it twice.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 在当前的Fragment中关闭loading提示Dialog
     */
    protected void hideDialogOfLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
