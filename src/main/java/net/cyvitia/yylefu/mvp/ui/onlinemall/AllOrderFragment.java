/*
 * Shows a paged list of orders with pull-to-refresh and load-more, backed by OrderListPresenter.
 * pageIndex and the list mListBeen are shared by the refresh, load-more and reload paths: refresh
 * resets both, load-more moves to the next page, and each page that arrives through
 * getOrderListSuccess is appended. The presenter then calls stopRefresh, stopLoadMore or
 * noMoreInfos to end the pull or load state. Tapping an order's control opens a QR code dialog
 * sized relative to the screen. Loading indicators go through the host activity, which must be an
 * OrderListActivity.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.app.Dialog;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.onlinemall.OrderListAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.dialog.QRcodeDialog;
import net.cyvitia.yylefu.mvp.bean.onlinemall.OrderListBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.OrderListView;
import net.cyvitia.yylefu.mvp.presenter.onlinemall.OrderListPresenter;

/**
 * 全部订单
 */
public class AllOrderFragment extends BaseFragment<OrderListPresenter> implements OrderListView {

    private PtrListView plv_notification;
    private OrderListAdapter mAdapter;

    /**
     * Page number of the next request; it starts at 1.
     */
    private int pageIndex = 1;
    private PtrClassicFrameLayout ptr_notification;
    private boolean isFirst = true;
    private List<OrderListBean.Data> mNewListBeen;
    /**
     * Every order loaded so far, in page order; it is created in fillData, so a refresh before
     * fillData would throw.
     */
    private List<OrderListBean.Data> mListBeen;

    private OrderListBean newdata;
    /**
     * Sent as the tab argument of every order list request.
     */
    protected String tab = "0";

    @Override
    protected void onReloadButtonClick(View v) {
        // Re-requests the current pageIndex without clearing the list, so the next successful
        // reply is appended to what is already shown.
        loadNetData();
    }

    @Override
    protected OrderListPresenter createPresenter() {
        return new OrderListPresenter();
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
        mAdapter = new OrderListAdapter(getActivity(), null);
        plv_notification.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        plv_notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        //下拉刷新
        pullToRefresh(ptr_notification, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Goes back to page 1 and drops the loaded orders, so the new first page is not
                // appended to the old ones.
                pageIndex = 1;
                mListBeen.clear();
                mAdapter.setData(null);
                presenter.getOrderList(getActivity(), tab, pageIndex);
            }
        });

        plv_notification.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page before the request: after pages 1 and 2 have loaded, this
                // asks for page 3.
                pageIndex++;
                presenter.getOrderList(getActivity(), tab, pageIndex);
            }
        });
    }

    @Override
    protected void fillData() {
        mListBeen = new ArrayList<>();
        loadNetData();
    }

    /**
     * 加载数据
     */
    private void loadNetData() {
        presenter.getOrderList(getActivity(), tab, pageIndex);
    }

    @Override
    public void getOrderListSuccess(OrderListBean orderList) {
        mNewListBeen = orderList.data;
        // Appends the new page to the stored orders and hands the adapter the whole list, so
        // earlier pages stay visible.
        mListBeen.addAll(mNewListBeen);
        mAdapter.setData(mListBeen);
        // Registered again on every page; each time it replaces the previous listener, and the
        // position indexes the full accumulated list.
        mAdapter.setOnMyClickListener(new OrderListAdapter.OnClickMyListener() {
            @Override
            public void clickMyItem(int position) {
                // The dialog shows the customerReceivingCode of the order at that position.
                QRcodeDialog dialog = new QRcodeDialog(getActivity(), mListBeen.get(position).customerReceivingCode);
                // Sets no-title mode before show(); Android rejects window feature requests made
                // after content has been set.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // Resizes after show(), because the size is set on the window through its layout
                // attributes.
                setDialogHeight(dialog);
            }
        });
    }

    @Override
    public void noMoreInfos() {
        // Turns off pull-to-load so no further pages are requested until a new instance is
        // created; a refresh leaves this off.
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

    }

    /**
     * Shows the host activity's loading indicator; the cast throws ClassCastException if the host
     * is not an OrderListActivity.
     */
    @Override
    public void showLoading() {
        ((OrderListActivity)getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        ((OrderListActivity)getActivity()).hideLoading();
    }

    @Override
    public void showReload() {
        showReloadingView(true);
    }

    @Override
    public void showMsg(String toastText) {
        ToastUtil.showShort(getActivity(), toastText);
    }

    /**
     *设置dialog大小
     * @param dialog
     */
    private void setDialogHeight(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Sets the window to half the screen height and 80% of its width: on a 1080x1920 display
        // this gives 960 by 864 pixels.
        lp.height = (int) (d.getHeight() * 0.5); // 高度设置为屏幕的0.5
        lp.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }
}
