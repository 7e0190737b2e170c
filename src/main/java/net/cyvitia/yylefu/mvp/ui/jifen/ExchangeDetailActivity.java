/*
 * Shows one exchange record passed in as JSON under the DATA extra, fills the detail fields and an
 * image built from the verification code, and lets a record in the unreviewed state be cancelled.
 * Tapping the image enlarges the code in ShowImgDialog. The cancel button opens CancelOrderDialog
 * with this activity as its listener, and the listener's back() asks ExchangeDetailPresenter to
 * cancel the order. cancelOrderSuccess() then closes the screen. fillData must run before any
 * click, since code and recordList are set there.
 */
package net.cyvitia.yylefu.mvp.ui.jifen;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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

import java.util.List;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.adapter.ExchangeRecordListAdapter;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.CancelOrderDialog;
import net.cyvitia.yylefu.dialog.ShowImgDialog;
import net.cyvitia.yylefu.mvp.bean.JiFen.ExchangeRecordBean;
import net.cyvitia.yylefu.mvp.iview.jifen.IExchangeDetailView;
import net.cyvitia.yylefu.mvp.presenter.jifen.ExchangeDetailPresenter;
import net.cyvitia.yylefu.util.QRCodeUtil;

public class ExchangeDetailActivity extends BaseActivity<ExchangeDetailPresenter> implements IExchangeDetailView,CancelOrderDialog.OnDialogBackListener{

    public static final String DATA = "data";
    public static final String CODE = "code";
    public static final String ORDERDATA = "orderdata";
    private TextView tv_address;//兑换门店
    private TextView tv_code;//验证码
    private TextView tv_jifen;//消耗积分
    private TextView tv_name;//兑换商品
    private TextView tv_number;//兑换数量
    private ImageView iv_qrcode;
    private TextView tv_state;//兑换状态
    private TextView tv_time;//核销时间
    private TextView tv_exchangetime;//兑换时间
    private TextView tv_beizhu;//兑换备注
    private Button bt_cancel;//撤销
    private String code;
    private PtrListView plv_exchangerecord;//兑换订单列表
    private List<ExchangeRecordBean.CodeList> mListBeen;
    private TextView tv_all;
    private TextView tv_get;
    private TextView tv_out;

    private int pageIndex = 1;
    private boolean isFirst = true;
    private ExchangeRecordListAdapter mAdapter;
    private ExchangeRecordBean.CodeList recordList;//兑换记录
    private PtrListView plv_notification_orderdetail;
    private PtrClassicFrameLayout ptr_notification_orderdetail;
    /**
     * data is expected to be the Gson JSON of an ExchangeRecordBean.CodeList, which
     * ExchangeRecordActivity passes on item click; fillData parses it under the same "data" key.
     */
    public static void actionExchangeDetailActivity(Context context, String data){
        Intent next = new Intent(context,ExchangeDetailActivity.class);
        next.putExtra(DATA,data);
        context.startActivity(next);
    }
    @Override
    protected ExchangeDetailPresenter createPresenter() {
        return new ExchangeDetailPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_jifen_exchangedetai;
    }

    @Override
    protected void initView() {
        tv_address = getView(R.id.tv_jifen_exchangerecord_hexiaoaddress);
        tv_code = getView(R.id.tv_jifen_exchangerecord_code);
        tv_jifen = getView(R.id.tv_jifen_exchangerecord_jifen);
        tv_name = getView(R.id.tv_jifen_exchangerecord_name);
        tv_number = getView(R.id.tv_jifen_exchangerecord_number);
        iv_qrcode = getView(R.id.iv_jifen_exchangerecord_qrcode);
        tv_state = getView(R.id.tv_jifen_exchangerecord_state);
        tv_time = getView(R.id.tv_jifen_exchangerecord_hexiaotime);
        bt_cancel = getView(R.id.bt_jifen_exchangerecord_cancel);
        tv_beizhu = getView(R.id.tv_jifen_exchangerecord_beizhu);
        tv_exchangetime = getView(R.id.tv_jifen_exchangerecord_exchangetime);
    }

    @Override
    protected void setListener() {
        iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the code field filled in fillData, so the enlarged image matches the
                // verification code shown on screen.
                final ShowImgDialog dialog = new ShowImgDialog(ExchangeDetailActivity.this,code);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
                dialog.setCanceledOnTouchOutside(true);//触摸外面可以取消
                dialog.show();
                setDialogHeight(dialog);
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CancelOrderDialog dialog = new CancelOrderDialog(ExchangeDetailActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
                // Outside touches are ignored so that a stray tap cannot dismiss the cancellation
                // prompt.
                dialog.setCanceledOnTouchOutside(false);//触摸外面无法取消
                // Registering this activity routes the dialog's OnDialogBackListener callback to
                // back(), which sends the cancel request.
                dialog.setListener(ExchangeDetailActivity.this);
                dialog.show();
                // Sized to 80% of screen width and 25% of screen height, unlike the square image
                // dialog.
                setDialogHeight1(dialog);
            }
        });

    }

    @Override
    protected void fillData() {
        Gson gson = new Gson();
        // CodeList is not generic, so the plain class is enough for Gson; with no extra the result
        // is null, and every read below needs a record.
        recordList = gson.fromJson(getIntent().getStringExtra("data"),ExchangeRecordBean.CodeList.class);
        code = recordList.VerificationCode;
        // The cancel button is made visible only when the state text equals "未审核" exactly;
        // otherwise the layout's own visibility applies. A null state throws here, so the record
        // must carry one.
        if(recordList.EXChangeSate.equals("未审核")){
            bt_cancel.setVisibility(View.VISIBLE);
        }
        tv_address.setText(recordList.EXChangeAddress);
        tv_code.setText(code);
        // Concatenating with "" turns the value into a String, so setText shows it as text instead
        // of taking an int as a string resource id.
        tv_jifen.setText(recordList.ExchangeIntegral + "");
        tv_name.setText(recordList.ChangeGoodsName);
        tv_number.setText(recordList.ChangeNumber + "");
        tv_state.setText(recordList.EXChangeSate);
        tv_exchangetime.setText(recordList.OperateTime);
        tv_time.setText(recordList.CancelAfterVerificationTime);
        tv_beizhu.setText(recordList.ExchangeRemarks);

        // Built from the same verification code shown in tv_code.
        Bitmap qrcode = QRCodeUtil.createBarcode(code);
        iv_qrcode.setImageBitmap(qrcode);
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
        return "兑换详情";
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
        // On a 1080 by 1920 screen this gives a dialog 864 pixels wide and 480 high: the height
        // follows the screen height and the width follows the screen width.
        lp.height = (int) (d.getHeight() * 0.25); //高度设置为屏幕高度的0.25
        lp.width = (int) (d.getWidth() * 0.8); //宽度设置为屏幕宽度的0.8
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void back() {
        // Sends the KeyID, CardNo and VerificationCode of the record parsed in fillData;
        // cancelOrderSuccess is the view method that closes this screen.
        presenter.cancelOrder(this,recordList.KeyID,recordList.CardNo,recordList.VerificationCode);
    }

    @Override
    public void cancelOrderSuccess() {
        // Finishing returns to the previous screen; when that is ExchangeRecordActivity, its
        // onStart reloads page 1, so the changed state appears in the list.
        finish();
    }
}
