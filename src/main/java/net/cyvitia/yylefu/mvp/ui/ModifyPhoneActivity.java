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
import net.cyvitia.yylefu.mvp.bean.base.LoginBean;
import net.cyvitia.yylefu.mvp.iview.IModifyPhoneView;
import net.cyvitia.yylefu.mvp.presenter.ModifyPhonePresenter;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.StringUtils;

/**
 * 修改手机号：第一步验证原手机，第二步绑定新手机
 */
public class ModifyPhoneActivity extends BaseActivity<ModifyPhonePresenter> implements IModifyPhoneView {
    private LinearLayout ll_modify_phone_old, ll_modify_phone_new;
    private TextView tv_modify_phone_old_num;
    private EditText et_modify_phone_old_code;
    private EditText et_modify_phone_new_num;
    private EditText et_modify_phone_new_code;
    private Button btn_modify_phone_old_code;
    private Button btn_modify_phone_new_code;
    private Button btn_modify_phone_next;
    private Button btn_modify_phone_submit;
    private CountDownTimer[] countDownTimers = new CountDownTimer[2];   //0原手机，1新手机
    private String mPhoneNum;

    public static void actionModifyPhoneActivity(Context context) {
        Intent intent = new Intent(context, ModifyPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected ModifyPhonePresenter createPresenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initView() {
        ll_modify_phone_old = getView(R.id.ll_modify_phone_old);
        ll_modify_phone_new = getView(R.id.ll_modify_phone_new);
        tv_modify_phone_old_num = getView(R.id.tv_modify_phone_old_num);
        et_modify_phone_old_code = getView(R.id.et_modify_phone_old_code);
        et_modify_phone_new_num = getView(R.id.et_modify_phone_new_num);
        et_modify_phone_new_code = getView(R.id.et_modify_phone_new_code);
        btn_modify_phone_old_code = getView(R.id.btn_modify_phone_old_code);
        btn_modify_phone_new_code = getView(R.id.btn_modify_phone_new_code);
        btn_modify_phone_next = getView(R.id.btn_modify_phone_next);
        btn_modify_phone_submit = getView(R.id.btn_modify_phone_submit);
    }

    @Override
    protected void setListener() {
        //原手机获取验证码
        btn_modify_phone_old_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getAuthCodeInfo(ModifyPhoneActivity.this, mPhoneNum, 0);
            }
        });
        //下一步：验证原手机
        btn_modify_phone_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mAuthCode = et_modify_phone_old_code.getText().toString().trim();
                if (TextUtils.isEmpty(mAuthCode)) {
                    showMsg("请填写验证码");
                } else {
                    presenter.vertifyPhone(ModifyPhoneActivity.this, mPhoneNum, mAuthCode);
                }
            }
        });
        //新手机获取验证码
        btn_modify_phone_new_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mNewPhone = et_modify_phone_new_num.getText().toString().trim();
                if (TextUtils.isEmpty(mNewPhone)) {
                    showMsg("请填写手机号");
                } else if (!StringUtils.isMobile(mNewPhone)) {
                    showMsg("请检查手机号格式");
                } else {
                    presenter.getAuthCodeInfo(ModifyPhoneActivity.this, mNewPhone, 1);
                }
            }
        });
        //提交新手机
        btn_modify_phone_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mNewPhone = et_modify_phone_new_num.getText().toString().trim();
                String mAuthCode = et_modify_phone_new_code.getText().toString().trim();
                if (TextUtils.isEmpty(mNewPhone)) {
                    showMsg("请填写手机号");
                } else if (!StringUtils.isMobile(mNewPhone)) {
                    showMsg("请检查手机号格式");
                } else if (TextUtils.isEmpty(mAuthCode)) {
                    showMsg("请填写验证码");
                } else {
                    presenter.modifyPhone(ModifyPhoneActivity.this, mNewPhone, mAuthCode);
                }
            }
        });
    }

    @Override
    protected void fillData() {
        mPhoneNum = AccountUtil.getUserName(this);
        tv_modify_phone_old_num.setText(StringUtils.modifyHide(mPhoneNum));
        countDownTimers[0] = countDown(btn_modify_phone_old_code);
        countDownTimers[1] = countDown(btn_modify_phone_new_code);
    }

    //获取验证码的倒计时
    private CountDownTimer countDown(final Button button) {
        return new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                button.setText(l / 1000 + "秒\n后重新获取");
            }

            @Override
            public void onFinish() {
                button.setClickable(true);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                button.setText("获取验证码");
            }
        };
    }

    @Override
    public void getAuthCodeSuccess(int type) {
        //倒计时结束前不可再次获取
        if (type == 0) {
            btn_modify_phone_old_code.setClickable(false);
        } else {
            btn_modify_phone_new_code.setClickable(false);
        }
        countDownTimers[type].start();
    }

    @Override
    public void vertifyPhoneSuccess() {
        ll_modify_phone_old.setVisibility(View.GONE);
        ll_modify_phone_new.setVisibility(View.VISIBLE);
    }

    @Override
    public void modifyPhoneSuccess(String mobile) {
        //用户名即手机号
        LoginBean bean = AccountUtil.getAccount(this);
        bean.data.username = mobile;
        AccountUtil.saveAccount(this, bean);
        showMsg("手机号修改成功");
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
        return "修改手机号";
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
