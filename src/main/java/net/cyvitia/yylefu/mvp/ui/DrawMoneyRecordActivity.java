/*
 * Shows the user's withdrawal records in a pull-to-refresh list. fillData creates an empty list
 * and adapter, binds them to the list view and asks the presenter for records, which come back
 * through getRecordSuccess and are added to the adapter. A pull-down empties both the list and the
 * adapter and asks again; stopRefresh ends the refresh animation. Tapping a row opens a dialog for
 * that record, sized relative to the screen. The refresh handler and the item clicks use mListBean
 * and mAdapter, which only fillData creates, so neither may fire before fillData has run.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.DrawMoneyRecordAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.DrawMoneyRecordDialog;
import net.cyvitia.yylefu.mvp.bean.DrawMoneyRecordBean;
import net.cyvitia.yylefu.mvp.iview.DrawMoneyRecordView;
import net.cyvitia.yylefu.mvp.presenter.DrawMoneyRecordPresenter;

/**
 * DrawMoneyRecordActivity						<br>
 * 功能：提现记录									<br>
 */

public class DrawMoneyRecordActivity extends BaseActivity<DrawMoneyRecordPresenter> implements DrawMoneyRecordView {

	private boolean isFirst = true;
	private PtrClassicFrameLayout ptr_notification;
	private PtrListView plv_notification;
	private DrawMoneyRecordAdapter mAdapter;
	/**
	 * Backs the item clicks. getRecordSuccess replaces this reference with the presenter's list,
	 * so a click indexes into the latest result, not into the list the adapter was built with.
	 */
	private List<DrawMoneyRecordBean.Data> mListBean;
	public static final String DATA = "data";
	

	public static void actionDrawMoneyRecordActivity(Activity context) {
		Intent intent = new Intent(context, DrawMoneyRecordActivity.class);
		context.startActivity(intent);
	}

	@Override protected void onReloadButtonClick(View v) {}

	@Override protected DrawMoneyRecordPresenter createPresenter() {
		return new DrawMoneyRecordPresenter();
	}
	
	@Override public Object getTitleString() {
		return "提现记录";
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_drawmoneyrecord;
	}

	@Override
	protected void initView() {
		plv_notification = (PtrListView) getView(R.id.plv_notification);// 提现记录列表
		// Loading more on scroll is off, so records arrive only from the first request and from
		// pull-to-refresh.
		plv_notification.setPullLoadEnable(false);
		ptr_notification = (PtrClassicFrameLayout) getView(R.id.ptr_notification); // 下拉刷新
	}
	
	@Override
	protected void setListener() {
		pullToRefresh(ptr_notification, new PtrDefaultHandler() {
			@Override public void onRefreshBegin(PtrFrameLayout frame) {
				// The local list and the adapter are both emptied before the new request, because
				// getRecordSuccess adds rows and does not replace them; skipping this would show
				// the old records again after the new ones.
				mListBean.clear();
				mAdapter.setData(null);
				presenter.getRecord(DrawMoneyRecordActivity.this);
			}
		});
		
		plv_notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//创建window弹窗dialog
				DrawMoneyRecordDialog dialog = new DrawMoneyRecordDialog(DrawMoneyRecordActivity.this, mListBean.get(position));
				// Android requires window features to be requested before the dialog's content is
				// added, so this call has to come before show().
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.show();
				// Applied after show(), once the dialog window exists, so that these sizes replace
				// the ones the window was shown with.
				setDialogHeight(dialog);
			}
		});

	}

	@Override
	protected void fillData() {
		mListBean = new ArrayList<>();
		mAdapter = new DrawMoneyRecordAdapter(DrawMoneyRecordActivity.this, mListBean);
		plv_notification.setAdapter(mAdapter);
		// First load; later loads come only from pull-to-refresh.
		presenter.getRecord(DrawMoneyRecordActivity.this);
	}

	@Override
	public void onResume() {
		MobclickAgent.onResume(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * IView-------START
	 */

	@Override
	public void getRecordSuccess(List<DrawMoneyRecordBean.Data> data) {
		// The field now points at the new result and that list is passed to addData; on a refresh
		// the adapter was already cleared, so rows are not shown twice.
		mListBean = data;
		mAdapter.addData(mListBean);
	}

	@Override
	public void stopRefresh(){
		// Called by the presenter to end the pull-to-refresh animation, whatever the outcome of
		// the request.
		ptr_notification.refreshComplete();
	}

	public void showDialog() {
		showDialogOfLoading(false);
	}

	public void hideDialog() {
		hideDialogOfLoading();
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
		showReloadingView(true);
	}

	@Override
	public void showMsg(String msg) {
		ToastUtil.showShort(this, msg);
	}

	/**
	 * IView-------END
	 */

	/**
	 * 弹窗高度
     */
	private void setDialogHeight(Dialog dialog) {
		Window dialogWindow = dialog.getWindow();
		WindowManager m = dialogWindow.getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// The cast truncates: on a 1080×1920 screen the height is 960 px and the width is 1069 px,
		// because 1080 × 0.99 = 1069.2.
		lp.height = (int) (d.getHeight() * 0.5); // 高度为屏幕高度的0.5
		lp.width = (int) (d.getWidth() * 0.99); // 宽度为屏幕宽度的0.99
		dialogWindow.setAttributes(lp);
	}


}
