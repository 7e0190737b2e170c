/*
 * Shows a paged, pull-to-refresh list of points records that can be filtered by the record type
 * strings "All", "Add" and "Reduce". Every fetch goes through the presenter with the current type
 * and page index. Results come back through the view callbacks: a first-page result replaces the
 * list, and later pages are appended to it. The fields type and pageIndex are shared state: the
 * filter tabs and pull-to-refresh set the type and reset the page to 1, while load-more increments
 * the page and reuses the stored type.
 */
package net.cyvitia.yylefu.mvp.ui.jifen;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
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
import net.cyvitia.yylefu.adapter.JifenRecordListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.JiFen.JifenRecordBean;
import net.cyvitia.yylefu.mvp.iview.jifen.IJiFenRecordView;
import net.cyvitia.yylefu.mvp.presenter.jifen.JifenRecordPresenter;

public class JiFenRecordActivity extends BaseActivity<JifenRecordPresenter> implements IJiFenRecordView {
    public static final String ORDERDATA = "orderdata";
    public static final String CODE = "code";
    private TextView tv_get, tv_out, tv_all;
    private PtrClassicFrameLayout ptr_jifenrecord;
    private PtrListView plv_jifenrecord;
    private PtrClassicFrameLayout ptr_notification_orderdetail;
    private PtrListView plv_notification_orderdetail;

    private List<JifenRecordBean.CodeList> mListBeen;
    private JifenRecordListAdapter mAdapter;
    /**
     * 分页加载的时候的页码
     */
    private int pageIndex = 1;
    /**
     * True only for the request issued from fillData, which clears it afterwards, so every later
     * request passes false to the presenter.
     */
    private boolean isFirst = true;
    /**
     * 当前筛选标签对应的记录类型
     */
    private String type = "All";

    /**
     * Static entry point that starts this screen from any context with an intent carrying no
     * extras.
     */
    public static void actionJiFenRecordActivity(Context context) {
        Intent intent = new Intent(context, JiFenRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected JifenRecordPresenter createPresenter() {
        return new JifenRecordPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_jifen_jifenrecord;
    }

    @Override
    protected void initView() {
        tv_get = (TextView) findViewById(R.id.tv_jifenrecord_get);
        tv_out = (TextView) findViewById(R.id.tv_jifenrecord_out);
        tv_all = (TextView) findViewById(R.id.tv_jifenrecord_all);
        ptr_jifenrecord = (PtrClassicFrameLayout) getView(R.id.ptr_notification_jifenrecord);
        plv_jifenrecord = (PtrListView) findViewById(R.id.plv_notification_jifenrecord);
    }

    @Override
    protected void setListener() {
        // Pull-to-refresh always returns to the "All" filter on page 1. It also empties the
        // adapter before the request, so old rows vanish before the response arrives.
        pullToRefresh(ptr_jifenrecord, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新的时候应该从第一页加载。
                initUI();
                tv_all.setTextColor(getResources().getColor(R.color.mall_txt_redc));
                pageIndex = 1;
                type = "All";
                mAdapter.setData(null);
                presenter.getJifenRecord(JiFenRecordActivity.this, "All", pageIndex, isFirst);
            }
        });
        plv_jifenrecord.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advances the page first and then requests it with the stored type, so type must
                // already match the selected tab. For example, after tapping the income tab, the
                // next scroll requests "Add" page 2.
                pageIndex++;
                presenter.getJifenRecord(JiFenRecordActivity.this, type, pageIndex, isFirst);
            }
        });
        tv_get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting all tab colours before highlighting the tapped one leaves exactly one
                // tab marked as selected.
                initUI();
                type = "Add";
                // Resetting the page to 1 makes getJifenRecordSuccess clear the old rows before
                // adding the filtered ones.
                pageIndex = 1;
                presenter.getJifenRecord(JiFenRecordActivity.this, "Add", pageIndex, isFirst);
                tv_get.setTextColor(getResources().getColor(R.color.mall_txt_redc));
            }
        });
        tv_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initUI();
                type = "Reduce";
                pageIndex = 1;
                presenter.getJifenRecord(JiFenRecordActivity.this, "Reduce", pageIndex, isFirst);
                tv_out.setTextColor(getResources().getColor(R.color.mall_txt_redc));
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initUI();
                type = "All";
                pageIndex = 1;
                presenter.getJifenRecord(JiFenRecordActivity.this, "All", pageIndex, isFirst);
                tv_all.setTextColor(getResources().getColor(R.color.mall_txt_redc));
            }
        });
    }

    @Override
    protected void fillData() {
        // The list and adapter must exist before the first request, because getJifenRecordSuccess
        // writes straight into mAdapter.
        mListBeen = new ArrayList<>();
        mAdapter = new JifenRecordListAdapter(this, mListBeen);
        plv_jifenrecord.setAdapter(mAdapter);
        presenter.getJifenRecord(this, "All", pageIndex, isFirst);
        isFirst = false;
    }

    @Override
    protected void onReloadButtonClick(View v) {
        super.onReloadButtonClick(v);
    }

    /**
     * 将三个筛选标签的文字颜色重置为未选中状态
     */
    public void initUI() {
        tv_all.setTextColor(getResources().getColor(R.color.mall_txt_black6));
        tv_get.setTextColor(getResources().getColor(R.color.mall_txt_black6));
        tv_out.setTextColor(getResources().getColor(R.color.mall_txt_black6));
    }

    @Override
    public void getJifenRecordSuccess(JifenRecordBean jifenRecordBean) {
        // Only a first-page response clears the adapter; any other page is appended. This relies
        // on pageIndex still holding the page that was requested.
        if (pageIndex == 1) {
            mAdapter.setData(null);
        }
        // mListBeen is pointed at the response's list rather than filled, so it holds only the
        // latest page, while the adapter keeps the accumulated rows.
        mListBeen = jifenRecordBean.CodeList;
        mAdapter.addData(mListBeen);
    }

    @Override
    public Object getTitleString() {
        return "积分明细";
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
    public void showMsg(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    public void showReload() {

    }

    @Override
    public void setCanLoadMore() {

    }

    @Override
    public void stopLoadMore() {
        plv_jifenrecord.stopLoadMore();

    }

    @Override
    public void noMoreInfos() {
        // Disables further load-more requests and shows the end-of-list text in the footer.
        plv_jifenrecord.setPullLoadEnable(false);
        plv_jifenrecord.stopLoadMore("没有更多数据了");
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh animation started in onRefreshBegin.
        ptr_jifenrecord.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ties analytics session tracking to the activity lifecycle; onPause makes the matching
        // call.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
