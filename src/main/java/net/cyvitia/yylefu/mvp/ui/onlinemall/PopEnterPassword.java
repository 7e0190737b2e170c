/*
 * Shows a PopupWindow with a PasswordView that displays the amount to pay. When the password is
 * complete, a background thread waits 500 ms, then, on the UI thread, the popup closes and the
 * password goes to the OnInputFinishListener. The cancel icon and the keyboard's back area only
 * close the popup, while the forget link calls the OnForgetPwdListener. Both listeners are called
 * without a null check, so they must be set before the popup is shown.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import net.cyvitia.yylefu.R;
import net.cyvitia.yylefu.widget.PasswordView;

/**
 * 输入密码对话框
 *
 */
public class PopEnterPassword extends PopupWindow {

    private Activity mContext;
    private View mMenuView;
    private PasswordView pwdView;
    private OnInputFinishListener mOnInputFinishListener;
    private OnForgetPwdListener mOnForgetPwdListener;
    private String money;

    public PopEnterPassword(final Activity context, String money) {
        super(context);
        mContext = context;
        this.money = money;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_enter_password, null);
        pwdView = (PasswordView) mMenuView.findViewById(R.id.pwd_view);
        // The amount passed to the constructor is shown in the password view.
        pwdView.setTotalMoney(money);
        pwdView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish(final String password) {
                // The 500 ms pause runs off the UI thread so the screen stays responsive. An
                // interrupt only cuts the pause short.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // dismiss and the listener touch views, so they are posted back to the
                        // Activity's UI thread.
                        mContext.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                dismiss();
                                // The popup is dismissed before the password is handed on, so the
                                // listener runs with the window already closed.
                                mOnInputFinishListener.getPwd(password);
                            }
                        });
                    }
                }).start();
            }
        });
        pwdView.getImgCancel().setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        pwdView.getForget().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnForgetPwdListener.forgetPwd();
            }
        });

        // The back area of the built-in keyboard closes the popup without reporting any password.
        pwdView.getVirtualKeyboardView().getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_add_ainm);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x66000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * 设置完成结束监听
     */
    public interface OnInputFinishListener {
        /**
         * Receives the completed password string from the password view.
         */
        void getPwd(String password);
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        this.mOnInputFinishListener = listener;
    }

    /**
     * 忘记密码监听
     */
    public interface OnForgetPwdListener {
        /**
         * Called when the user taps the forget-password link.
         */
        void forgetPwd();
    }

    public void setOnForgetPwdListener(OnForgetPwdListener listener) {
        this.mOnForgetPwdListener = listener;
    }
}
