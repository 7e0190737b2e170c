/*
 * Shows a paged list of house introduction entries, requested ten at a time, with pull-to-refresh
 * and load-more. fillData creates the backing list and requests page 1. The presenter answers
 * through getHouseInfoList, which appends each page to mListBeen and hands the whole list to the
 * adapter. Refresh resets to page 1, load-more advances the page, and noMoreInfos and
 * setCanLoadMore switch the load-more footer off and on.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.AllAgeZoneHouseAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.HouseIntroduceBean;
import net.cyvitia.yylefu.mvp.iview.HouseIntroduceView;
import net.cyvitia.yylefu.mvp.presenter.HouseIntroducePresenter;

public class AllAgeHouseFragment extends BaseFragment<HouseIntroducePresenter> implements HouseIntroduceView{

    private HouseIntroduceBean newdata;
    private List<HouseIntroduceBean.MyData> mListBeen;
    private List<HouseIntroduceBean.MyData> mNewListBeen;
    /**
     * A 1-based page number sent with every request: refresh sets it back to 1, and each load-more
     * adds 1 before asking.
     */
    private int pageIndex = 1;
    private PtrListView plv_notification;
    private PtrClassicFrameLayout ptr_notification;
    private boolean isFirst = true;
    private AllAgeZoneHouseAdapter mAdapter;

    /**
     * The host must be an AllAgeActivity; in any other activity this cast throws
     * ClassCastException.
     */
    @Override
    public void showLoading() {
        ((AllAgeActivity)getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((AllAgeActivity)getActivity()).hideLoading();
    }

    @Override
    public void showReload() {
        showReloadingView(true);
    }

    @Override
    protected void onReloadButtonClick(View v) {
        // Requests whatever page pageIndex holds, so if a load-more had moved it to 3, the retry
        // asks for page 3 again.
        loadNetData();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    protected HouseIntroducePresenter createPresenter() {
        return new HouseIntroducePresenter();
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_newest_activity_list;
    }

    @Override
    protected void initView(View view) {
        plv_notification = (PtrListView) view.findViewById(R.id.plv_notification);
        ptr_notification = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_notification);
        mAdapter = new AllAgeZoneHouseAdapter(getActivity(),null);
        plv_notification.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        //打开详细页
        plv_notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mListBeen directly, so the adapter must show the same rows
                // in the same order, which getHouseInfoList keeps by handing it mListBeen itself.
                IntroduceDetailActivity.actionIntroduceDetailActivity(getActivity(),mListBeen.get(position));
            }
        });

        pullToRefresh(ptr_notification, new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The list and adapter are emptied before the request so that page 1 replaces the
                // old rows rather than following them; mListBeen must already exist from fillData.
                pageIndex = 1;
                mListBeen.clear();
                mAdapter.setData(null);
                presenter.getNewActivityList(getActivity(),"10",pageIndex);
            }
        });

        plv_notification.setLoadMoreListener(new PtrListView.ILoadMoreListener() {

            @Override
            public void onLoadMore() {
                // For example, after page 1 is shown, one pull up requests page 2 and its rows are
                // appended after the first ten.
                pageIndex++;
                presenter.getNewActivityList(getActivity(),"10",pageIndex);
            }
        });
    }

    @Override
    protected void fillData() {
        // Created before the first request so that getHouseInfoList has a list to append to.
        mListBeen = new ArrayList<>();
        loadNetData();
    }

    private void loadNetData() {
        presenter.getNewActivityList(getActivity(),"10",pageIndex);
    }


    @Override
    public void getHouseInfoList(HouseIntroduceBean data) {
        // Each page is appended and nothing is replaced; data.data must be non-null or addAll
        // throws.
        mNewListBeen = data.data;
        mListBeen.addAll(mNewListBeen);
        mAdapter.setData(mListBeen);
    }

    @Override
    public void noMoreInfos(){
        // Disables pull-to-load until setCanLoadMore enables it again, and puts a no-more-data
        // hint in the footer.
        plv_notification.setPullLoadEnable(false);
        plv_notification.stopLoadMore("没有更多数据了");
    }

    @Override
    public void stopRefresh() {
        ptr_notification.refreshComplete();
    }

    @Override
    public void stopLoadMore(){
        plv_notification.stopLoadMore();
    }

    @Override
    public void setCanLoadMore(){
        plv_notification.setPullLoadEnable(true);
        plv_notification.stopLoadMore("加载更多");
    }
}
