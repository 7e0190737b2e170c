/*
 * Shows one order. fillData parses the order passed as JSON in the launch extra, fills the summary
 * text views and a code image from its verification code, then asks the presenter for the order's
 * item lines. getOrderDetailInfoSuccess adds those lines to the list adapter. The cancel button
 * opens a confirmation dialog whose back callback asks the presenter to cancel with the order id
 * and card value, and cancelOrderSuccess closes the screen. The buy button passes the latest item
 * lines as JSON to the payment screen, and tapping the code image shows it in a dialog.
 * Pull-to-refresh and the reload button request the item lines again.
 */
package net.cyvitia.yylefu.mvp.ui.mall;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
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
import net.cyvitia.yylefu.adapter.OrderDetailListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.CancelOrderDialog;
import net.cyvitia.yylefu.dialog.ShowImgDialog;
import net.cyvitia.yylefu.mvp.bean.mall.MyOrderBean;
import net.cyvitia.yylefu.mvp.bean.mall.OrderDetailBean;
import net.cyvitia.yylefu.mvp.iview.mall.IOrderDetailView;
import net.cyvitia.yylefu.mvp.presenter.mall.OrderDetailPresenter;
import net.cyvitia.yylefu.util.QRCodeUtil;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements IOrderDetailView, CancelOrderDialog.OnDialogBackListener {
    /**
     * Extra key whose value is the JSON text of a MyOrderBean.GoodsOrderList, as MyOrderActivity
     * sends it.
     */
    public static final String ORDERDATA = "orderdata";
    public static final String CODE = "code";
    private String orderId;
    private String code;
    /**
     * Filled from the same OrderID as orderId; this copy is the one sent when cancelling.
     */
    private String ordernumber;
    private String cardnumber;
    /**
     * Card value sent with the cancel request, separate from cardnumber, which is only displayed.
     */
    private String cardno;

    private int pageIndex = 1;
    private boolean isFirst = true;

    /**
     * Starts as the empty list the adapter is built on. After each successful load it points to
     * the server's latest item list, which is what the buy button serializes.
     */
    private List<OrderDetailBean.OrderDetailsList> mListBeen;
    private MyOrderBean.GoodsOrderList orderBean;

    private PtrClassicFrameLayout ptr_notification_orderdetail;
    private PtrListView plv_notification_orderdetail;
    private OrderDetailListAdapter mAdapter;

    private ImageView iv_qrcode;
    private Button bt_rebund;
    private Button bt_buy;

    private TextView tv_address;
    private TextView tv_cardnumber;
    private TextView tv_goodsnumber;
    private TextView tv_paystyle;
    private TextView tv_ordernumber;
    private TextView tv_ordertime;
    private TextView tv_totalmoney;
    private TextView tv_orderstate;
    private TextView tv_code;
    private TextView tv_beizhu;
    private TextView tv_consumetime;


    public static void actionOrderDetailActivity(Context context, String orderbean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra(ORDERDATA, orderbean);
        context.startActivity(intent);
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mall_orderdetail;
    }

    @Override
    protected void initView() {
        bt_rebund = getView(R.id.bt_orderdetail_rebund);
        bt_buy = getView(R.id.bt_orderdetail_buy);
        ptr_notification_orderdetail = getView(R.id.ptr_notification_orderdetail);
        plv_notification_orderdetail = getView(R.id.plv_notification_orderdetail);
        iv_qrcode = getView(R.id.iv_orderdetail_qrcode);
        tv_code = getView(R.id.tv_orderdetail_code);

        tv_address = getView(R.id.tv_mall_orderdetail_address);
        tv_cardnumber = getView(R.id.tv_mall_orderdetail_cardnumber);
        tv_goodsnumber = getView(R.id.tv_mall_orderdetail_goodsnumber);
        tv_paystyle = getView(R.id.tv_mall_orderdetail_paystyle);
        tv_ordernumber = getView(R.id.tv_mall_orderdetail_ordernumber);
        tv_ordertime = getView(R.id.tv_mall_orderdetail_ordertime);
        tv_totalmoney = getView(R.id.tv_mall_orderdetail_totalmoney);
        tv_orderstate = getView(R.id.tv_mall_orderdetail_orderstate);
        tv_consumetime = getView(R.id.tv_mall_orderdetail_consumetime);
        tv_beizhu = getView(R.id.tv_mall_orderdetail_beizhu);
    }

    @Override
    protected void setListener() {
        pullToRefresh(ptr_notification_orderdetail, new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clear the rows first, because getOrderDetailInfoSuccess adds to the adapter and
                // a refresh would otherwise show the items twice. The assignment inside the call
                // sets isFirst to true and passes true.
                mAdapter.setData(null);
                presenter.getOrderDetailListInfo(OrderDetailActivity.this, orderId, isFirst = true);
            }
        });

        bt_rebund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reports confirmation through back() on this activity, which is set
                // here as its listener; outside taps do not dismiss it.
                CancelOrderDialog dialog = new CancelOrderDialog(OrderDetailActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setListener(OrderDetailActivity.this);
                dialog.show();
                // Resized after show(), so these attributes are the last ones applied to the
                // dialog window.
                setDialogHeight1(dialog);

            }
        });

        bt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first successful load, this sends the empty list created in fillData,
                // which serializes as "[]".
                PayOrderActivity.actionPayOrderActivity(OrderDetailActivity.this, new Gson().toJson(mListBeen));
            }
        });

        iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the verification code in a dialog that, unlike the cancel dialog, closes
                // on an outside tap.
                ShowImgDialog dialog = new ShowImgDialog(OrderDetailActivity.this, code);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                setDialogHeight(dialog);

            }
        });

    }

    /**
     * Makes a square dialog whose two sides both come from the screen width. On a screen 1080
     * pixels wide, both sides become 756.
     */
    private void setDialogHeight(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        lp.height = (int) (d.getWidth() * 0.7); //高度设置为屏幕宽度的0.7
        lp.width = (int) (d.getWidth() * 0.7); //宽度设置为屏幕的0.7
        dialogWindow.setAttributes(lp);
    }

    /**
     * Sizes the cancel dialog to a quarter of the screen height and 80% of its width. On a
     * 1080x1920 screen that gives 864 wide by 480 high, and the int casts drop any fraction.
     */
    private void setDialogHeight1(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams lp = dialogWindow.getAttributes();  //获取对话框当前的参数值
        lp.height = (int) (d.getHeight() * 0.25); //高度设置为屏幕的0.25
        lp.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕的0.8
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void fillData() {
        Gson gson = new Gson();
        // Gson yields null for a missing extra, so the reads below need the launch to carry a
        // non-null order.
        orderBean = gson.fromJson(getIntent().getStringExtra(ORDERDATA), MyOrderBean.GoodsOrderList.class);
        orderId = orderBean.OrderID;
        code = orderBean.VerificationCode;
        String address = orderBean.PayPlace;
        cardno = orderBean.CardNo;
        cardnumber = orderBean.CardNumber;
        int goodsnumber = orderBean.OrderNumber;
        String paystyle = orderBean.PayStyle;
        ordernumber = orderBean.OrderID;
        String ordertime = orderBean.OperateTime;
        double totalmoney = orderBean.OrderMoney;
        String orderState = orderBean.OrderState;
        String consumetime = orderBean.VerificationOperateTime;
        String beizhu = orderBean.OrderRemarks;

        // The cancel button stays visible only while the order state is exactly "已下单" (order
        // placed). A null state would throw here, so orderState must be set.
        if(!orderState.equals("已下单")){
            bt_rebund.setVisibility(View.GONE);
        }

        tv_orderstate.setText(orderState);
        tv_address.setText(address);
        tv_cardnumber.setText(cardnumber);
        // Numbers go through string concatenation so setText receives text rather than an int
        // resource id.
        tv_goodsnumber.setText("" + goodsnumber);
        tv_paystyle.setText(paystyle);
        tv_ordernumber.setText(ordernumber);
        tv_ordertime.setText(ordertime);
        tv_totalmoney.setText("" + totalmoney);
        // The image is generated from the same verification code that tv_code shows as text and
        // that the image tap opens in ShowImgDialog.
        iv_qrcode.setImageBitmap(QRCodeUtil.createBarcode(code));
        tv_code.setText(code);
        tv_beizhu.setText(beizhu);
        tv_consumetime.setText(consumetime);

        // Created before the adapter, so the adapter and the buy button have a non-null list
        // before the first response.
        mListBeen = new ArrayList<>();

        mAdapter = new OrderDetailListAdapter(this, mListBeen);
        plv_notification_orderdetail.setAdapter(mAdapter);
        // Loads the item lines right away; the response is handled in getOrderDetailInfoSuccess.
        presenter.getOrderDetailListInfo(OrderDetailActivity.this, orderId, isFirst = true);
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
        // Requests again with isFirst set to true for this call, then leaves the field false
        // afterwards.
        presenter.getOrderDetailListInfo(OrderDetailActivity.this, orderId, isFirst = true);
        isFirst = false;
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this, msg, Toast.LENGTH_LONG);
    }


    @Override
    public Object getTitleString() {
        return "订单详情";
    }

    @Override
    public void getOrderDetailInfoSuccess(OrderDetailBean orderDetailBean) {
        // Adds rather than replaces, so any refresh must clear the adapter first, as the pull
        // handler does.
        mListBeen = orderDetailBean.OrderDetailsList;
        mAdapter.addData(mListBeen);
    }

    @Override
    public void cancelOrderSuccess() {
        finish();
    }

    @Override
    public void stopRefresh() {
        ptr_notification_orderdetail.refreshComplete();
        // No load-more listener is set on this list, and load-more is switched off whenever a
        // refresh ends.
        plv_notification_orderdetail.setPullLoadEnable(false);
    }

    @Override
    public void back() {
        // Callback from CancelOrderDialog, registered as its listener in the cancel button
        // handler. The request uses the order's OrderID and CardNo, and cancelOrderSuccess
        // finishes this screen.
        presenter.cancelOrder(this, ordernumber, cardno);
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
