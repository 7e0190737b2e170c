/*
 * Carries pId, kId and id as strings.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

public class DeleteShopcartBean {
    public DeleteShopcartBean(String pId, String kId, String id) {
        this.pId = pId;
        this.kId = kId;
        this.id = id;
    }

    public DeleteShopcartBean() {
    }

    /**
     * These names differ in case from pid and kid in AddToCartBean and EditShopcartBean.
     */
    public String pId;
    public String kId;
    public String id;
}
