/*
 * Shows a two-pane course browser, with a left ListView of course categories and a right paged,
 * pull-to-refresh list of courses in the selected category. fillData builds the right adapter and
 * asks the presenter for the categories. getCourseCategory stores them, builds the left adapter,
 * requests the first page of category 0 and wires up category clicks. Every category click,
 * refresh and load-more calls getOnlineCourseRight with the id at mPosition and the current
 * pageIndex. getCourseListSuccess appends the returned courses to the right adapter, and the
 * presenter settles the header and footer through stopRefresh, stopLoadMore, noMoreInfos and
 * setCanLoadMore.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.CourseListRightAdapter;
import net.cyvitia.yylefu.adapter.OnlineCourseLeftAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.CourseCategoryBean;
import net.cyvitia.yylefu.mvp.bean.CourseListRightBean;
import net.cyvitia.yylefu.mvp.iview.OnlineCourseView;
import net.cyvitia.yylefu.mvp.presenter.OnlineCoursePresenter;

public class OnlineCourseFragment extends BaseFragment<OnlineCoursePresenter> implements OnlineCourseView {

    private ListView mLeftlist;
    private PtrListView plv_notification;
    private PtrClassicFrameLayout ptr_notification;

    private CourseListRightAdapter mAdapter;
    private OnlineCourseLeftAdapter leftAdapter;

    /**
     * Next page for the selected category; reset to 1 on a category change or refresh, and
     * incremented on load more.
     */
    private int pageIndex = 1;
    private List<CourseListRightBean.Data> mListBean;
    private List<CourseListRightBean.Data> mListBeen;
    private List<CourseListRightBean.Data> mNewListBean;
    /**
     * The category list; it is null until getCourseCategory runs, which the refresh handler checks
     * for.
     */
    private CourseCategoryBean newdata;
    /**
     * Passed to the presenter as true only for the first course request, and cleared right after
     * that call in getCourseCategory.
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
    protected void onReloadButtonClick(View v) {

    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    protected OnlineCoursePresenter createPresenter() {
        return new OnlineCoursePresenter();
    }

    @Override
    public Object getTitleString() {
        return null;
    }

    /**
     * Index of the selected category in newdata.data; its default of 0 matches the first request,
     * which uses category 0.
     */
    private int mPosition;


    @Override
    protected int getContentView() {
        return R.layout.fragment_onlinecourse;
    }

    @Override
    protected void initView(View view) {
        ptr_notification = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_notification_online);
        plv_notification = (PtrListView) view.findViewById(R.id.plv_notification_online);
        mLeftlist = (ListView) view.findViewById(R.id.lv_onlinecourse);
        // leftAdapter is still null at this point; the real adapter is set in getCourseCategory
        // once the categories arrive.
        mLeftlist.setAdapter(leftAdapter);

        pullToRefresh(ptr_notification, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Until the categories have loaded there is no category id to query, so the
                // refresh is simply ended.
                if (newdata == null) {
                    ptr_notification.refreshComplete();
                    return;
                }
                pageIndex = 1;
                // Emptying the adapter first makes the page 1 result, which getCourseListSuccess
                // appends, replace the old rows.
                mAdapter.setData(null);
                presenter.getOnlineCourseRight(getActivity(), newdata.data.get(mPosition).id, pageIndex, isFirst);
            }
        });

        plv_notification.setLoadMoreListener(new PtrListView.ILoadMoreListener() {

            @Override
            public void onLoadMore() {
                pageIndex += 1;
                // Uses the currently selected category id, so the next page continues the list
                // already shown.
                presenter.getOnlineCourseRight(getActivity(), newdata.data.get(mPosition).id, pageIndex, isFirst);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void fillData() {
        mNewListBean = new ArrayList<>();
        mListBean = new ArrayList<>();
        // The adapter wraps mListBean, and new items arrive through addData.
        mAdapter = new CourseListRightAdapter(getActivity(), mListBean);
        plv_notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the adapter's item at that position, so the choice follows what is
                // displayed.
                OnlineCourseListActivity.actionOnlineCourseListActivity(getActivity(), mAdapter.getItem(position));
            }
        });
        plv_notification.setAdapter(mAdapter);
        // Only the category request starts here; course requests begin after the categories
        // arrive.
        presenter.getCourseList(getActivity());
    }

    @Override
    public void stopListRefresh() {

    }

    @Override
    public void getCourseListSuccess(CourseListRightBean bean) {
        mListBeen = bean.data;
        // addData appends, so page 2 adds to the page 1 rows. A refresh or category switch clears
        // the list first with setData(null).
        mAdapter.addData(mListBeen);
    }

    @Override
    public void noMoreInfos() {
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

    @Override
    public void getCourseCategory(CourseCategoryBean data) {
        newdata = data;
        leftAdapter = new OnlineCourseLeftAdapter(getActivity(), data.data);
        // The first course request always uses category 0 with the current pageIndex, normally 1.
        presenter.getOnlineCourseRight(getActivity(), newdata.data.get(0).id, pageIndex, isFirst);
        isFirst = false;
        mLeftlist.setAdapter(leftAdapter);
        mLeftlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPosition = position;
                pageIndex = 1;
                // Marks the clicked category as current, and notifyDataSetChanged redraws the left
                // list to show the selection.
                leftAdapter.setCurrentItem(position);
                leftAdapter.setClick(true);
                leftAdapter.notifyDataSetChanged();
                // Clears the right list before requesting page 1 of the newly selected category.
                mAdapter.setData(null);
                presenter.getOnlineCourseRight(getActivity(), newdata.data.get(mPosition).id, pageIndex, isFirst);
            }
        });
    }
}
