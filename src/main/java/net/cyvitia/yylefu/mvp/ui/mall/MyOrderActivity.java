/*
 * Lists the user's orders page by page in a pull-to-refresh list with load-more. fillData creates
 * the backing list and adapter. Every onStart, including a return from another screen, resets to
 * page 1 and asks the presenter for it. Pull-to-refresh does the same reset, and load-more asks
 * for the next page. Results arrive in getMyOrderInfoSuccess and are appended, while noMoreInfos,
 * setCanLoadMore, stopRefresh and stopLoadMore are the view callbacks that switch the list footer
 * and end the refresh header. Tapping a row passes that order as JSON to the order detail screen.
 */
package net.cyvitia.yylefu.mvp.ui.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.MyOrderListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.mall.MyOrderBean;
import net.cyvitia.yylefu.mvp.iview.mall.IMyOrderView;
import net.cyvitia.yylefu.mvp.presenter.mall.MyOrderPresenter;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity<MyOrderPresenter> implements IMyOrderView {
    public static final String CARD_NUM = "card_num";
    private String cardId;
    /**
     * Page number sent with each request. It starts at 1 and load-more advances it, so it counts
     * the pages already requested.
     */
    private int pageIndex = 1;
    /**
     * True only for the request made by the first onStart; onStart clears it afterwards, so later
     * refreshes and load-more requests pass false.
     */
    private boolean isFirst = true;

    /**
     * Orders gathered across all loaded pages. The adapter is built on this list, and tapped row
     * positions index into it.
     */
    private List<MyOrderBean.GoodsOrderList> mListBeen;
    private List<MyOrderBean.GoodsOrderList> mNewListBeen;

    private PtrClassicFrameLayout ptr_notification_myorder;
    private PtrListView plv_notification_myorder;
    private MyOrderListAdapter mAdapter;


    public static void actionMyOrderActivity(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mall_myorder;
    }

    @Override
    protected void initView() {
        ptr_notification_myorder = getView(R.id.ptr_notification_myorder);
        plv_notification_myorder = getView(R.id.plv_notification_myorder);

        cardId = getIntent().getStringExtra(CARD_NUM);

    }

    @Override
    protected void setListener() {
        pullToRefresh(ptr_notification_myorder, new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reset the page and empty the gathered list first; otherwise page 1 would be
                // appended after the old rows and duplicate them.
                pageIndex = 1;
                mListBeen.clear();
                mAdapter.setData(null);
                presenter.getMyOrderListInfo(MyOrderActivity.this, pageIndex, isFirst);
            }
        });

        plv_notification_myorder.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number advances before the request. For example, once pages 1 and 2 are
                // shown, the next scroll asks for page 3, and its orders are appended in
                // getMyOrderInfoSuccess.
                pageIndex++;
                presenter.getMyOrderListInfo(MyOrderActivity.this, pageIndex, isFirst);
            }
        });

        plv_notification_myorder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped order is serialized whole with Gson, because OrderDetailActivity
                // parses this JSON back into a GoodsOrderList to read its fields.
                OrderDetailActivity.actionOrderDetailActivity(MyOrderActivity.this,new Gson().toJson(mListBeen.get(position)));
            }
        });
    }

    @Override
    protected void fillData() {
        mNewListBeen = new ArrayList<>();
        mListBeen = new ArrayList<>();

        mAdapter = new MyOrderListAdapter(this,mListBeen);
        plv_notification_myorder.setAdapter(mAdapter);
    }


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

    }

    @Override
    protected void onReloadButtonClick(View v) {
        super.onReloadButtonClick(v);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }


    @Override
    public Object getTitleString() {
        return "我的订单";
    }

    @Override
    public void getMyOrderInfoSuccess(MyOrderBean myOrderBean) {
        // Replaces the last-page buffer with the server's list and appends it, so a null list in
        // the response would throw in addAll. With 10 rows shown and a page of 10 returned, the
        // adapter ends with 20.
        mNewListBeen = myOrderBean.GoodsOrderList;
        mListBeen.addAll(mNewListBeen);
        mAdapter.setData(mListBeen);
    }

    @Override
    public void noMoreInfos() {
        // Load-more is turned off before the end text is shown, so further scrolling does not
        // request pages past the last one.
        plv_notification_myorder.setPullLoadEnable(false);
        plv_notification_myorder.stopLoadMore("没有更多数据了");
    }

    @Override
    public void stopRefresh() {
        ptr_notification_myorder.refreshComplete();
    }

    @Override
    public void stopLoadMore() {
        plv_notification_myorder.stopLoadMore();
    }

    @Override
    public void setCanLoadMore() {
        plv_notification_myorder.setPullLoadEnable(true);

        // Turns load-more back on and resets the footer text, undoing what noMoreInfos set.
        plv_notification_myorder.stopLoadMore("加载更多");
    }

    @Override
    public void onStart() {
        // Runs before super.onStart and on every start, so each return to this screen reloads from
        // page 1. It uses mListBeen and mAdapter, so fillData must have created them before the
        // first start.
        pageIndex = 1;
        mListBeen.clear();
        mAdapter.setData(null);
        presenter.getMyOrderListInfo(MyOrderActivity.this, pageIndex, isFirst);
        isFirst = false;
        super.onStart();
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
