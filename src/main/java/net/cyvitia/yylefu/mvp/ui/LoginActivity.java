/*
 * Drives a login screen with two modes, account-and-password and phone-and-SMS-code. Two header
 * buttons switch between them, and whichever is selected decides which input group is shown and
 * which branch the submit button takes. Input is checked locally, then handed to LoginPresenter,
 * which reports back through the ILoginView callbacks. A 60-second CountDownTimer, built in
 * fillData and started when a code is requested, keeps the get-code button disabled. On success
 * saveUserInfo stores the account and closeActivityMethod routes away by the startType read from
 * the launching Intent; the back key and the left title button use the same routing.
 */
package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.event.LoginEvent;
import net.cyvitia.yylefu.mvp.bean.base.LoginBean;
import net.cyvitia.yylefu.mvp.iview.ILoginView;
import net.cyvitia.yylefu.mvp.presenter.LoginPresenter;
import net.cyvitia.yylefu.mvp.ui.onlinemall.MallActivity;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.MD5Util;
import net.cyvitia.yylefu.util.StringUtils;

public class LoginActivity extends BaseActivity<LoginPresenter> implements ILoginView {

    private static final int ACCOUNT_LOGIN = 1, PHONE_LOGIN = 2;
    private Button tv_login_account_login;//表头帐号登录
    private Button tv_login_phone_login;//表头手机验证码登录
    private LinearLayout ll_login_phone_auth_code_login;//手机短信验证码登录 下面的输入框
    private LinearLayout ll_login_account_login;//帐号登录 下面的输入框
    private Button btn_login_submit;//底部提交
    private EditText et_account_login_phone_num;//帐号登录 手机号
    private EditText et_phone_login_phone_num;
    private EditText et_phone_login_phone_auth_code_num;
    private EditText et_phone_login_phone_auth_code;//手机短信登录 验证码
    private EditText et_account_login_pwd;//帐号登录 密码
    private CheckBox cb_is_ciphertext;//明文密文是否可见
    private TextView tv_login_question;//忘记密码
    private Button btn_login_get_auth_code;//获取验证码

    private CountDownTimer countDownTimer;//获取验证码倒计时
    private CheckBox cb_protocol;//使用协议是否勾选
    private TextView tv_protocol;
    private TextView tv_secret;
    /**
     * Intent extra carrying the exit route that closeActivityMethod switches on: TYPE_TO_MAIN,
     * TYPE_OPEN, TYPE_EVENT, or the literal 3 used for the mall route.
     */
    public static final String KEY_START_TYPE = "key_start_type";
    public int startType = 0;
    public static final int TYPE_TO_MAIN = 0;//登录后进入主页
    public static final int TYPE_OPEN = 1;//登录后仅关闭当前界面
    public static final int TYPE_EVENT = 2;//登录后发送登录事件并返回当前界面


    /**
     * Starts the screen without the start-type extra, so initView reads 0 and closeActivityMethod
     * takes the TYPE_TO_MAIN route.
     */
    public static void actionLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }
    /**
     * startType should be one of the values closeActivityMethod has a case for, since it alone
     * chooses what happens when the screen closes.
     */
    public static void actionLoginActivity(Context context,int startType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(KEY_START_TYPE,startType);
        context.startActivity(intent);
    }


    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Read before anything else so every later exit uses the caller's route; a missing extra
        // yields 0, which is TYPE_TO_MAIN.
        startType = getIntent().getIntExtra(KEY_START_TYPE,0);
        tv_login_account_login = (Button) getView(R.id.tv_login_account_login);
        tv_login_phone_login = (Button) getView(R.id.tv_login_phone_login);
        ll_login_phone_auth_code_login = (LinearLayout) getView(R.id.ll_login_phone_auth_code_login);
        ll_login_account_login = (LinearLayout) getView(R.id.ll_login_account_login);
        btn_login_submit = (Button) getView(R.id.btn_login_submit);

        et_account_login_phone_num = (EditText) getView(R.id.et_account_login_phone_num);
        et_phone_login_phone_num = (EditText) getView(R.id.et_account_login_phone_num);
        et_account_login_pwd = (EditText) getView(R.id.et_account_login_pwd);

        cb_is_ciphertext = (CheckBox) getView(R.id.cb_is_ciphertext);
        tv_login_question = (TextView) getView(R.id.tv_login_question);
        btn_login_get_auth_code = (Button) getView(R.id.btn_login_get_auth_code);
        et_phone_login_phone_auth_code = (EditText) getView(R.id.et_phone_login_phone_auth_code);
        et_phone_login_phone_auth_code_num = (EditText) getView(R.id.et_phone_login_phone_auth_code_num);
        // Starts with the phone-code header selected, so the submit button takes the SMS-code
        // branch until the account header is tapped.
        tv_login_account_login.setSelected(false);
        tv_login_phone_login.setSelected(true);
        cb_protocol = (CheckBox) getView(R.id.cb_login_protocol);
        tv_protocol = (TextView) getView(R.id.tv_login_protocol);
        tv_secret = (TextView) getView(R.id.tv_login_secret);

    }

    @Override
    protected void setListener() {
        tv_login_account_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guarded by the selected state so repeated taps on the active header change
                // nothing; each swap shows one input group and hides the other.
                if (!tv_login_account_login.isSelected()) {
                    tv_login_account_login.setSelected(true);
                    tv_login_phone_login.setSelected(false);
                    ll_login_phone_auth_code_login.setVisibility(View.GONE);
                    ll_login_account_login.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_login_phone_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tv_login_phone_login.isSelected()) {
                    tv_login_phone_login.setSelected(true);
                    tv_login_account_login.setSelected(false);
                    ll_login_phone_auth_code_login.setVisibility(View.VISIBLE);
                    ll_login_account_login.setVisibility(View.GONE);
                }
            }
        });
        btn_login_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected header, not which layout is visible, decides which fields are read
                // and which presenter call is made.
                if (tv_login_account_login.isSelected()) {//账号密码登录
                    String mAccountName = et_account_login_phone_num.getText().toString().trim();
                    String mAccountPwd = et_account_login_pwd.getText().toString().trim();
                    // Checks run in order (empty number, mobile format, empty password) and only
                    // the first failure is shown as a toast.
                    if (TextUtils.isEmpty(mAccountName)) {
                        showMsg("请输入手机号");
                    } else if (!StringUtils.isMobile(mAccountName)) {
                        showMsg("请输入正确的手机号");
                    } else if (TextUtils.isEmpty(mAccountPwd)) {
                        showMsg("请输入密码");
                    } else {
                        // The password is hashed with MD5Util before it reaches the presenter, so
                        // loginByPwd receives the digest rather than the typed text.
                        presenter.loginByPwd(LoginActivity.this, mAccountName, MD5Util.getMD5String(mAccountPwd));
                    }
                } else {
                    String mPhoneName = et_phone_login_phone_auth_code_num.getText().toString().trim();
                    String mPhonePwd = et_phone_login_phone_auth_code.getText().toString().trim();
                    if (TextUtils.isEmpty(mPhoneName)) {
                        showMsg("请输入手机号");
                    } else if (!StringUtils.isMobile(mPhoneName)) {
                        showMsg("请输入正确的手机号");
                    } else if (TextUtils.isEmpty(mPhonePwd)) {
                        showMsg("请输入验证码");
                    } else {
                        // The typed code is converted with Integer.parseInt before submission; the
                        // final string argument is passed through unchanged.
                        presenter.loginInfoSubmit(LoginActivity.this,
                                mPhoneName, Integer.parseInt(mPhonePwd), "13");
                    }
                }
            }
        });
        cb_is_ciphertext.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked restores a masked text
                // field.
                if (isChecked) {
                    et_account_login_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    et_account_login_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
        tv_login_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindPassWordActivity.actionFindPassWordActivity(LoginActivity.this);
            }
        });
        btn_login_get_auth_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the submit path, the number is not trimmed here, so any surrounding
                // spaces reach StringUtils.isMobile.
                String phoneNum = et_phone_login_phone_auth_code_num.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    showMsg("请填写手机号");
                } else if (!StringUtils.isMobile(phoneNum)) {
                    showMsg("请检查手机号格式");
                } else {
                    // The button is disabled and the countdown started right after the request is
                    // sent, without waiting for getAuthCodeSuccess; countDownTimer must already
                    // exist, which fillData provides.
                    presenter.getAuthCode(LoginActivity.this, phoneNum, "1");
                    //倒计时结束前不可再次获取
                    btn_login_get_auth_code.setClickable(false);
                    countDownTimer.start();
                }
            }
        });
        cb_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticking the agreement colours and enables submit; unticking greys and disables
                // it, so taps on submit are ignored until the box is ticked again.
                if (cb_protocol.isChecked()) {
                    btn_login_submit.setBackgroundColor(getResources().getColor(R.color.title_bar_color));
                    btn_login_submit.setClickable(true);
                } else {
                    btn_login_submit.setBackgroundColor(getResources().getColor(R.color.color_BDBDBD));
                    btn_login_submit.setClickable(false);
                }
            }
        });
        tv_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticeProtocolActivity.actionNoticeProtocolActivity(LoginActivity.this);
            }
        });
        tv_secret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoticeRuleActivity.actionNoticeRuleActivity(LoginActivity.this);
            }
        });
    }

    @Override
    protected void fillData() {
        // Counts down 60 seconds in 1-second steps, relabelling the get-code button on each tick.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // The text shrinks to 12sp to fit two lines; for example 45300 ms left gives
                // 45300/1000 = 45, shown as 45秒 above 后重新获取.
                btn_login_get_auth_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                btn_login_get_auth_code.setText((l / 1000) + "秒\n后重新获取");
            }

            @Override
            public void onFinish() {
                //可以点击获取验证码了
                btn_login_get_auth_code.setClickable(true);
                // Restores the 16sp size and original label, alongside the re-enabled click, so a
                // new code can be requested.
                btn_login_get_auth_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btn_login_get_auth_code.setText("获取验证码");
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
        // Used for all validation and presenter messages; the third argument is passed to
        // ToastUtil as is.
        ToastUtil.show(this, msg, 1);
    }

    @Override
    public Object getTitleString() {
        return "登录";
    }

    @Override
    public void onLeftButtonClick() {
        super.onLeftButtonClick();
        closeActivityMethod();
    }

    @Override
    public void saveUserInfo(LoginBean loginBean) {
        // Called from the presenter on a successful login: the account is persisted first, then
        // closeActivityMethod routes away.
        AccountUtil.saveAccount(this,loginBean);
        closeActivityMethod();
    }

    @Override
    public void getAuthCodeSuccess() {

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, then closeActivityMethod runs the same
        // routing as a successful login, so for TYPE_TO_MAIN the main screen still opens and the
        // login event is posted.
        super.onBackPressed();
        closeActivityMethod();
    }
    private void closeActivityMethod(){
        // TYPE_TO_MAIN opens MainActivity and posts LoginEvent; TYPE_OPEN only closes; TYPE_EVENT
        // posts LoginEvent so the caller can react, then closes.
        switch (startType){
            case TYPE_TO_MAIN:
                MainActivity.actionMainActivity(LoginActivity.this);
                EventBus.getDefault().post(new LoginEvent("login"));//登录成功；
                finish();
                break;
            case TYPE_OPEN:
                finish();
                break;
            case TYPE_EVENT:
                EventBus.getDefault().post(new LoginEvent("login"));//登录成功之后关闭这个界面
                finish();
                break;
            case 3://来源于商城，关闭原商城页后重新打开
                // Relies on the static MallActivity.instance referring to the open mall screen; it
                // is finished and a fresh one started with argument 0 so the mall is reopened
                // after login.
                MallActivity.instance.finish();
                finish();
                MallActivity.actionMallActivity(this,0);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics SDK records the time spent on this
        // screen.
        MobclickAgent.onResume(LoginActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(LoginActivity.this);
    }
}
