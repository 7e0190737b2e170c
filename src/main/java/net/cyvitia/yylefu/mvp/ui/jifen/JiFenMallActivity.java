/*
 * Lists points-mall goods in a pull-to-refresh list that loads more when scrolled, one page per
 * presenter request. Each page's result is appended to mListBeen and handed to the adapter. A
 * pull-to-refresh clears the list and starts again at page 1, while loading more advances
 * pageIndex. The presenter turns the load-more footer off or back on through noMoreInfos and
 * setCanLoadMore. Tapping a row serializes that goods record to JSON and opens GoodDetailActivity
 * with it.
 */
package net.cyvitia.yylefu.mvp.ui.jifen;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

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
import net.cyvitia.yylefu.adapter.JifenMallListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.JiFen.JifenMallBean;
import net.cyvitia.yylefu.mvp.iview.jifen.IJiFenMallView;
import net.cyvitia.yylefu.mvp.presenter.jifen.JifenMallPresenter;

public class JiFenMallActivity extends BaseActivity<JifenMallPresenter> implements IJiFenMallView {
    /**
     * pageIndex is the 1-based page that is requested next. isFirst is true only for the request
     * made from fillData, and the flag goes to the presenter unchanged.
     */
    private int pageIndex = 1;
    private boolean isFirst = true;
    private PtrListView plv_jifenmall;
    private PtrClassicFrameLayout ptr_jifenmall;
    private List<JifenMallBean.ECGoodsList> mListBeen;
    private List<JifenMallBean.ECGoodsList> mNewListBeen;
    private JifenMallListAdapter mAdapter;

    @Override
    protected JifenMallPresenter createPresenter() {
        return new JifenMallPresenter();
    }

    public static void actionJiFenMallActivity(Context context) {
        Intent intent = new Intent(context, JiFenMallActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_jifen_jifenmall;
    }

    @Override
    protected void initView() {
        plv_jifenmall = (PtrListView) getView(R.id.plv_notification_jifenremall);
        ptr_jifenmall = (PtrClassicFrameLayout) getView(R.id.ptr_notification_jifenremall);
    }

    @Override
    protected void setListener() {
        plv_jifenmall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes mListBeen, the accumulated list behind the adapter. The
                // whole record is passed as JSON, so the detail screen needs no further request.
                GoodDetailActivity.actionGoodDetailActivity(JiFenMallActivity.this,new Gson().toJson(mListBeen.get(position)));
            }
        });

        pullToRefresh(ptr_jifenmall, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refreshing resets to page 1 and empties both the backing list and the adapter,
                // so the first result replaces the old rows instead of being appended to them.
                pageIndex = 1;
                mListBeen.clear();
                mAdapter.setData(null);
                presenter.getGoodsList(JiFenMallActivity.this, pageIndex, isFirst);
            }
        });
        plv_jifenmall.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is increased before the request. For example, after page 1
                // returns 10 goods, loading more asks for page 2, and its goods are appended to
                // give 20 rows.
                pageIndex++;
                presenter.getGoodsList(JiFenMallActivity.this, pageIndex, isFirst);
            }
        });
    }

    @Override
    protected void fillData() {
        mNewListBeen = new ArrayList<>();
        mListBeen = new ArrayList<>();

        // The adapter is built on mListBeen, the same list that getGoodsListSuccess appends to, so
        // the list must exist before any request is sent.
        mAdapter = new JifenMallListAdapter(this, mListBeen);
        plv_jifenmall.setAdapter(mAdapter);
        presenter.getGoodsList(this, pageIndex, isFirst);
        // The flag is cleared after the first request, so later refreshes and load-more requests
        // send false.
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
    protected void onReloadButtonClick(View v) {
        super.onReloadButtonClick(v);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this, msg, 1);
    }

    @Override
    public Object getTitleString() {
        return "积分商城";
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

    @Override
    public void getGoodsListSuccess(JifenMallBean jifenRecordBean) {
        // Each result holds one page; addAll grows the accumulated list, and the adapter is then
        // given the whole list again.
        mNewListBeen = jifenRecordBean.ECGoodsList;
        mListBeen.addAll(mNewListBeen);
        mAdapter.setData(mListBeen);
    }

    @Override
    public void noMoreInfos() {
        // Load-more is turned off with an end message. setCanLoadMore turns it back on.
        plv_jifenmall.setPullLoadEnable(false);
        plv_jifenmall.stopLoadMore("没有更多数据了");
    }

    @Override
    public void stopRefresh() {
        ptr_jifenmall.refreshComplete();
    }

    @Override
    public void stopLoadMore() {
        plv_jifenmall.stopLoadMore();

    }

    @Override
    public void setCanLoadMore() {
        plv_jifenmall.setPullLoadEnable(true);
        plv_jifenmall.stopLoadMore("加载更多");
    }

}
