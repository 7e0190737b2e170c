package net.cyvitia.library.mvp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * MVP 的 Activity 基类：onCreate 里创建 Presenter，实现了 MvpView 才 attach，onDestroy 里 detach
 */
public abstract class MvpBaseActivity<P extends MvpBasePresenter> extends FragmentActivity {
    protected P presenter;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (this instanceof MvpView) {
            presenter.attachView((MvpView) this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
