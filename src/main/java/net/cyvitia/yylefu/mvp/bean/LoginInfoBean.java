/*
 * Request body for login with a mobile verification code.
 */
package net.cyvitia.yylefu.mvp.bean;

/**
 * 手机验证码登录
 */
public class LoginInfoBean {

    public String mobile;
    /**
     * code is an int, so a leading zero is lost: 0123 is held as 123.
     */
    public int code;
    public String source;

    public LoginInfoBean() {
    }

    public LoginInfoBean(String mobile, int code, String source) {
        this.mobile = mobile;
        this.code = code;
        this.source = source;
    }
}
