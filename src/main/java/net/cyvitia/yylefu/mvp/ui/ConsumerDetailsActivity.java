/*
 * Shows a paged list of consumption records for the card number passed in through the launching
 * intent. fillData builds an empty adapter and asks the presenter for page 1. Pull-to-refresh
 * resets the page and clears the adapter before asking again, and load-more asks for the next
 * page. The presenter answers through getConsumeListInfoSuccess, which appends each page to the
 * adapter, and through the noMoreInfos, setCanLoadMore, stopRefresh and stopLoadMore callbacks,
 * which set the list footer and refresh header. pageIndex and isFirst are shared by all three
 * request paths.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.ConsumeListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.ConsumeBean;
import net.cyvitia.yylefu.mvp.iview.IConsumeView;
import net.cyvitia.yylefu.mvp.presenter.ConsumePresenter;

public class ConsumerDetailsActivity extends BaseActivity<ConsumePresenter> implements IConsumeView {

	/**
	 * Intent extra key: actionConsumerDetailsActivity writes the card number under it and initView
	 * reads it back into cardId.
	 */
	public static final String CARD_NUM = "card_num";
	private PtrClassicFrameLayout ptr_notification_consume;
	private PtrListView plv_notification_consume;
	private ConsumeListAdapter mAdapter;
	private List<ConsumeBean.OrderInfoList> mListBeen;
	/**
	 * Starts at 1, goes back to 1 on each refresh and goes up by one on each load-more, so after
	 * two load-more calls the next request asks for page 3.
	 */
	private int pageIndex = 1; // 当前页
	/**
	 * Sent with every request; only the first call from fillData sends true, because fillData
	 * clears it right after that call.
	 */
	private boolean isFirst = true;
	private String cardId;

	/**
	 * Starts this screen for the given card number; the number travels as a string extra under
	 * CARD_NUM.
	 */
	public static void actionConsumerDetailsActivity(Context context, String cardNum){
		Intent intent = new Intent(context, ConsumerDetailsActivity.class);
		intent.putExtra(CARD_NUM, cardNum);
		context.startActivity(intent);
	}

	@Override
	protected ConsumePresenter createPresenter() {
		return new ConsumePresenter();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_balance_detail;
	}

	@Override
	protected void initView() {

		ptr_notification_consume = getView(R.id.ptr_notification_consume);
		plv_notification_consume = getView(R.id.plv_notification_consume);
		cardId = getIntent().getStringExtra(CARD_NUM);
		plv_notification_consume.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Passes the visible row range to the adapter on each scroll; mAdapter is created
				// in fillData, so this relies on fillData having run before any scroll event.
				mAdapter.setPosition(firstVisibleItem, visibleItemCount);
			}
		});
	}

	@Override
	protected void setListener() {
		// 下拉刷新
		pullToRefresh(ptr_notification_consume, new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// The page goes back to 1 and the rows are cleared before the request, because the
				// success callback appends, and page 1 would otherwise be added after the old
				// rows.
				pageIndex = 1; // 新页
				mAdapter.setData(null);
				presenter.getConsumeListInfo(ConsumerDetailsActivity.this, cardId, pageIndex, isFirst);
			}
		});
		// 滚动加载
		plv_notification_consume.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The page number goes up before the request, so the presenter is asked for the
				// page after the last one loaded.
				pageIndex++;
				presenter.getConsumeListInfo(ConsumerDetailsActivity.this, cardId, pageIndex, isFirst);
			}
		});
	}


	@Override
	protected void fillData() {
		mListBeen = new ArrayList<>();
		mAdapter = new ConsumeListAdapter(this, mListBeen);
		plv_notification_consume.setAdapter(mAdapter);

		// The first load uses pageIndex 1 and isFirst true.
		presenter.getConsumeListInfo(ConsumerDetailsActivity.this, cardId, pageIndex, isFirst);
		isFirst = false;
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

	/**
	 * 点击重新加载的事件
	 *
	 * @param v
	 */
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
		return "消费明细";
	}

	// 获得消费信息成功
	@Override
	public void getConsumeListInfoSuccess(ConsumeBean consumeBean) {
		// mListBeen is pointed at the newly received page only, and addData appends that page to
		// what the adapter already shows.
		mListBeen = consumeBean.OrderInfoList;
		mAdapter.addData(mListBeen);
	}

	@Override
	public void noMoreInfos() {
		// Turns off load-more and leaves a "no more data" text in the footer, so scrolling to the
		// end sends no further requests until setCanLoadMore turns it back on.
		plv_notification_consume.setPullLoadEnable(false);
		plv_notification_consume.stopLoadMore("没有更多数据了");
	}

	@Override
	public void stopRefresh() {
		ptr_notification_consume.refreshComplete();
	}

	@Override
	public void stopLoadMore() {
		plv_notification_consume.stopLoadMore();
	}

	@Override
	public void setCanLoadMore() {
		// Turns load-more back on and resets the footer text to its "load more" prompt.
		plv_notification_consume.setPullLoadEnable(true);
		plv_notification_consume.stopLoadMore("加载更多");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session tracking: this onResume call is paired with the MobclickAgent.onPause call
		// in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
