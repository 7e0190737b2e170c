/*
 * Order submission fields, including an array of shoppingCartId values, PayMoney and password.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

public class SubmitOrderBean {
    public SubmitOrderBean(int addressId, int cardId, int platform, String remark, String[] shoppingCartId, double PayMoney, String password) {
        this.addressId = addressId;
        this.cardId = cardId;
        this.platform = platform;
        this.remark = remark;
        // Stores the caller's array reference, not a copy, so later changes to that array show up
        // in this bean.
        this.shoppingCartId = shoppingCartId;
        this.PayMoney = PayMoney;
        this.password = password;
    }

    public SubmitOrderBean() {
    }

    public int addressId;
    public int cardId;
    public int platform;
    public String remark;
    public String[] shoppingCartId;
    public double PayMoney;
    public String password;
}
