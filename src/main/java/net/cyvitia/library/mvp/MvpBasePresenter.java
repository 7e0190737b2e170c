package net.cyvitia.library.mvp;

import java.lang.ref.WeakReference;

/**
 * Presenter 基类，弱引用持有 View，detach 之后 getView() 返回 null
 */
public abstract class MvpBasePresenter<V extends MvpView> {
    private WeakReference<V> mViewRef;

    public void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    public boolean isViewAttached() {
        return getView() != null;
    }
}
