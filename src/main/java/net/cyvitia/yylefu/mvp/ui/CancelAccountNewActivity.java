/*
 * Shows the account-cancellation page in a WebView and turns the title bar's right button into the
 * cancel action. Tapping it opens a CancelAccountDialog with this activity as its listener, and
 * the dialog's back() callback hands the request to CancelAccountPresenter. When the presenter
 * reports success through cancelSuccess(), the stored login is cleared, MainActivity is brought
 * back to the top of the task and an UnLoginEvent is posted on the default EventBus.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import net.cyvitia.library.library.ptr.listview.PtrListView;
import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.CancelAccountDialog;
import net.cyvitia.yylefu.event.UnLoginEvent;
import net.cyvitia.yylefu.mvp.iview.ICancelAccountView;
import net.cyvitia.yylefu.mvp.presenter.CancelAccountPresenter;
import net.cyvitia.yylefu.util.AccountUtil;

public class CancelAccountNewActivity extends BaseActivity<CancelAccountPresenter> implements ICancelAccountView, CancelAccountDialog.OnDialogBackListener {
    private RelativeLayout rl_jifenrule, rl_jifenmall, rl_exchangerecord, rl_jifendetail;
    private WebView wv_rule;

    private PtrListView plv_notification_orderdetail;
    private PtrClassicFrameLayout ptr_notification_orderdetail;
    private int pageIndex = 1;//页码数

    private String ordernumber;
    private String cardnumber;

    private String code;
    private boolean isFirst = true;
    private String orderId;
    public static final String ORDERDATA = "orderdata";
    public static final String CODE = "code";
    public static final String STATUS = "status";


    public static void actionCancelAccountNewActivity(Context context) {
        Intent intent = new Intent(context, CancelAccountNewActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected CancelAccountPresenter createPresenter() {
        return new CancelAccountPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_jifen_jifenrule;
    }

    @Override
    protected void initView() {
        wv_rule = getView(R.id.wv_jifenmall_rule);
        // The page is fetched without the cache on every load, and JavaScript plus DOM storage are
        // enabled so the loaded page can run scripts and use web storage.
        WebSettings webSettings = wv_rule.getSettings();
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setDomStorageEnabled(true);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void fillData() {
        wv_rule.loadUrl("http://cms.example:89/app/account-cancellation.html");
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

    /**
     * Labels the title bar's right button; its click is handled by onRightButtonClick below.
     */
    @Override
    public void initRightButton(Button rightButton) {
        rightButton.setText("注销");
    }

    @Override
    public void onRightButtonClick() {
        // Builds the confirmation dialog with no title bar, not dismissible by touching outside,
        // and registers this activity as its OnDialogBackListener so the dialog's callback reaches
        // back().
        CancelAccountDialog dialog = new CancelAccountDialog(CancelAccountNewActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        dialog.setCanceledOnTouchOutside(false);
        dialog.setListener(CancelAccountNewActivity.this);
        dialog.show();
        // Sized after show(): on a 1080x1920 display setDialogHeight1 gives height
        // (int)(1920*0.3)=576 and width (int)(1080*0.8)=864 pixels.
        setDialogHeight1(dialog);
    }


    @Override
    public void showMsg(String msg) {
        ToastUtil.show(this,msg, Toast.LENGTH_LONG);
    }

    @Override
    public Object getTitleString() {
        return "注销账号";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, paired with MobclickAgent.onPause in onPause so time on this
        // page is measured.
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
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = (int) (d.getWidth() * 0.7);
        lp.width = (int) (d.getWidth() * 0.7);
        dialogWindow.setAttributes(lp);
    }

    // 对话框高为屏幕高的 30%，宽为屏幕宽的 80%
    private void setDialogHeight1(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = (int) (d.getHeight() * 0.3);
        lp.width = (int) (d.getWidth() * 0.8);
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void back() {
        // Called by CancelAccountDialog through OnDialogBackListener; passes this activity to the
        // presenter, which answers through the ICancelAccountView methods such as cancelSuccess
        // and showMsg.
        presenter.cancelAccount(this);

    }

    @Override
    public void cancelSuccess() {
        AccountUtil.clearLogin(this);
        Intent intent = new Intent(this,MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, every activity
        // above it, this one included, is finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Posted after navigation starts, telling EventBus subscribers that the user is now logged
        // out.
        EventBus.getDefault().post(new UnLoginEvent("unLogin"));
    }
}
