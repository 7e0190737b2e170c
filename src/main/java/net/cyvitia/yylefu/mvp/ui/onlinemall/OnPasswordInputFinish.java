/*
 * Callback invoked when password entry finishes, passing the entered password.
 */
package net.cyvitia.yylefu.mvp.ui.onlinemall;

/**
 * 密码输入完后的回调接口
 */
public interface OnPasswordInputFinish {
    public void inputFinish(String password);
}
