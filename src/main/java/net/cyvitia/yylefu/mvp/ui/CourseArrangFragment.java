/*
 * Shows a course list from the presenter in a pull-to-refresh list, with no paging. mListBean
 * holds every row loaded so far and is the same list the adapter was built with, so row clicks
 * index into it. Each success callback appends the received rows, which is why a refresh clears
 * the list first. Tapping a row opens the course message screen if the user is logged in, and
 * otherwise opens login. onItemClick opens a web page for a course plan entry instead.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.CourseArrangAdapter;
import net.cyvitia.yylefu.base.BaseFragment;
import net.cyvitia.yylefu.mvp.bean.CourseBean;
import net.cyvitia.yylefu.mvp.bean.CoursePlanBean;
import net.cyvitia.yylefu.mvp.iview.ICourseView;
import net.cyvitia.yylefu.mvp.presenter.CourseArrangPresenter;
import net.cyvitia.yylefu.util.AccountUtil;

public class CourseArrangFragment extends BaseFragment<CourseArrangPresenter> implements ICourseView{

	private PtrClassicFrameLayout mPtrClassicFrameLayout;
	private PtrListView mlist;
	private List<CourseBean.Data> mListBean;
	private CourseArrangAdapter mAdapter;
	private List<CourseBean.Data> mNewListBean;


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
		// The reload button repeats the initial non-refresh load.
		loadNetData(false);
	}

	@Override
	public void showMsg(String msg) {
		ToastUtil.showShort(getActivity(), msg);
	}

	@Override
	protected CourseArrangPresenter createPresenter() {
		return new CourseArrangPresenter();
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
		mPtrClassicFrameLayout = (PtrClassicFrameLayout) view.findViewById(R.id.ptr_notification_mycourse);
		mlist = (PtrListView) view.findViewById(R.id.plv_notification_mycourse);

		pullToRefresh(mPtrClassicFrameLayout, new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// The backing list and the adapter are both emptied before reloading, because
				// getCourseListInfoSuccess appends with addAll, and the new rows would otherwise
				// follow the old ones as duplicates.
				mListBean.clear();
				mAdapter.setData(null);
				loadNetData(true);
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
		mAdapter = new CourseArrangAdapter(getActivity(), mListBean);
		mAdapter.setOnMyClickListener(new CourseArrangAdapter.OnClickMyListener() {
			@Override
			public void clickMyItem(int position) {
				if(AccountUtil.isLogin(getActivity())){
					// position indexes mListBean directly, which works because the adapter was
					// built on this same list object.
					CourseMessageActivity.actionCourseMessageActivity(getActivity(), mListBean.get(position));
				}else{
					// A user who is not logged in goes to the login screen instead of the course
					// screen.
					LoginActivity.actionLoginActivity(getActivity(), 2);
				}
			}
		});
		mlist.setAdapter(mAdapter);

		loadNetData(false);
	}

	// 联网加载数据
	private void loadNetData(boolean isRefresh) {
		presenter.getCoursePlanInfo(CourseArrangFragment.this, isRefresh);
	}

	@Override
	public void stopListRefresh() {
		mPtrClassicFrameLayout.refreshComplete();
		// Load-more is switched off each time a refresh ends, so the list never asks for more
		// pages.
		mlist.setPullLoadEnable(false);
	}

	@Override
	public void getCourseListInfoSuccess(CourseBean data) {
		// Received rows are appended to the accumulated list, and the whole list is handed back to
		// the adapter. For example, 5 rows already shown plus 3 received gives 8.
		mNewListBean = data.Data;
		mListBean.addAll(mNewListBean);
		mAdapter.setData(mListBean);
	}

	@Override
	public void onItemClick(CoursePlanBean.DataEntity.ListEntity bean, int dayOrNight, int fontSize) {
		// Opens the web screen under the "kecheng" tag with the chosen entry and the caller's
		// day/night and font size settings.
		WebLogicActivity.actionWebLogicActivity(getActivity(), "kecheng", dayOrNight, fontSize, bean);
	}
}
