/*
 * Fragment that lists base addresses in a pull-to-refresh list, with the title bar's left button
 * hidden. Every load goes through loadNetData to the presenter, with a flag that marks a pull
 * refresh apart from the first load or a reload button press. The presenter passes rows back
 * through getBaseCenterInfoSuccess and ends the pull through stopListRefresh. A tapped row goes to
 * the presenter, which calls back onItemClick with the row's bean and the dayOrNight and fontSize
 * values, and that opens a web screen for the row.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.BaseAddressAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.BaseAddressBean;
import net.cyvitia.yylefu.mvp.iview.IBaseAddressView;
import net.cyvitia.yylefu.mvp.presenter.BaseAddressPresenter;

public class BaseAddressFragment extends BaseFragment<BaseAddressPresenter> implements IBaseAddressView {

    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private BaseAddressAdapter mAdapter;
    private PtrListView mlist;

    @Override
    public void showLoading() {
        showLoadingView(true);
    }

    @Override
    public void hideLoading() {
        showLoadingView(false);
    }

    @Override
    public void showReload() {
        showReloadingView(true);
    }

    @Override
    protected void onReloadButtonClick(View v) {
        loadNetData(false);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    protected BaseAddressPresenter createPresenter() {
        return new BaseAddressPresenter();
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    @Override
    public void initLeftButton(Button leftButton) {
        leftButton.setVisibility(View.GONE);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_base_address;
    }

    @Override
    protected void initView(View view) {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_fl);
        mlist = (PtrListView) view.findViewById(R.id.listview);
        // The adapter starts with no rows; getBaseCenterInfoSuccess fills it once the presenter
        // replies.
        mAdapter = new BaseAddressAdapter(getActivity(), null);
        mlist.setAdapter(mAdapter);
        pullToRefresh(mPtrClassicFrameLayout, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadNetData(true);
            }
        });

    }

    @Override
    protected void setListener() {
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The presenter decides what a tap does and reports back through onItemClick
                // below.
                presenter.onItemClick(getActivity(), parent, view, position, id);
            }
        });
    }

    @Override
    protected void fillData() {
        loadNetData(false);
    }

    @Override
    public void stopListRefresh() {
        mPtrClassicFrameLayout.refreshComplete();
        // Only pull-down refresh is kept; loading at the bottom is switched off after each load
        // finishes.
        mlist.setPullLoadEnable(false);
    }

    @Override
    public void getBaseCenterInfoSuccess(List<BaseAddressBean.DataEntity.ListEntity> data) {
        // Rows from the presenter's reply are handed to the adapter as one whole list.
        mAdapter.setData(data);
    }

    /**
     * isRefresh is true only for the pull gesture; the first load in fillData and the reload
     * button both pass false.
     */
    private void loadNetData(boolean isRefresh) {
        presenter.getBaseCenterInfo(this, isRefresh);
    }

    @Override
    public void onItemClick(BaseAddressBean.DataEntity.ListEntity bean, int dayOrNight, int fontSize) {
        // Opens the web screen with the fixed "jidi" key and the chosen row's bean.
        WebLogicActivity.actionWebLogicActivity(getActivity(), "jidi", dayOrNight, fontSize, bean);
    }
}
