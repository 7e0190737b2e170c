package net.cyvitia.yylefu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.mvp.ui.onlinemall.OnPasswordInputFinish;

/**
 * 支付密码输入(6位),自带数字键盘
 */
public class PasswordView extends RelativeLayout {

    private static final int PWD_LENGTH = 6;
    private static final int KEY_EMPTY = 9;
    private static final int KEY_DELETE = 11;

    private String strPassword = "";
    private TextView[] tvList;
    private TextView tv_money;
    private ImageView img_cancel;
    private TextView tv_forget;
    private VirtualKeyboardView virtualKeyboardView;
    private OnPasswordInputFinish onFinish;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.widget_password_view, this);
        img_cancel = (ImageView) findViewById(R.id.img_cancel);
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tvList = new TextView[]{(TextView) findViewById(R.id.tv_pass1), (TextView) findViewById(R.id.tv_pass2),
                (TextView) findViewById(R.id.tv_pass3), (TextView) findViewById(R.id.tv_pass4),
                (TextView) findViewById(R.id.tv_pass5), (TextView) findViewById(R.id.tv_pass6)};
        virtualKeyboardView = (VirtualKeyboardView) findViewById(R.id.virtual_keyboard_view);
        virtualKeyboardView.getGridView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == KEY_DELETE) {
                    if (strPassword.length() > 0) {
                        strPassword = strPassword.substring(0, strPassword.length() - 1);
                    }
                    showPassword();
                } else if (position != KEY_EMPTY && strPassword.length() < PWD_LENGTH) {
                    strPassword += virtualKeyboardView.getValueList().get(position);
                    showPassword();
                    if (strPassword.length() == PWD_LENGTH && onFinish != null) {
                        onFinish.inputFinish(strPassword);
                    }
                }
            }
        });
    }

    private void showPassword() {
        for (int i = 0; i < PWD_LENGTH; i++) {
            tvList[i].setText(i < strPassword.length() ? "●" : "");
        }
    }

    public void setTotalMoney(String money) {
        tv_money.setText(money);
    }

    public void setOnFinishInput(OnPasswordInputFinish onFinish) {
        this.onFinish = onFinish;
    }

    public ImageView getImgCancel() {
        return img_cancel;
    }

    public TextView getForget() {
        return tv_forget;
    }

    public VirtualKeyboardView getVirtualKeyboardView() {
        return virtualKeyboardView;
    }
}
