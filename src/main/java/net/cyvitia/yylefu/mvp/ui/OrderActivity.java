/*
 * Shows the user's appointment orders in a pull-to-refresh list filled by OrderPresenter. Each
 * request passes isFirstIn, which is true only for the first load and for the reload button.
 * fillData and onReloadButtonClick set it back to false right after asking, so pulls pass false.
 * Each successful response builds a new adapter that shows four text fields per order, and the
 * presenter calls refreshComplete to end the pull animation.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.commonAdapter.CommonSingleItemAdapter;
import net.cyvitia.library.commonAdapter.CommonViewHolder;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import net.cyvitia.library.library.ptr.listview.NdListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.bean.OrderInfoBean;
import net.cyvitia.yylefu.mvp.iview.IOrderView;
import net.cyvitia.yylefu.mvp.presenter.OrderPresenter;

public class OrderActivity extends BaseActivity<OrderPresenter> implements IOrderView {
    private NdListView nlv_order_infos;
    private PtrClassicFrameLayout pcfl_order;

    /**
     * Only true while the first load or a reload is being sent; cleared right after, so a later
     * pull sends false.
     */
    private boolean isFirstIn =  true;

    /**
     * Takes no extras; everything shown comes from the presenter.
     */
    public static void actionOrderActivity(Context context){
        Intent intent = new Intent(context, OrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        nlv_order_infos = (NdListView) getView(R.id.nlv_order_infos);
        pcfl_order = (PtrClassicFrameLayout) getView(R.id.pcfl_order);
    }

    @Override
    protected void setListener() {
        pullToRefresh(pcfl_order, new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Once fillData has run, this passes false, marking the request as a pull rather
                // than a first load.
                presenter.getOrderInfo(OrderActivity.this, isFirstIn);
            }
        });
    }

    @Override
    protected void fillData() {
        // The request goes out with true before the flag is cleared; swapping these two lines
        // would send false for the first load.
        presenter.getOrderInfo(this, isFirstIn);
        isFirstIn = false;
        // Blanks the footer text and adds an empty ViewStub as footer, which takes no space until
        // inflated.
        nlv_order_infos.setFooterHint("");
        nlv_order_infos.addFooterView(new ViewStub(this));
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
    protected void onReloadButtonClick(View v) {
        super.onReloadButtonClick(v);
        // Forces the first-load flag for this one request, then clears it so later pulls still
        // send false.
        isFirstIn = true;
        presenter.getOrderInfo(this, isFirstIn);
        isFirstIn = false;
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }

    @Override
    public Object getTitleString() {
        return "我的预约";
    }

    @Override
    public void getOrderInfosSuccess(OrderInfoBean orderInfoBean) {
        // A new adapter is set on every success, so the whole list is replaced rather than merged
        // with earlier rows.
        nlv_order_infos.setAdapter(new CommonSingleItemAdapter<OrderInfoBean.DataBean>(
                this, orderInfoBean.data) {
            @Override
            public int getLayoutId() {
                return R.layout.order_info_item_layout;
            }

            @Override
            public void convertLogic(CommonViewHolder holder, OrderInfoBean.DataBean obj, int position) {
                // Copies each order's base name, status, area name and creation time into the four
                // text views of the row layout.
                holder.setText(R.id.tv_order_info_item_base, obj.basename);
                holder.setText(R.id.tv_order_info_item_status, obj.result);
                holder.setText(R.id.tv_order_info_item_dest, obj.areaname);
                holder.setText(R.id.tv_order_info_item_date, obj.createtime);
            }
        });
    }

    @Override
    public void refreshComplete() {
        // Ends the pull animation; the presenter calls this when the request is done.
        pcfl_order.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
