/*
 * Lists the courses under one CourseListRightBean.Data, which arrives as a JSON string extra.
 * actionOnlineCourseListActivity serializes that object, and getTitleString parses it back into
 * mData as a side effect. fillData and the refresh handler read mData.id and
 * mData.pitchNumberTotal, so they need getTitleString to have run first. The presenter answers
 * each request through getList and stopRefresh. A pull clears the current rows first, so the
 * answer replaces them. Tapping a row opens MyCourseDetailActivity for the matching item of
 * mListBean.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.OnlineCourseListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.CourseListBean;
import net.cyvitia.yylefu.mvp.bean.CourseListRightBean;
import net.cyvitia.yylefu.mvp.iview.OnlineCourseListView;
import net.cyvitia.yylefu.mvp.presenter.OnlineCourseListPresenter;

public class OnlineCourseListActivity extends BaseActivity<OnlineCourseListPresenter> implements OnlineCourseListView {

    /**
     * Extra key shared by the launcher, which writes the JSON, and getTitleString, which reads it.
     */
    public static final String DATA = "data";
    private PtrListView plv_notification;
    private PtrClassicFrameLayout ptr_notification;

    private OnlineCourseListAdapter mAdapter;
    private List<CourseListBean.Data> mListBean;
    private boolean isFirst = true;
    /**
     * Filled only in getTitleString; its id and pitchNumberTotal are sent as strings with every
     * list request.
     */
    private CourseListRightBean.Data mData;

    /**
     * The whole object travels as one Gson JSON string, so the receiver must parse it with the
     * same type.
     */
    public static void actionOnlineCourseListActivity(Activity context, CourseListRightBean.Data data) {
        Gson gson = new Gson();
        Intent intent = new Intent(context, OnlineCourseListActivity.class);
        intent.putExtra(DATA, gson.toJson(data));
        context.startActivity(intent);
    }

    public void hideDialog() {
        hideDialogOfLoading();
    }

    public void showDialog() {
        showDialogOfLoading(false);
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
        ToastUtil.showShort(OnlineCourseListActivity.this, msg);
    }

    @Override
    protected void onReloadButtonClick(View v) {

    }

    @Override
    protected OnlineCourseListPresenter createPresenter() {
        return new OnlineCourseListPresenter();
    }

    @Override
    public Object getTitleString() {
        String data = getIntent().getStringExtra(DATA);
        Gson gson = new Gson();

        // Storing the parsed object in mData here is what later list requests depend on, not just
        // the returned title.
        mData = gson.fromJson(data, new TypeToken<CourseListRightBean.Data>() {
        }.getType());
        return mData.title;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_onlinecourselist;
    }

    @Override
    protected void initView() {
        plv_notification = (PtrListView) getView(R.id.plv_notification);
        // Load-more is off from the start, so pull-to-refresh is the only way to request data
        // again.
        plv_notification.setPullLoadEnable(false);
        ptr_notification = (PtrClassicFrameLayout) getView(R.id.ptr_notification);
    }

    @Override
    protected void setListener() {
        pullToRefresh(ptr_notification, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // getList appends through addData, so clearing both the list and the adapter first
                // makes the response replace the old rows.
                mListBean.clear();
                mAdapter.setData(null);
                // Numbers are turned into strings by concatenation, e.g. id 12 becomes "12".
                presenter.getList(OnlineCourseListActivity.this, mData.id + "", mData.pitchNumberTotal + "");
            }
        });

        plv_notification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mListBean, which after any load is the list from the latest
                // response.
                MyCourseDetailActivity.actionMyCourseDetailActivity(OnlineCourseListActivity.this, mListBean.get(position), "课程", false);
            }
        });
    }

    @Override
    protected void fillData() {
        // An empty list is handed to the adapter before the first request, so the list view has an
        // adapter while waiting.
        mListBean = new ArrayList<>();
        mAdapter = new OnlineCourseListAdapter(this, mListBean);
        plv_notification.setAdapter(mAdapter);
        // First request, with the same arguments the pull handler uses.
        presenter.getList(this, mData.id + "", mData.pitchNumberTotal + "");
    }

    @Override
    public void onResume() {
        // Umeng session tracking; each onResume call is paired with the onPause call below.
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

    @Override
    public void getList(CourseListBean data) {
        // mListBean is pointed at the response list, so later clicks and the next refresh's clear
        // act on that list; addData appends it to the adapter.
        mListBean = data.data;
        mAdapter.addData(mListBean);
    }

    @Override
    public void stopRefresh() {
        // Ends the pull animation; the presenter calls this when a request finishes.
        ptr_notification.refreshComplete();
    }
}
