/*
 * Request body for password login, built either empty or with username and password together.
 */
package net.cyvitia.yylefu.mvp.bean;

/**
 * 密码登录Model
 */
public class LoginByPwdBean {

    public String username;
    public String password;

    public LoginByPwdBean() {
    }

    public LoginByPwdBean(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
