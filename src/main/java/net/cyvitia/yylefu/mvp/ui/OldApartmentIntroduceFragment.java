/*
 * Paged list for the introduction tab. fillData creates the backing list and requests page 1, and
 * each response in getHouseInfoList appends its items to mListBeen and hands the whole list to the
 * adapter. Pull-to-refresh clears everything and starts again at page 1, while load-more
 * increments pageIndex and requests the next page. Tapping an item opens a detail screen for the
 * item at that position. The public methods at the end switch the refresh and load-more controls
 * between states, and loading indicators are delegated to the host OldApartmentActivity.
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
import net.cyvitia.yylefu.adapter.HouseIntroduceAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.HouseIntroduceBean;
import net.cyvitia.yylefu.mvp.iview.OldApartmentCommonView;
import net.cyvitia.yylefu.mvp.presenter.OldApartmentCommonPresenter;

public class OldApartmentIntroduceFragment extends BaseFragment<OldApartmentCommonPresenter> implements OldApartmentCommonView {

    private PtrListView plv_notification;
    private PtrClassicFrameLayout ptr_notification;
    private HouseIntroduceAdapter mAdapter;

    /**
     * Page number, starting at 1; it is reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private int pageIndex = 1;// 默认开始页码
    private boolean isFirst = true;
    /**
     * All items loaded so far, in page order; mNewListBeen holds only the latest page.
     */
    private List<HouseIntroduceBean.MyData> mListBeen;
    private List<HouseIntroduceBean.MyData> mNewListBeen;
    private HouseIntroduceBean newdata;

    /**
     * The cast requires this fragment to be hosted by OldApartmentActivity, otherwise it throws
     * ClassCastException.
     */
    @Override
    public void showLoading() {
        ((OldApartmentActivity)getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((OldApartmentActivity)getActivity()).hideLoading();
    }

    @Override
    public void showReload() {
        showReloadingView(true);
    }

    @Override
    protected void onReloadButtonClick(View v) {
        // Reload retries the current pageIndex, not always page 1.
        loadNetData();
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showShort(getActivity(), msg);
    }

    @Override
    protected OldApartmentCommonPresenter createPresenter() {
        return new OldApartmentCommonPresenter();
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
        plv_notification = (PtrListView) view.findViewById(R.id.plv_notification); // 列表
        ptr_notification = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_notification); // 刷新对象

        // The adapter starts without data until the first page arrives.
        mAdapter = new HouseIntroduceAdapter(getActivity(), null);
        plv_notification.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        plv_notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mListBeen directly, which works because the adapter is
                // given that same list.
                IntroduceDetailActivity.actionIntroduceDetailActivity(getActivity(), mListBeen.get(position));
            }
        });

        pullToRefresh(ptr_notification, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The page is reset and the old items are cleared before the request, so the
                // response's items become the whole list.
                pageIndex = 1;
                mListBeen.clear();
                mAdapter.setData(null);
                presenter.getList(getActivity(), "21",pageIndex);
            }
        });

        plv_notification.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request, so the response for it is
                // appended after the existing items.
                pageIndex++;
                presenter.getList(getActivity(), "21",pageIndex);
            }
        });
    }

    @Override
    protected void fillData() {
        // Created here, before the first request, because the refresh and response handlers use
        // it.
        mListBeen = new ArrayList<>();
        loadNetData();
    }

    /**
     * 加载网络请求数据
     */
    private void loadNetData() {

        presenter.getList(getActivity(), "21",pageIndex);

    }

    @Override
    public void getHouseInfoList(HouseIntroduceBean data) {
        // Appends rather than replaces: if pages 1 and 2 each return 10 items, the list holds 20
        // after the second response.
        mNewListBeen = data.data;
        mListBeen.addAll(mNewListBeen);
        mAdapter.setData(mListBeen);
    }

     /**
     * 禁止上拉加载更多，显示没有更多的提示信息
     */
    public void noMoreInfos() {
        // Turns off load-more and shows the no-more-data message in the footer.
        plv_notification.setPullLoadEnable(false);
        plv_notification.stopLoadMore("没有更多数据了");
    }

    /**
     * 停止刷新状态
     */
    public void stopRefresh() {
        ptr_notification.refreshComplete();
    }

    /**
     * 停止加载状态
     */
    public void stopLoadMore() {
        plv_notification.stopLoadMore();
    }

    public void setCanLoadMore() {
        // Turns load-more back on and restores the footer prompt.
        plv_notification.setPullLoadEnable(true);
        plv_notification.stopLoadMore("加载更多");
    }
}
