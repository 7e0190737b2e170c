/*
 * Shows a paged list of course entries with pull-to-refresh, load-more paging and tap-to-open
 * detail. A HappyGroupPresenter fetches each page, and its success callback appends that page to
 * mListBeen, which backs the adapter. The other view callbacks end the refresh or load-more
 * animations and switch load-more off or back on. pageIndex is the shared page cursor: fillData
 * requests page 1, each load-more advances it, and a refresh resets it to 1 after clearing the
 * list.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.HappyCourseAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.MyCourseBean;
import net.cyvitia.yylefu.mvp.iview.IHappyGroupView;
import net.cyvitia.yylefu.mvp.presenter.HappyGroupPresenter;

public class HappyGroupFragment extends BaseFragment<HappyGroupPresenter> implements IHappyGroupView {
    private PtrClassicFrameLayout ptr_notification_mycourser;
    private PtrListView plv_notification_mycourse;
    private HappyCourseAdapter mAdapter;
    /**
     * Accumulates every page received since the last refresh; item clicks index into it by row
     * position, so it must stay in the same order as the adapter rows.
     */
    private List<MyCourseBean.Courselist> mListBeen;
    private List<MyCourseBean.Courselist> mNewListBeen;
    /**
     * 1-based page number sent with each request; e.g. the first load asks for 1, two load-mores
     * ask for 2 then 3, and a refresh returns to 1.
     */
    private int pageIndex = 1;
    /**
     * True only for the request fillData sends, and cleared right after it, so refresh and
     * load-more requests pass false.
     */
    private boolean isFirst = true;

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
    public void showMsg(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    protected HappyGroupPresenter createPresenter() {
        return new HappyGroupPresenter();
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_happy_mycourse;
    }

    @Override
    protected void initView(View view) {
        ptr_notification_mycourser = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_notification_mycourse);
        plv_notification_mycourse = (PtrListView) view.findViewById(R.id.plv_notification_mycourse);
        // Adapter with no data; fillData replaces it with one bound to mListBeen.
        mAdapter = new HappyCourseAdapter(getActivity(), null);
        plv_notification_mycourse.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        //刷新
        pullToRefresh(ptr_notification_mycourser, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The cursor reset and list clear come before the request so the refreshed first
                // page is not appended after stale rows; mListBeen must already exist, which
                // fillData provides.
                pageIndex = 1;
                mListBeen.clear();
                //清空Adapter数据
                mAdapter.setData(null);
                presenter.getMyCourseListInfo(getActivity(), pageIndex, isFirst);
            }
        });
        //加载更多
        plv_notification_mycourse.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                presenter.getMyCourseListInfo(getActivity(), pageIndex, isFirst);
            }
        });
        plv_notification_mycourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Serializes the tapped entry to JSON with Gson and hands that string to the
                // detail screen.
                CourseDetailActivity.actionCourseDetailActivity(getActivity(), new Gson().toJson(mListBeen.get(position)));
            }
        });
    }

    @Override
    protected void fillData() {
        mNewListBeen = new ArrayList<>();
        mListBeen = new ArrayList<>();
        mAdapter = new HappyCourseAdapter(getActivity(), mListBeen);
        plv_notification_mycourse.setAdapter(mAdapter);
        presenter.getMyCourseListInfo(getActivity(), pageIndex,isFirst);
        isFirst = false;
    }

    @Override
    public void getCourseInfoSuccess(MyCourseBean myCourseBean) {
        // Appends the new page to the running list and rebinds the adapter to it; e.g. two pages
        // of 10 give 20 rows.
        mNewListBeen = myCourseBean.Courselist;
        mListBeen.addAll(mNewListBeen);
        mAdapter.setData(mListBeen);
    }

    @Override
    public void noMoreInfos() {
        // Turns off pull-up loading and shows a "no more data" footer; setCanLoadMore turns it
        // back on with a "load more" footer.
        plv_notification_mycourse.setPullLoadEnable(false);
        plv_notification_mycourse.stopLoadMore("没有更多数据了");
    }

    @Override
    public void stopRefresh() {
        ptr_notification_mycourser.refreshComplete();
    }

    @Override
    public void stopLoadMore() {
        plv_notification_mycourse.stopLoadMore();
    }

    @Override
    public void setCanLoadMore() {
        plv_notification_mycourse.setPullLoadEnable(true);
        plv_notification_mycourse.stopLoadMore("加载更多");
    }
}
