/*
 * Carries pid, kid and count. The no-argument constructor leaves the strings null and count at 0.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

public class AddToCartBean {
    public AddToCartBean() {
    }

    public AddToCartBean(String pid, String kid, int count) {
        this.pid = pid;
        this.kid = kid;
        this.count = count;
    }

    public String pid;
    public String kid;
    public int count;
}
