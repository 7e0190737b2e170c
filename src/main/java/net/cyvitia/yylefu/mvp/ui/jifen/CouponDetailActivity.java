/*
 * Shows one gift voucher from the card bag. The launcher serializes the voucher to JSON under the
 * "giftVoucherList" extra, and fillData parses it back to fill the text fields and an image
 * generated from the voucher number. Tapping that image opens ShowImgDialog for the same number,
 * sized to a square of 70% of the screen width. The presenter and loading callbacks only drive the
 * loading view and toasts; this screen calls no presenter method. The click handler reads
 * cardInfoList, so it depends on fillData having parsed it before the first tap.
 */
package net.cyvitia.yylefu.mvp.ui.jifen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.CancelOrderDialog;
import net.cyvitia.yylefu.dialog.ShowImgDialog;
import net.cyvitia.yylefu.mvp.bean.CardBagListBeanNew;
import net.cyvitia.yylefu.mvp.bean.JiFen.ExchangeRecordBean;
import net.cyvitia.yylefu.mvp.iview.jifen.IExchangeDetailView;
import net.cyvitia.yylefu.mvp.presenter.jifen.ExchangeDetailPresenter;
import net.cyvitia.yylefu.util.QRCodeUtil;

public class CouponDetailActivity extends BaseActivity<ExchangeDetailPresenter> implements IExchangeDetailView,CancelOrderDialog.OnDialogBackListener{

    public static final String DATA = "data";
    private TextView tv_begindate;//日期区间
    private TextView tv_code;//耀惠券编号
    private TextView tv_dateend;//有效期
    private TextView tv_remark;//使用规则
    private TextView tv_type;//名称
    private TextView iv_useaddress;//参与机构
    private TextView tv_usestatus;//使用状态
    private TextView tv_usetime;//使用时间
    private ImageView iv_qrcode;
    private CardBagListBeanNew.GiftVoucherList cardInfoList;//卡包优惠券
    private ExchangeRecordBean.CodeList recordList;//兑换记录
    /**
     * Gson serializes the whole voucher, so every field of GiftVoucherList reaches the detail
     * screen without extra keys; the key here must match the one read in fillData.
     */
    public static void actionCouponDetailActivity(Context context,CardBagListBeanNew.GiftVoucherList cardInfoList){
        Gson gson = new Gson();
        Intent next = new Intent(context,CouponDetailActivity.class);
        next.putExtra("giftVoucherList",gson.toJson(cardInfoList));
        context.startActivity(next);
    }
    @Override
    protected ExchangeDetailPresenter createPresenter() {
        return new ExchangeDetailPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_mycard_coupondetail;
    }

    @Override
    protected void initView() {
        tv_begindate = getView(R.id.tv_mycard_conpon_begindate);
        tv_code = getView(R.id.tv_mycard_conpon_code);
        tv_dateend = getView(R.id.tv_mycard_conpon_dateend);
        tv_remark = getView(R.id.tv_mycard_conpon_remark);
        tv_type = getView(R.id.tv_mycard_conpon_type);
        iv_useaddress = getView(R.id.tv_mycard_conpon_useaddress);
        tv_usestatus = getView(R.id.tv_mycard_conpon_usestatus);
        tv_usetime = getView(R.id.tv_mycard_conpon_usetime);
        iv_qrcode = getView(R.id.iv_mycard_conpon_qrcode);
    }

    @Override
    protected void setListener() {
        iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the raw voucher number rather than the bitmap already on
                // screen, and it is sized only after show() has displayed its window.
                final ShowImgDialog dialog = new ShowImgDialog(CouponDetailActivity.this,cardInfoList.GiftVoucherNumber);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
                dialog.setCanceledOnTouchOutside(true);//触摸外面可以取消
                dialog.show();
                setDialogHeight(dialog);
            }
        });
    }

    @Override
    protected void fillData() {
        String data = getIntent().getStringExtra("giftVoucherList");
        Gson gson = new Gson();
        // TypeToken gives Gson the type of the nested class; with no extra, Gson returns null, so
        // this screen expects to be started through actionCouponDetailActivity.
        cardInfoList = gson.fromJson(data,new TypeToken<CardBagListBeanNew.GiftVoucherList>(){}.getType());
        // Keeps only the text before the first space, so a date followed by a clock time shows
        // just the date; a value without a space is shown whole, and the field must not be null.
        tv_begindate.setText(cardInfoList.FormTime.split(" ")[0]);
        tv_code.setText(cardInfoList.GiftVoucherNumber);
        tv_dateend.setText(cardInfoList.EndTime.split(" ")[0]);
        tv_remark.setText(cardInfoList.ConsumptionRemarks);
        tv_type.setText(cardInfoList.GiftVoucherCategoryName);
        iv_useaddress.setText(cardInfoList.OrganizationName);
        tv_usestatus.setText(cardInfoList.GiftVoucherState);
        tv_usetime.setText(cardInfoList.CheckTime);
        // The image encodes the same voucher number that tv_code shows as text.
        iv_qrcode.setImageBitmap(QRCodeUtil.createBarcode(cardInfoList.GiftVoucherNumber));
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
        return "优惠券详情";
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so that the analytics session covers the time this
        // screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void back() {

    }

    @Override
    public void cancelOrderSuccess() {
        // Closing the screen is the only reaction to this view callback here.
        finish();
    }

    private void setDialogHeight(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参数值
        // Both sides are taken from the display width, which makes the dialog square: a
        // 1080-pixel-wide screen gives a 756 by 756 dialog, and the cast drops any fraction.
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
}
