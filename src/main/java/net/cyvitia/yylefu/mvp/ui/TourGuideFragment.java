/*
 * Shows a paged, pull-to-refresh list of tour guide items. fillData creates mListBeen and requests
 * the page at pageIndex, starting from 1. getList adds each page it receives to mListBeen and
 * passes the whole list to the adapter. Pull-to-refresh clears everything and requests page 1
 * again, and load-more requests the next page. The callbacks noMoreInfos, stopRefresh,
 * stopLoadMore and setCanLoadMore control the refresh header and the load-more footer. A tapped
 * item is looked up in mListBeen by its position.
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
import net.cyvitia.yylefu.adapter.NewActivityAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.ActivityCommonBean;
import net.cyvitia.yylefu.mvp.iview.ActivityCommonView;
import net.cyvitia.yylefu.mvp.presenter.TourGuidePresenter;

public class TourGuideFragment extends BaseFragment<TourGuidePresenter> implements ActivityCommonView {

    private PtrListView plv_notification;
    private NewActivityAdapter mAdapter;
    private List<ActivityCommonBean.MyData> mListBeen;
    private List<ActivityCommonBean.MyData> mNewListBeen;
    private PtrClassicFrameLayout ptr_notification;
    /**
     * Pages start at 1. The index returns to 1 on refresh and goes up by one before each load-more
     * request.
     */
    private int pageIndex = 1;
    private ActivityCommonBean newdata;
    private boolean isFirst = true;



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showReload() {
        showReloadingView(true);
    }

    @Override
    protected void onReloadButtonClick(View v) {
        // Reload asks again for the current pageIndex, not for page 1.
        loadNetData();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    protected TourGuidePresenter createPresenter() {
        return new TourGuidePresenter();
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_tourguide_list;
    }

    @Override
    protected void initView(View rootView) {
        plv_notification = (PtrListView) rootView.findViewById(R.id.plv_notification);
        ptr_notification = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_notification);
        mAdapter = new NewActivityAdapter(getActivity(), null);
        plv_notification.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        plv_notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is used directly as an index into mListBeen, the same list the
                // adapter was last given.
                ActivityDetailActivity.actionActivityDetailActivity(getActivity(), mListBeen.get(position), "活动");
            }
        });
        pullToRefresh(ptr_notification, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The index is reset and both the list and the adapter are emptied before the
                // request. For example, after pages 1–3, refreshing sets the index to 1, so page 1
                // does not get appended after stale rows.
                pageIndex = 1;
                mListBeen.clear();
                mAdapter.setData(null);
                presenter.getTourGuideList(getActivity(), pageIndex);
            }
        });
        plv_notification.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The index goes up before the request. For example, when page 2 is showing, the
                // next request asks for page 3.
                pageIndex += 1;
                presenter.getTourGuideList(getActivity(), pageIndex);
            }
        });
    }

    @Override
    protected void fillData() {
        // The list is created before the first request, because getList and the refresh handler
        // both use it and need it to exist.
        mListBeen = new ArrayList<>();
        loadNetData();
    }


    /**
     * 加载网络数据
     */
    private void loadNetData(){
        presenter.getTourGuideList(getActivity(), pageIndex);
    }

    @Override
    public void getList(ActivityCommonBean data) {
        // mNewListBeen holds only the latest page. addAll needs data.data to be non-null.
        mNewListBeen = data.data;
        mListBeen.addAll(mNewListBeen);
        mAdapter.setData(mListBeen);
    }

    @Override
    public void noMoreInfos() {
        // Load-more is turned off, and the footer shows the text "no more data" instead.
        plv_notification.setPullLoadEnable(false);
        plv_notification.stopLoadMore("没有更多数据了");
    }

    @Override
    public void stopRefresh() {
        ptr_notification.refreshComplete();
    }

    @Override
    public void stopLoadMore() {
        plv_notification.stopLoadMore();
    }

    @Override
    public void setCanLoadMore() {
        // Load-more is turned back on, for example after a refresh, and the footer text goes back
        // to "load more".
        plv_notification.setPullLoadEnable(true);
        plv_notification.stopLoadMore("加载更多");
    }
}
