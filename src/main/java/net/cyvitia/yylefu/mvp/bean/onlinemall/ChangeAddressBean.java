/*
 * Carries a single addressId, which is 0 when built with no argument.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

public class ChangeAddressBean {
    public ChangeAddressBean(int addressId) {
        this.addressId = addressId;
    }

    public ChangeAddressBean() {
    }

    public int addressId;
}
