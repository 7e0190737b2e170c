package net.cyvitia.yylefu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import net.cyvitia.yylefu.R;

/**
 * 商城支付密码输入框,输满6位回调
 */
public class PayDialogMall extends Dialog {
    private static final int PWD_LENGTH = 6;
    private EditText et_pwd;
    private OnInputFinishListener listener;

    public PayDialogMall(Context context) {
        super(context);
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_mall);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        et_pwd = (EditText) findViewById(R.id.et_pay_pwd);
        et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == PWD_LENGTH && listener != null) {
                    listener.sendPwd(s.toString());
                }
            }
        });
    }

    public interface OnInputFinishListener {
        void sendPwd(String pwd);
    }
}
