/*
 * Order submission for a single item given by Pid, Kid and Count, with address, card, platform,
 * remark, PayMoney and password.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;


public class SubmitOrderDirectoryBean {
    /**
     * Argument order differs from the field order: addressId, cardId and platform come first, then
     * remark, Pid, Kid, Count, PayMoney and password.
     */
    public SubmitOrderDirectoryBean(int addressId, int cardId, int platform, String remark, String Pid, String Kid,
                                    int Count, double PayMoney, String password) {
        this.addressId = addressId;
        this.cardId = cardId;
        this.platform = platform;
        this.remark = remark;
        this.Pid = Pid;
        this.Kid = Kid;
        this.Count = Count;
        this.PayMoney = PayMoney;
        this.password = password;
    }

    public SubmitOrderDirectoryBean() {
    }

    /**
     * Pid and Kid are capitalized here, unlike pid and kid in AddToCartBean.
     */
    public String Pid, Kid;
    public int Count;
    public int addressId;
    public int cardId;
    public int platform;
    public String remark;
    public double PayMoney;
    public String password;
}
