/*
 * Lets a user delete their account: a consent checkbox gates the confirm button, the confirm
 * button opens a CancelAccountDialog, and that dialog's callback asks the presenter to cancel the
 * account. When the presenter reports success through cancelSuccess, the stored login is cleared,
 * the login screen opens, this screen closes and an UnLoginEvent is broadcast. The rule text opens
 * CancelAccountNewActivity. Views are looked up in initView, and setListener relies on those
 * fields already being set.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.CancelAccountDialog;
import net.cyvitia.yylefu.event.UnLoginEvent;
import net.cyvitia.yylefu.mvp.iview.ICancelAccountView;
import net.cyvitia.yylefu.mvp.presenter.CancelAccountPresenter;
import net.cyvitia.yylefu.util.AccountUtil;

public class CancelAccountActivity extends BaseActivity<CancelAccountPresenter> implements ICancelAccountView, CancelAccountDialog.OnDialogBackListener {
    private CheckBox cb_cancel;
    private Button bt_confirm;
    private TextView tv_rule;


    /**
     * Static launcher, so callers need only a Context to open this screen.
     */
    public static void actionCancelAccountActivity(Context context) {
        Intent intent = new Intent(context, CancelAccountActivity.class);
        context.startActivity(intent);

    }
    @Override
    protected CancelAccountPresenter createPresenter() {
        return new CancelAccountPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_cancelaccount;
    }

    @Override
    protected void initView() {
        cb_cancel = (CheckBox) findViewById(R.id.cb_cancelaccount);
        bt_confirm = (Button) findViewById(R.id.bt_cancelaccount_confirm);
        tv_rule = (TextView) findViewById(R.id.tv_cancelaccount_rule);
    }

    @Override
    protected void setListener() {
        // Keeps the button's colour and clickable flag in step with the checkbox on each tap: grey
        // and not clickable when unchecked, title-bar colour and clickable when checked.
        cb_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cb_cancel.isChecked()) {
                    bt_confirm.setBackgroundColor(getResources().getColor(R.color.color_BDBDBD));
                    bt_confirm.setClickable(false);
                } else {
                    bt_confirm.setBackgroundColor(getResources().getColor(R.color.title_bar_color));
                    bt_confirm.setClickable(true);

                }
            }
        });
        tv_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CancelAccountNewActivity.actionCancelAccountNewActivity(CancelAccountActivity.this);
            }
        });
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Android's setOnClickListener marks the button clickable, so this check is what
                // actually stops the dialog from opening while the box is unchecked.
                if (!cb_cancel.isChecked()) {
                    return;
                }
                CancelAccountDialog dialog = new CancelAccountDialog(CancelAccountActivity.this);
                // Android only accepts window feature requests before the dialog's content is set
                // up, so this has to come before show.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
                dialog.setCanceledOnTouchOutside(false);
                dialog.setListener(CancelAccountActivity.this);
                dialog.show();
                // Sizing runs after show so it overrides the dialog layout's default window size;
                // on a 1080x1920 screen the dialog becomes 864 wide and 576 tall.
                setDialogHeight1(dialog);
            }
        });
    }

    @Override
    protected void fillData() {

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
        ToastUtil.show(this,msg, Toast.LENGTH_LONG);
    }

    @Override
    public Object getTitleString() {
        return "账户注销";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call so the analytics library can time this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Makes a square window whose sides are 70% of the screen width; for a 1080-wide display both
     * sides become 756.
     */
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
        // Runs when the dialog reports back through OnDialogBackListener. The presenter performs
        // the cancellation, and this view's loading, message or cancelSuccess callbacks report the
        // result.
        presenter.cancelAccount(this);

    }

    @Override
    public void cancelSuccess() {
        // Local login data is cleared before the login screen opens. The event is posted last, so
        // other subscribers learn about the logout after this screen has started finishing.
        AccountUtil.clearLogin(this);
        LoginActivity.actionLoginActivity(this, LoginActivity.TYPE_EVENT);
        finish();
        EventBus.getDefault().post(new UnLoginEvent("unLogin"));
    }
}
