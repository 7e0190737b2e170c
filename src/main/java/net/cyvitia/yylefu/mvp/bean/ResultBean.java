/*
 * Maps the login reply: a result flag, msg text, and data as a plain string.
 */
package net.cyvitia.yylefu.mvp.bean;

/**
 * 登录返回的Model
 */
public class ResultBean {

    public String data;
    public String msg;
    public boolean result;
}
