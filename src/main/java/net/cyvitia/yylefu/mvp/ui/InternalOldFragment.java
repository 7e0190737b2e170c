/*
 * Paged list of past activities, fetched through the presenter with the fixed category string
 * "18". fillData creates the accumulating list and loads page 1. Refresh resets the page to 1 and
 * clears the list, and load-more requests the next page. getList appends each answer and gives the
 * full list to the adapter, while the presenter toggles the load-more footer and ends the refresh
 * header through the stop and no-more callbacks. Tapping a row opens the activity detail screen
 * labelled as a past activity, and loading indicators go to the host activity.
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
import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.OldActivityAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.ActivityCommonBean;
import net.cyvitia.yylefu.mvp.iview.ActivityCommonView;
import net.cyvitia.yylefu.mvp.presenter.NewActivityPresenter;

/**
 * descrip  历史活动
 */

public class InternalOldFragment extends BaseFragment<NewActivityPresenter> implements ActivityCommonView {

    private PtrListView plv_notification;
    private PtrClassicFrameLayout ptr_notification;
    /**
     * All rows loaded so far, in page order; click positions index into it, and it is only
     * non-null after fillData.
     */
    private List<ActivityCommonBean.MyData> mListBeen;
    private OldActivityAdapter mAdapter;
    private List<ActivityCommonBean.MyData> mNewListBeen;
    /**
     * Page to request next, starting at 1; load-more increments it before asking.
     */
    private int pageIndex = 1;
    private boolean isFirst = true;
    
    @Override
    protected NewActivityPresenter createPresenter() {
        return new NewActivityPresenter();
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

        mAdapter = new OldActivityAdapter(getActivity(), null);
        plv_notification.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        plv_notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the tapped entry with a fixed heading string, indexing the same list the
                // adapter displays.
                ActivityDetailActivity.actionActivityDetailActivity(getActivity(), mListBeen.get(position),"历史活动");
            }
        });

        pullToRefresh(ptr_notification, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting before the request means the answer for page 1 starts a fresh list
                // instead of being appended to old rows.
                pageIndex = 1;
                mListBeen.clear();
                mAdapter.setData(null);
                presenter.getNewActivityList(getActivity(), "18", pageIndex);

            }
        });

        plv_notification.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                presenter.getNewActivityList(getActivity(), "18", pageIndex);
            }
        });
    }

    @Override
    protected void fillData() {
        mListBeen = new ArrayList<>();
        loadNetData();
    }

    private void loadNetData() {
        // Requests the page in pageIndex, so a reload repeats whichever page was last asked for.
        presenter.getNewActivityList(getActivity(), "18", pageIndex);
    }

    @Override
    public void getList(ActivityCommonBean data) {

        mNewListBeen = data.data;
        // Appends the new page; expects data.data to be non-null.
        mListBeen.addAll(mNewListBeen);
        mAdapter.setData(mListBeen);
    }

    @Override
    public void noMoreInfos() {
        // Ends paging: load-more is disabled and the footer shows the no-more-data text until
        // setCanLoadMore turns it back on.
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
        plv_notification.setPullLoadEnable(true);
        plv_notification.stopLoadMore("加载更多");
    }

    /**
     * The host activity must implement MvpNetView, since the loading indicator is delegated to it
     * by cast.
     */
    @Override
    public void showLoading() {
        ((MvpNetView) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((MvpNetView) getActivity()).hideLoading();
    }

    @Override
    public void showReload() {
        this.showReloadingView(true);
    }

    @Override
    protected void onReloadButtonClick(View v) {
        loadNetData();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(getActivity(),msg);
    }
}
