/*
 * Defines a fragment with no behaviour of its own: it supplies a generic MvpPresenter, returns no
 * title, inflates the personal-center layout and leaves its view, listener and data hooks empty.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.view.View;

import net.cyvitia.library.mvp.MvpBasePresenter;
import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseFragment;

public class HappySetSailFragment extends BaseFragment {

    @Override
    protected MvpBasePresenter createPresenter() {
        return new MvpPresenter<>();
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_center;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void fillData() {

    }
}
