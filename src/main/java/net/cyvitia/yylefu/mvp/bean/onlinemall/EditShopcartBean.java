/*
 * Carries pid, kid, id and count. The no-argument constructor leaves the strings null and count at
 * 0.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

public class EditShopcartBean {
    /**
     * Arguments map one to one onto the fields in the order pid, kid, id, count.
     */
    public EditShopcartBean(String pid, String kid, String id, int count) {
        this.pid = pid;
        this.kid = kid;
        this.id = id;
        this.count = count;
    }

    public EditShopcartBean() {
    }

    public String pid;
    public String kid;
    public String id;
    public int count;
}
