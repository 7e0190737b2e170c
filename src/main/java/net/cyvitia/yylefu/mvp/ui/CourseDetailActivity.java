/*
 * Shows one course's details and its chapter list, taken entirely from a JSON string passed in the
 * launching intent, with no network request in this class. fillData parses that JSON with Gson
 * into a MyCourseBean.Courselist, copies its fields into the header text views and gives its
 * ChapterList to the list adapter. Pull-to-refresh and load-more are turned off in initView
 * because nothing here reloads. onResume asks the adapter to redraw, so it depends on fillData
 * having created the adapter first.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.CourseDetailListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.MyCourseBean;
import net.cyvitia.yylefu.mvp.iview.ICourseDetailView;
import net.cyvitia.yylefu.mvp.presenter.CourseDetailPresenter;

public class CourseDetailActivity extends BaseActivity<CourseDetailPresenter> implements ICourseDetailView {

	private PtrClassicFrameLayout ptr_college_coursedetail;
	private PtrListView plv_college_coursedetail;
	private CourseDetailListAdapter mAdapter;
	private int pageIndex = 1; // 当前页
	private boolean isFirst = true;
	private TextView tv_name, tv_address, tv_end, tv_total, tv_teacher, tv_begintime, tv_endtime, tv_time;
	public static final String CARD_NUM = "card_num";
	/**
	 * Intent extra key: actionCourseDetailActivity writes the course JSON under it and fillData
	 * reads it back.
	 */
	public static final String DATA = "data";
	private int position1;
	private MyCourseBean.Courselist courselist;

	/**
	 * data must be JSON that Gson can map onto MyCourseBean.Courselist, because fillData parses it
	 * into that type.
	 */
	public static void actionCourseDetailActivity(Context context, String data) {
		Intent intent = new Intent(context, CourseDetailActivity.class);
		intent.putExtra(DATA, data);
		context.startActivity(intent);
	}

	@Override
	protected CourseDetailPresenter createPresenter() {
		return new CourseDetailPresenter();
	}

	@Override
	protected int getContentView() {
		return R.layout.activity_happy_coursedetail;
	}

	@Override
	protected void initView() {
		ptr_college_coursedetail = getView(R.id.ptr_college_coursedetail);
		plv_college_coursedetail = getView(R.id.plv_college_coursedetail);
		// Both gestures are turned off because the screen only shows what arrived in the intent
		// and has nothing to reload.
		ptr_college_coursedetail.setPullToRefresh(false);
		plv_college_coursedetail.setPullLoadEnable(false);
		tv_name = getView(R.id.tv_college_coursedetail_name);
		tv_address = getView(R.id.tv_college_coursedetail_address);
		tv_end = getView(R.id.tv_college_coursedetail_end);
		tv_total = getView(R.id.tv_college_coursedetail_total);
		tv_teacher = getView(R.id.tv_college_coursedetail_teacher);
		tv_begintime = getView(R.id.tv_college_coursedetail_begintime);
		tv_endtime = getView(R.id.tv_college_coursedetail_endtime);

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void fillData() {
		// Gson matches the JSON keys to the Courselist field names, such as ClassPlace and
		// CourseName, so a renamed field stays empty after parsing.
		courselist = new Gson().fromJson(getIntent().getStringExtra(DATA), MyCourseBean.Courselist.class);
		tv_address.setText(courselist.ClassPlace);
		tv_name.setText(courselist.CourseName);
		tv_end.setText(courselist.ChapterEndNumber);
		tv_total.setText(courselist.ChapterTotal);
		tv_teacher.setText(courselist.Teacher);
		tv_begintime.setText(courselist.ClassBeginTime);
		tv_endtime.setText(courselist.ClassEndTime);
		// The chapter list inside the parsed course is the adapter's only data source.
		mAdapter = new CourseDetailListAdapter(this, courselist.ChapterList);
		plv_college_coursedetail.setAdapter(mAdapter);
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

	@Override
	public void showMsg(String msg) {
		ToastUtil.show(this, msg, Toast.LENGTH_LONG);
	}

	@Override
	public Object getTitleString() {
		return "课程详情";
	}

	@Override
	public void onResume() {
		super.onResume();
		// mAdapter is created in fillData, so this redraw needs fillData to have run before the
		// first onResume.
		mAdapter.notifyDataSetChanged();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Umeng session tracking, paired with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}
}
