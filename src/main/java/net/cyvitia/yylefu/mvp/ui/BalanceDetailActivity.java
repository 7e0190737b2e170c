/*
 * Lists the balance details for one card. The launcher puts the card number into the intent.
 * fillData attaches an empty adapter, reads the number back and makes a single request to the
 * presenter. The presenter replies through getBalanceInfoSuccess, which either fills the adapter
 * or puts a no-data hint in the list footer. Loading and reload states use the base activity's
 * views, and resume and pause are reported to Umeng.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.library.ptr.listview.NdListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.ExpenseDetailAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.BalanceDetailBean;
import net.cyvitia.yylefu.mvp.iview.IBalanceDetailView;
import net.cyvitia.yylefu.mvp.presenter.BalanceDetailPresenter;

/**
 * 余额明细
 */

public class BalanceDetailActivity extends BaseActivity<BalanceDetailPresenter> implements IBalanceDetailView {

    private NdListView lv_balance_detail_info;
    private ExpenseDetailAdapter adapter;
    public static final String KEY_CARD_NUM = "key_card_num";
    private String cardNum;

    public static void actionBalanceDetailActivity(Context context, String cardNum) {
        Intent intent = new Intent(context,BalanceDetailActivity.class);
        intent.putExtra(KEY_CARD_NUM,cardNum);
        context.startActivity(intent);
    }

    @Override
    protected BalanceDetailPresenter createPresenter() {
        return new BalanceDetailPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_balance_detail;
    }

    @Override
    protected void initView() {
        lv_balance_detail_info = (NdListView) getView(R.id.lv_balance_detail_info);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void fillData() {

        // The adapter starts with no rows, so the list can be shown before the reply arrives.
        adapter = new ExpenseDetailAdapter(this, null);
        lv_balance_detail_info.setAdapter(adapter);

        // This is null when the activity was started without the extra, and it is passed to the
        // presenter unchanged.
        cardNum = getIntent().getStringExtra(KEY_CARD_NUM);
        presenter.getBalanceDetailInfo(this, cardNum);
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
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    public Object getTitleString() {
        return "余额明细";
    }

    @Override
    public void getBalanceInfoSuccess(BalanceDetailBean balanceDetailBean) {

        // A null bean, null data or an empty list all take the no-data branch, and the adapter
        // keeps its empty starting state.
        if (balanceDetailBean != null && balanceDetailBean.data != null && balanceDetailBean.data.size() > 0) {
            adapter.setData(balanceDetailBean.data);
        }else {
            lv_balance_detail_info.setFooterHint(getResources().getString(R.string.no_data));
        }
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
