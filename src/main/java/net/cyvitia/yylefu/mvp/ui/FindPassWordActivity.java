package net.cyvitia.yylefu.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.iview.IFindPassWordView;
import net.cyvitia.yylefu.mvp.presenter.FindPassWordPresenter;
import net.cyvitia.yylefu.util.StringUtils;

/**
 * 找回密码：第一步验证手机号，第二步设置新密码
 */
public class FindPassWordActivity extends BaseActivity<FindPassWordPresenter> implements IFindPassWordView {
    private LinearLayout ll_find_password_phone, ll_find_password_pwd;
    private EditText et_find_password_phone_num;
    private EditText et_find_password_auth_code;
    private EditText et_find_password_pwd;
    private EditText et_find_password_pwd_again;
    private Button btn_find_password_auth_code;
    private Button btn_find_password_next;
    private Button btn_find_password_submit;
    private CountDownTimer countDownTimer;
    private String mCustomerId;         //验证通过后返回的用户id

    public static void actionFindPassWordActivity(Context context) {
        Intent intent = new Intent(context, FindPassWordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected FindPassWordPresenter createPresenter() {
        return new FindPassWordPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void initView() {
        ll_find_password_phone = getView(R.id.ll_find_password_phone);
        ll_find_password_pwd = getView(R.id.ll_find_password_pwd);
        et_find_password_phone_num = getView(R.id.et_find_password_phone_num);
        et_find_password_auth_code = getView(R.id.et_find_password_auth_code);
        et_find_password_pwd = getView(R.id.et_find_password_pwd);
        et_find_password_pwd_again = getView(R.id.et_find_password_pwd_again);
        btn_find_password_auth_code = getView(R.id.btn_find_password_auth_code);
        btn_find_password_next = getView(R.id.btn_find_password_next);
        btn_find_password_submit = getView(R.id.btn_find_password_submit);
    }

    @Override
    protected void setListener() {
        //获取验证码
        btn_find_password_auth_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mPhoneNum = et_find_password_phone_num.getText().toString().trim();
                if (TextUtils.isEmpty(mPhoneNum)) {
                    showMsg("请填写手机号");
                } else if (!StringUtils.isMobile(mPhoneNum)) {
                    showMsg("请检查手机号格式");
                } else {
                    presenter.getAuthCodeInfo(FindPassWordActivity.this, mPhoneNum);
                }
            }
        });
        //下一步：验证手机号
        btn_find_password_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mPhoneNum = et_find_password_phone_num.getText().toString().trim();
                String mAuthCode = et_find_password_auth_code.getText().toString().trim();
                if (TextUtils.isEmpty(mPhoneNum)) {
                    showMsg("请填写手机号");
                } else if (!StringUtils.isMobile(mPhoneNum)) {
                    showMsg("请检查手机号格式");
                } else if (TextUtils.isEmpty(mAuthCode)) {
                    showMsg("请填写验证码");
                } else {
                    presenter.confirmPhone(FindPassWordActivity.this, mPhoneNum, mAuthCode);
                }
            }
        });
        //提交新密码
        btn_find_password_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mPwd = et_find_password_pwd.getText().toString().trim();
                String mPwdAgain = et_find_password_pwd_again.getText().toString().trim();
                if (TextUtils.isEmpty(mPwd)) {
                    showMsg("请填写密码");
                } else if (mPwd.length() < 8 || mPwd.length() > 16) {
                    showMsg("密码长度为8-16位");
                } else if (!StringUtils.isPassWord(mPwd)) {
                    showMsg("密码必须为字母，数字，符号中至少两种组合");
                } else if (TextUtils.isEmpty(mPwdAgain)) {
                    showMsg("请再次填写密码");
                } else if (!mPwd.equals(mPwdAgain)) {
                    showMsg("两次输入密码不一致");
                } else {
                    presenter.modifyPassWord(FindPassWordActivity.this, mCustomerId, mPwd);
                }
            }
        });
    }

    @Override
    protected void fillData() {
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                btn_find_password_auth_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                btn_find_password_auth_code.setText(l / 1000 + "秒\n后重新获取");
            }

            @Override
            public void onFinish() {
                btn_find_password_auth_code.setClickable(true);
                btn_find_password_auth_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btn_find_password_auth_code.setText("获取验证码");
            }
        };
    }

    @Override
    public void getAuthCodeSuccess() {
        //倒计时结束前不可再次获取
        btn_find_password_auth_code.setClickable(false);
        countDownTimer.start();
    }

    @Override
    public void confirmPhoneNumSuccess(String customerId) {
        mCustomerId = customerId;
        ll_find_password_phone.setVisibility(View.GONE);
        ll_find_password_pwd.setVisibility(View.VISIBLE);
    }

    @Override
    public void modifyPassWordSuccess() {
        showMsg("密码修改成功");
        finish();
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
        ToastUtil.show(this, msg, 1);
    }

    @Override
    public Object getTitleString() {
        return "找回密码";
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
