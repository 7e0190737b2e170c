/*
 * Lists star-person entries in a pull-to-refresh list and serves as the IStarPersonView for
 * StarPersonPresenter. fillData and the reload button request data with isRefresh false, while a
 * pull gesture requests it with true. The presenter reports back through the view methods: loading
 * and reload states, toast messages, the entry list, the end of a refresh and the entry to open.
 * Item taps go to the presenter, and onItemClick opens an entry in WebLogicActivity.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.StarPersonAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.StarPersonBean;
import net.cyvitia.yylefu.mvp.iview.IStarPersonView;
import net.cyvitia.yylefu.mvp.presenter.StarPersonPresenter;

public class StarPersonFragment extends BaseFragment<StarPersonPresenter> implements IStarPersonView {
    private PtrListView mlist;
    private PtrClassicFrameLayout mPtrClassicFrameLayout;
    private StarPersonAdapter mAdapter;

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
    protected void onReloadButtonClick(final View v) {
        // A reload after a failed load sends the same non-refresh request as the first load in
        // fillData.
        loadNetData(false);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    protected StarPersonPresenter createPresenter() {
        return new StarPersonPresenter();
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_star_person;
    }

    @Override
    protected void initView(View view) {
        mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_fl);
        mlist = (PtrListView) view.findViewById(R.id.listview);
        // The adapter starts with no data; rows appear once getStarPersonInfo hands over the
        // server list.
        mAdapter = new StarPersonAdapter(getActivity(), null);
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
                presenter.onItemClick(getActivity(), parent, view, position, id);
            }
        });
    }

    @Override
    protected void fillData() {
        loadNetData(false);
    }

    /**
     * isRefresh tells the presenter whether the request came from a pull gesture (true) or from
     * the first load or a reload (false).
     */
    private void loadNetData(boolean isRefresh) {
        presenter.getStarPersonInfo(this, isRefresh);
    }

    //停止刷新动画
    @Override
    public void stopListRefresh() {
        // Ends the pull-to-refresh animation and turns off pull-to-load-more on the list, so no
        // further pages are offered.
        mPtrClassicFrameLayout.refreshComplete();
        mlist.setPullLoadEnable(false);
    }

    //将从服务器得到的数据显示到页面上
    @Override
    public void getStarPersonInfo(List<StarPersonBean.DataEntity.ListEntity> data) {
        mAdapter.setData(data);
    }

    //点击了每一个Item
    @Override
    public void onItemClick(StarPersonBean.DataEntity.ListEntity data, int dayOrNight, int fontSize) {
        // Opens the entry in WebLogicActivity with the fixed type string "renwu", plus the
        // day/night mode and font size the presenter supplied.
        WebLogicActivity.actionWebLogicActivity(getActivity(),"renwu",dayOrNight,fontSize,data);
    }
}
