/*
 * Drives the phone-number registration screen: initView binds the widgets, setListener wires input
 * checks to the buttons, and fillData builds the 60-second countdown that the auth-code button
 * uses. Valid input is handed to RegistPresenter, which reports back through the IRegistView
 * methods below, such as loading, messages and registSuccess. The countdown timer is state shared
 * between fillData and the auth-code click handler. The protocol checkbox decides whether the
 * submit button accepts clicks.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.event.LoginEvent;
import net.cyvitia.yylefu.mvp.bean.base.LoginBean;
import net.cyvitia.yylefu.mvp.iview.IRegistView;
import net.cyvitia.yylefu.mvp.presenter.RegistPresenter;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.StringUtils;
import net.cyvitia.yylefu.util.TypeUtils;

/**
 * Description: 注册activity
 */
public class RegistActivity extends BaseActivity<RegistPresenter> implements IRegistView {

    private EditText et_regist_phone_num;
    private EditText et_regist_phone_pwd;
    private EditText et_regist_phone_pwd_again;
    private EditText et_regist_phone_auth_code;
    private Button btn_regist_submit;
    private Button btn_regist_auth_code;
    /**
     * Built in fillData and null until then; while it is null, the auth-code click still sends the
     * request but starts no countdown.
     */
    private CountDownTimer countDownTimer;
    private CheckBox cb_regist_protocol;
    private TextView tv_regist_protocol;
    private TextView tv_secret;

    /**
     * Static entry point that starts the screen with no extras, so nothing is passed in from the
     * caller.
     */
    public static void actionRegistActivity(Context context) {
        Intent intent = new Intent(context, RegistActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected RegistPresenter createPresenter() {
        return new RegistPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_regist;
    }

    @Override
    protected void initView() {
        et_regist_phone_num = getView(R.id.et_regist_phone_num);
        et_regist_phone_pwd = getView(R.id.et_regist_phone_pwd);
        et_regist_phone_pwd_again = getView(R.id.et_regist_phone_pwd_again);
        et_regist_phone_auth_code = getView(R.id.et_regist_phone_auth_code);
        btn_regist_submit = getView(R.id.btn_regist_submit);
        btn_regist_auth_code = getView(R.id.btn_regist_auth_code);
        cb_regist_protocol = getView(R.id.cb_regist_protocol);
        tv_regist_protocol = getView(R.id.tv_regist_protocol);
        tv_secret = getView(R.id.tv_regist_secret);
    }

    @Override
    protected void setListener() {
        //注册
        btn_regist_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is trimmed before it is checked, so surrounding spaces never count
                // toward the length or the match between the two passwords. The checks run in
                // screen order, and the first failure shows a toast and returns, so each tap
                // reports only one problem.
                String mPhoneNum = et_regist_phone_num.getText().toString().trim();
                if (TextUtils.isEmpty(mPhoneNum)) {
                    showMsg("请填写手机号");
                    return;
                } else if (!StringUtils.isMobile(mPhoneNum)) {
                    showMsg("请检查手机号格式");
                    return;
                }
                String mPwd = et_regist_phone_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(mPwd)) {
                    showMsg("请填写密码");
                    return;
                }if(mPwd.length() <8||mPwd.length()>16){
                    showMsg("密码长度为8-16位");
                    return;
                }else if(!StringUtils.isPassWord(mPwd)){
                    showMsg("密码必须为字母，数字，符号中至少两种组合");
                    return;
                }
                String mPwdAgain = et_regist_phone_pwd_again.getText().toString().trim();
                if (TextUtils.isEmpty(mPwdAgain)) {
                    showMsg("请再次填写密码");
                    return;
                } else if (!mPwd.equals(mPwdAgain)) {
                    showMsg("两次输入密码不一致");
                    return;
                }
                String mAuthCode = et_regist_phone_auth_code.getText().toString().trim();
                if (TextUtils.isEmpty(mAuthCode)) {
                    showMsg("请填写验证码");
                    return;
                }
                // Reached only when all the checks pass; the repeated password is used just for
                // the equality check and is not sent.
                presenter.registInfoSubmit(RegistActivity.this, mPhoneNum, mPwd, mAuthCode);
            }
        });
        //获取验证码
        btn_regist_auth_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mPhoneNum = et_regist_phone_num.getText().toString().trim();
                if (TextUtils.isEmpty(mPhoneNum)) {
                    showMsg("请填写手机号");
                    return;
                } else if (!StringUtils.isMobile(mPhoneNum)) {
                    showMsg("请检查手机号格式");
                    return;
                }
                // The request is issued before the timer starts and does not wait for a result, so
                // the button stays locked for the countdown even if the request fails.
                presenter.getAuthCode(RegistActivity.this, mPhoneNum);
                if (countDownTimer != null) {
                    countDownTimer.start();
                    // Clickability comes back only in onFinish, after the full 60 seconds.
                    btn_regist_auth_code.setClickable(false);
                }
            }
        });
        //协议复选框按钮
        cb_regist_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The returned value picks the drawable: 10 or 11 use one pair of backgrounds and
                // 20 or 21 the other. Any other value changes only clickability and leaves the
                // background as it was.
                int mode = TypeUtils.getTypeValue(RegistActivity.this);
                if (!isChecked) {
                    // Unchecking disables submit, so the validation handler above cannot run until
                    // the box is checked again.
                    btn_regist_submit.setClickable(false);
                    switch (mode) {
                        case 10:
                        case 11:
                            btn_regist_submit.setBackgroundResource(R.drawable.shape_btn_gray_bg);
                            break;
                        case 20:
                        case 21:
                            btn_regist_submit.setBackgroundResource(R.drawable.shape_btn_gray_black_bg);
                            break;
                    }
                } else {
                    btn_regist_submit.setClickable(true);
                    switch (mode) {
                        case 10:
                        case 11:
                            btn_regist_submit.setBackgroundResource(R.drawable.shape_btn_orange_bg);
                            break;
                        case 20:
                        case 21:
                            btn_regist_submit.setBackgroundResource(R.drawable.shape_btn_orange_black_bg);
                            break;
                    }
                }
            }
        });
        tv_regist_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticeProtocolActivity.actionNoticeProtocolActivity(RegistActivity.this);
            }
        });
        tv_secret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticeRuleActivity.actionNoticeRuleActivity(RegistActivity.this);

            }
        });
    }

    @Override
    protected void fillData() {
        // 60 000 ms in total, with a tick every 1 000 ms.
        countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long l) {
                btn_regist_auth_code.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                // Integer division floors the remaining milliseconds, so 45 500 ms shows as 45
                // seconds.
                btn_regist_auth_code.setText(l / 1000 + "秒\n后重新获取");
            }

            @Override
            public void onFinish() {
                // Re-enables the button that the click handler disabled, and restores the 16 sp
                // text size that onTick shrank to 15 sp.
                btn_regist_auth_code.setClickable(true);
                btn_regist_auth_code.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                btn_regist_auth_code.setText("获取验证码");
            }
        };

    }

    @Override
    public void showLoading() {
        showDialogOfLoading(false);
    }

    @Override
    public void hideLoading() {
        hideDialogOfLoading();
    }

    @Override
    public void showReload() {

    }

    @Override
    public void showMsg(String msg) {
        // Every validation failure and every presenter message reaches the user as a toast through
        // this method.
        ToastUtil.show(this,msg,1);
    }

    @Override
    public Object getTitleString() {
        return "注册";
    }

    @Override
    public void registSuccess(LoginBean loginBean) {
        // The account is saved before LoginEvent is posted, so subscribers that react to the event
        // can already read it. This screen is not finished here.
        AccountUtil.saveAccount(this,loginBean);
        EventBus.getDefault().post(new LoginEvent("login"));
        MainActivity.actionMainActivity(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MobclickAgent resume and pause calls pair up so Umeng analytics can track time spent
        // on this screen. Each one must stay matched with its super call.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
