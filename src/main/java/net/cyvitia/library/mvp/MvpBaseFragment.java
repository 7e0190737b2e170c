package net.cyvitia.library.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * MVP 的 Fragment 基类：onCreate 里创建 Presenter，实现了 MvpView 才 attach，onDestroy 里 detach
 */
public abstract class MvpBaseFragment<P extends MvpBasePresenter> extends Fragment {
    protected P presenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        if (this instanceof MvpView) {
            presenter.attachView((MvpView) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    // 子类按需重写
    public void onClick(View v) {
    }
}
