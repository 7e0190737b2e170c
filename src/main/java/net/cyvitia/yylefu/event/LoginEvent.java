/*
 * Holds a single login string set by the constructor and read only through getLogin.
 */
package net.cyvitia.yylefu.event;

/**
 * 登录成功之后的回调
 */
public class LoginEvent {

    private String login;

    public LoginEvent(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }
}
