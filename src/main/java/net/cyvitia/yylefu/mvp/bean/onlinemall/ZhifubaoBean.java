/*
 * Reply whose data payload is a single String beside msg and result.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

public class ZhifubaoBean {
    public boolean result;
    public String msg;
    public String data;
}
