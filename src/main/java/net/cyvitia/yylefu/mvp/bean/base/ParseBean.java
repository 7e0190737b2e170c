/*
 * Reply type that keeps its data payload as a raw String beside the inherited status fields.
 */
package net.cyvitia.yylefu.mvp.bean.base;


public class ParseBean extends BaseBean {
    public String data;
}
