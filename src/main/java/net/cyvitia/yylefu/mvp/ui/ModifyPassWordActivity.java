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
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.cyvitia.library.util.ToastUtil;
import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.base.BaseActivity;
import net.cyvitia.yylefu.mvp.iview.IModifyPassWordView;
import net.cyvitia.yylefu.mvp.presenter.ModifyPassWordPresenter;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.StringUtils;

/**
 * 修改登录密码：第一步验证绑定的手机，第二步设置新密码
 */
public class ModifyPassWordActivity extends BaseActivity<ModifyPassWordPresenter> implements IModifyPassWordView {
    private LinearLayout ll_modify_password_phone, ll_modify_password_pwd;
    private TextView tv_modify_password_phone_num;
    private EditText et_modify_password_auth_code;
    private EditText et_modify_password_pwd;
    private EditText et_modify_password_pwd_again;
    private Button btn_modify_password_auth_code;
    private Button btn_modify_password_next;
    private Button btn_modify_password_submit;
    private CountDownTimer countDownTimer;
    private String mPhoneNum;

    public static void actionModifyPassWordActivity(Context context) {
        Intent intent = new Intent(context, ModifyPassWordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ModifyPassWordPresenter createPresenter() {
        return new ModifyPassWordPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        ll_modify_password_phone = getView(R.id.ll_modify_password_phone);
        ll_modify_password_pwd = getView(R.id.ll_modify_password_pwd);
        tv_modify_password_phone_num = getView(R.id.tv_modify_password_phone_num);
        et_modify_password_auth_code = getView(R.id.et_modify_password_auth_code);
        et_modify_password_pwd = getView(R.id.et_modify_password_pwd);
        et_modify_password_pwd_again = getView(R.id.et_modify_password_pwd_again);
        btn_modify_password_auth_code = getView(R.id.btn_modify_password_auth_code);
        btn_modify_password_next = getView(R.id.btn_modify_password_next);
        btn_modify_password_submit = getView(R.id.btn_modify_password_submit);
    }

    @Override
    protected void setListener() {
        //获取验证码
        btn_modify_password_auth_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getAuthCodeInfo(ModifyPassWordActivity.this, mPhoneNum);
            }
        });
        //下一步：验证验证码
        btn_modify_password_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mAuthCode = et_modify_password_auth_code.getText().toString().trim();
                if (TextUtils.isEmpty(mAuthCode)) {
                    showMsg("请填写验证码");
                } else {
                    presenter.vertifyPhone(ModifyPassWordActivity.this, mPhoneNum, mAuthCode);
                }
            }
        });
        //提交新密码
        btn_modify_password_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mPwd = et_modify_password_pwd.getText().toString().trim();
                String mPwdAgain = et_modify_password_pwd_again.getText().toString().trim();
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
                    presenter.modifyPassWord(ModifyPassWordActivity.this, mPwd);
                }
            }
        });
    }

    @Override
    protected void fillData() {
        mPhoneNum = AccountUtil.getUserName(this);
        tv_modify_password_phone_num.setText(StringUtils.modifyHide(mPhoneNum));
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                btn_modify_password_auth_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                btn_modify_password_auth_code.setText(l / 1000 + "秒\n后重新获取");
            }

            @Override
            public void onFinish() {
                btn_modify_password_auth_code.setClickable(true);
                btn_modify_password_auth_code.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                btn_modify_password_auth_code.setText("获取验证码");
            }
        };
    }

    @Override
    public void getAuthCodeSuccess() {
        //倒计时结束前不可再次获取
        btn_modify_password_auth_code.setClickable(false);
        countDownTimer.start();
    }

    @Override
    public void vertifyPhoneSuccess() {
        ll_modify_password_phone.setVisibility(View.GONE);
        ll_modify_password_pwd.setVisibility(View.VISIBLE);
    }

    @Override
    public void modifySuccess() {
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
        return "修改登录密码";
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
