/*
 * Same shape as LoginEvent: one login string set in the constructor and read only through
 * getLogin.
 */
package net.cyvitia.yylefu.event;

/**
 * 退出成功之后的回调
 */
public class UnLoginEvent {

    private String login;

    public UnLoginEvent(String login) {
        this.login = login;
    }

    public String getLogin() {
        return login;
    }
}
