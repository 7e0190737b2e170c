/*
 * Request body that asks for a verification code: the mobile number plus a type such as remember.
 */
package net.cyvitia.yylefu.mvp.bean;

/**
 * 获取验证码Model
 */
public class GetAuthCodeBean {

    /**
     * type : remember
     */
    public String mobile;
    public String type;

    public GetAuthCodeBean() {
    }

    public GetAuthCodeBean(String mobile, String type) {
        this.mobile = mobile;
        this.type = type;
    }
}
