/*
 * Runs the settings screen: each row opens another screen, the logout button asks for confirmation
 * before clearing the login, and font changes posted on EventBus resize two labels. The listeners
 * in setListener use views looked up in initView, so initView has to run first or those fields are
 * still null. The EventBus registration made in initView is undone in onDestroy.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import net.cyvitia.library.mvp.MvpNetView;
import net.cyvitia.library.mvp.MvpPresenter;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.dialog.HintDialog;
import net.cyvitia.yylefu.event.FontChangeEvent;
import net.cyvitia.yylefu.event.UnLoginEvent;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.TypeUtils;

public class SettingActivity extends BaseActivity<MvpPresenter> implements MvpNetView {
    private LinearLayout ll_setting_font_select,ll_setting_account_security,ll_xieyi,ll_zhengce,ll_secretssetting;    //选择字体,账号安全,协议公告,协议规则,私密设置
    private Button btn_setting_return;                  //退出登录按钮
    private TextView tv_setting_account_security, tv_setting_font;        //账号安全,选择字体
    private HintDialog mHintDialog;     //提示退出登录的弹窗
    /**
     * Other screens use this to open settings. No extras are passed, so the screen needs no input.
     */
    public static void actionSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected MvpPresenter createPresenter() {
        // A plain MvpPresenter is enough because this screen issues no requests of its own, which
        // is also why the MvpNetView callbacks below are empty.
        return new MvpPresenter();
    }
    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }
    @Override
    protected void initView() {
        // Without this registration onEventMainThread would never receive FontChangeEvent. It is
        // paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        ll_setting_font_select= (LinearLayout) getView(R.id.ll_setting_font_select);
        ll_setting_account_security= (LinearLayout) getView(R.id.ll_setting_account_security);
        ll_xieyi= (LinearLayout) getView(R.id.ll_setting_account_xieyi);
        ll_zhengce= (LinearLayout) getView(R.id.ll_setting_account_zhengce);
        btn_setting_return= (Button) getView(R.id.btn_setting_return);
        tv_setting_account_security= (TextView) getView(R.id.tv_setting_account_security);
        tv_setting_font= (TextView) getView(R.id.tv_setting_font);
        ll_secretssetting= (LinearLayout) getView(R.id.ll_setting_account_secretssetting);

    }

    @Override
    protected void setListener() {
        ll_setting_font_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FontSettingActivity.actionFontSettingActivity(SettingActivity.this);

            }
        });
        ll_setting_account_security.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountSecurityActivity.actionAccountSecurityActivity(SettingActivity.this);

            }
        });
        btn_setting_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built only on the first logout click and kept in mHintDialog for
                // later clicks. Its listener is assigned again before every show.
                if (mHintDialog ==null){
                    mHintDialog=new HintDialog(SettingActivity.this,"","确定要退出登录吗？",
                            "点错了","确定");
                }
                mHintDialog.setListener(new HintDialog.HintDialogListener() {
                    @Override
                    public void onConfirm(HintDialog dialog) {
                        // The steps run in this order: the stored login is cleared, the login
                        // screen is opened with TYPE_EVENT, and then this screen finishes so Back
                        // does not return to it.
                        AccountUtil.clearLogin(SettingActivity.this);
                        LoginActivity.actionLoginActivity(SettingActivity.this, LoginActivity.TYPE_EVENT);
                        finish();
                        //发送未登录事件,切换某些页面为未登录状态
                        EventBus.getDefault().post(new UnLoginEvent("unLogin"));
                    }

                    @Override
                    public void onCancel(HintDialog dialog) {
                        // Cancel only dismisses the dialog. The login state is untouched, and the
                        // same dialog object stays cached for the next click.
                        dialog.dismiss();
                    }
                });
                mHintDialog.show();
            }
        });
        ll_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticeProtocolActivity.actionNoticeProtocolActivity(SettingActivity.this);
            }
        });
        ll_zhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticeRuleActivity.actionNoticeRuleActivity(SettingActivity.this);
            }
        });
        ll_secretssetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SecretsSettingActivity.actionSecretsSettingActivity(SettingActivity.this);
            }
        });
    }

    @Override
    protected void fillData() {

    }

    @Override
    public Object getTitleString() {
        return "设置";
    }
    /**
     * These loading and message callbacks stay empty because nothing on this screen triggers them.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showReload() {
    }

    @Override
    public void showMsg(String msg) {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除广播注册和注销
        EventBus.getDefault().unregister(this);
    }
    //接收广播,设置字体大小
    @Subscribe
    public void onEventMainThread(FontChangeEvent event) {
        // The size comes from the saved type, not from the event, so the event only signals a
        // change. Types 10 and 20 give 20sp, and 11 and 21 give 25sp. For example, type 21 sets
        // both labels to 25sp, while an unlisted value such as 12 matches no case and leaves the
        // sizes as they were.
        int type = TypeUtils.getTypeValue(this);
        switch (type) {
            case 10:
            case 20:
                tv_setting_account_security.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tv_setting_font.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                break;
            case 11:
            case 21:
                tv_setting_account_security.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                tv_setting_font.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // This Umeng session call is paired with MobclickAgent.onPause below, and both are needed
        // for page time to be counted.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
