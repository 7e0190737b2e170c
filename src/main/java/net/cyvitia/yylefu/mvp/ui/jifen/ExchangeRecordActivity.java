/*
 * Lists the user's exchange records page by page and opens a record's details on tap. mListBeen is
 * the single list behind the adapter. onStart and pull-to-refresh reset it and request page 1,
 * load-more requests the next pageIndex, and getExchangeRecordSuccess appends each returned page.
 * The view callbacks noMoreInfos, setCanLoadMore, stopRefresh and stopLoadMore switch the list
 * footer and the refresh header. fillData must create the list and the adapter before the first
 * onStart, because onStart clears them.
 */
package net.cyvitia.yylefu.mvp.ui.jifen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;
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
import net.cyvitia.yylefu.adapter.ExchangeRecordListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.JiFen.ExchangeRecordBean;
import net.cyvitia.yylefu.mvp.iview.jifen.IExchangeRecordView;
import net.cyvitia.yylefu.mvp.presenter.jifen.ExchangeRecordPresenter;

public class ExchangeRecordActivity extends BaseActivity<ExchangeRecordPresenter> implements IExchangeRecordView{

    public static final String CODE = "code";
    private PtrListView plv_exchangerecord;//兑换订单列表
    private List<ExchangeRecordBean.CodeList> mListBeen;
    /**
     * Holds the latest page returned; each success replaces it rather than merging into it.
     */
    private List<ExchangeRecordBean.CodeList> mNewListBeen;

    /**
     * The page number last requested: 1 after any reset, and one higher after each load-more.
     */
    private int pageIndex = 1;
    private TextView tv_get;
    private TextView tv_out;
    private TextView tv_all;
    /**
     * Passed to every list request and cleared after the first onStart, so only the initial load
     * sends true.
     */
    private boolean isFirst =true;
    private ExchangeRecordListAdapter mAdapter;
    private PtrClassicFrameLayout ptr_exchangerecord;
    private PtrListView plv_notification_orderdetail;
    private PtrClassicFrameLayout ptr_notification_orderdetail;
    public static final String ORDERDATA = "orderdata";


    public static void actionExchangeRecordActivity(Context context){
        Intent next = new Intent(context,ExchangeRecordActivity.class);
        context.startActivity(next);
    }
    @Override
    protected ExchangeRecordPresenter createPresenter() {
        return new ExchangeRecordPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_jifen_exchangerecord;
    }

    @Override
    protected void initView() {
        plv_exchangerecord = (PtrListView) findViewById(R.id.plv_notification_exchangerecord);
        ptr_exchangerecord = getView(R.id.ptr_notification_exchangerecord);
    }

    @Override
    protected void setListener() {
        plv_exchangerecord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped record is serialized to JSON for ExchangeDetailActivity, which parses
                // it back from its DATA extra; position indexes mListBeen directly.
                ExchangeDetailActivity.actionExchangeDetailActivity(ExchangeRecordActivity.this, new Gson().toJson(mListBeen.get(position)));
            }
        });

        pullToRefresh(ptr_exchangerecord, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the page number, the list and the adapter before the request keeps a
                // refresh from appending page 1 onto earlier pages.
                pageIndex = 1;
                mListBeen.clear();
                mAdapter.setData(null);
                presenter.getExchangeRecordList(ExchangeRecordActivity.this,pageIndex,isFirst);
            }
        });
        plv_exchangerecord.setLoadMoreListener(new PtrListView.ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number advances before the request: after pages 1 and 2, a load-more
                // asks for page 3.
                pageIndex ++;
                presenter.getExchangeRecordList(ExchangeRecordActivity.this,pageIndex,isFirst);
            }
        });

    }

    @Override
    protected void fillData() {
        mNewListBeen = new ArrayList<>();
        mListBeen = new ArrayList<>();
        // Created once here; later loads pass their data to it through setData instead of creating
        // a new adapter.
        mAdapter = new ExchangeRecordListAdapter(this,mListBeen);
        plv_exchangerecord.setAdapter(mAdapter);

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
    public void showReload() {}

    @Override
    protected void onReloadButtonClick(View reloadButton) {
        super.onReloadButtonClick(reloadButton);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this,msg, Toast.LENGTH_LONG);
    }

    @Override
    public Object getTitleString() {
        return "兑换记录";
    }
    @Override
    public void onStart() {
        // Runs on the first start and again whenever the screen comes back, for example after a
        // detail screen finishes, so the list restarts at page 1 with fresh data each time.
        pageIndex = 1;
        mListBeen.clear();
        mAdapter.setData(null);
        presenter.getExchangeRecordList(this,pageIndex,isFirst);
        // Cleared after the first request, so that request gets true and every later one,
        // including refreshes and load-more, gets false.
        isFirst =false;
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

    private void setDialogHeight(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.height = (int) (d.getWidth() * 0.7); //高度设置为屏幕宽度的0.7
        lp.width = (int) (d.getWidth() * 0.7); //宽度设置为屏幕宽度的0.7
        dialogWindow.setAttributes(lp);
    }

    private void setDialogHeight1(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        lp.height = (int) (d.getHeight() * 0.25); //高度设置为屏幕高度的0.25
        lp.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕宽度的0.8
        dialogWindow.setAttributes(lp);
    }


    public void initUI() {
        tv_all.setTextColor(getResources().getColor(R.color.mall_txt_black6));
        tv_get.setTextColor(getResources().getColor(R.color.mall_txt_black6));
        tv_out.setTextColor(getResources().getColor(R.color.mall_txt_black6));
    }

    @Override
    public void getExchangeRecordSuccess(ExchangeRecordBean exchangeRecordBean) {
        mNewListBeen = exchangeRecordBean.CodeList;
        // Appends the page: after page 1 with 10 records and page 2 with 10, the adapter shows 20.
        // An empty page adds nothing, and the page's CodeList must not be null.
        mListBeen.addAll(mNewListBeen);
        mAdapter.setData(mListBeen);
    }


    @Override
    public void noMoreInfos() {
        // Turns off load-more and shows the end-of-list text until setCanLoadMore turns it back
        // on.
        plv_exchangerecord.setPullLoadEnable(false);
        plv_exchangerecord.stopLoadMore("没有更多数据了");
    }

    @Override
    public void stopRefresh() {
        ptr_exchangerecord.refreshComplete();
    }

    @Override
    public void stopLoadMore() {
        plv_exchangerecord.stopLoadMore();
    }

    @Override
    public void setCanLoadMore() {
        plv_exchangerecord.setPullLoadEnable(true);
        plv_exchangerecord.stopLoadMore("加载更多");
    }

}
