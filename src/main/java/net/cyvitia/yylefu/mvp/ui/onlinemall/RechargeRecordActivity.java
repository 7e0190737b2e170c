/*
 * Shows the user's recharge history in a list with pull-to-refresh. fillData sets up the lists and
 * adapter and sends the first RechargeRecordPresenter request. getRecordSuccess appends each
 * response to mListBeen and hands the full list to the adapter. A pull-to-refresh first empties
 * the list and the adapter and then asks again, and stopRefresh ends the refresh animation.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.onlinemall.RechargeRecordAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.onlinemall.RechargeRecordBean;
import net.cyvitia.yylefu.mvp.iview.onlinemall.RechargeRecordView;
import net.cyvitia.yylefu.mvp.presenter.onlinemall.RechargeRecordPresenter;

public class RechargeRecordActivity extends BaseActivity<RechargeRecordPresenter> implements RechargeRecordView {

    /**
     * Static entry point: starts this Activity from any Context.
     */
    public static void actionRechargeRecordActivity(Context context) {
        Intent intent = new Intent(context, RechargeRecordActivity.class);
        context.startActivity(intent);
    }

    private PtrClassicFrameLayout mPtrFrame;
    /**
     * Holds only the records from the latest response; mListBeen keeps the accumulated set shown
     * on screen.
     */
    private List<RechargeRecordBean.Data> mNewListBeen;
    private List<RechargeRecordBean.Data> mListBeen;
    private RechargeRecordAdapter mAdapter;

    private ListView lv_record;

    /**
     * 标记网络拉取的内容是否是第一页
     */
    private boolean isFirst = true;

    @Override
    protected RechargeRecordPresenter createPresenter() {
        return new RechargeRecordPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_rechargerecord;
    }

    @Override
    protected void initView() {
        lv_record = (ListView) getView(R.id.lv_recharge_record);
        mPtrFrame = (PtrClassicFrameLayout) getView(R.id.ptr_notification_rechargerecord);
    }

    @Override
    protected void setListener() {
        pullToRefresh(mPtrFrame, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // Emptying the list first keeps the refreshed reply from being appended after the
                // old rows. Clearing the adapter blanks the screen while the request runs.
                mListBeen.clear();
                mAdapter.setData(null);

                presenter.getRechargeRecord(RechargeRecordActivity.this);
            }
        });
    }

    @Override
    protected void fillData() {
        // Both lists are created here, and the refresh handler and getRecordSuccess depend on them
        // existing.
        mNewListBeen = new ArrayList<>();
        mListBeen = new ArrayList<>();

        // The adapter starts empty; getRecordSuccess supplies its data.
        mAdapter = new RechargeRecordAdapter(this, null);
        lv_record.setAdapter(mAdapter);
        presenter.getRechargeRecord(this);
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
        return "充值记录";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking is paired with the MobclickAgent.onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void getRecordSuccess(RechargeRecordBean jifenRecordBean) {

        // Appends to mListBeen rather than replacing it, so only the refresh handler's clear stops
        // records piling up across requests.
        mNewListBeen = jifenRecordBean.data;
        mListBeen.addAll(mNewListBeen);
        mAdapter.setData(mListBeen);
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh animation once the presenter reports that the request is over.
        mPtrFrame.refreshComplete();
    }

}
