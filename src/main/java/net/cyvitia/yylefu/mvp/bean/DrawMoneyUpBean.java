/*
 * Request body for a withdrawal. All three values are text, so an amount such as 1 is sent as a
 * string.
 */
package net.cyvitia.yylefu.mvp.bean;

/**
 * 提现上传的Model
 */
public class DrawMoneyUpBean {


    /**
     * cardid : 3
     * bankid : 36
     * amountMoney : 1
     */
    public String cardid;
    public String bankid;
    public String amountMoney;

    public DrawMoneyUpBean() {
    }

    public DrawMoneyUpBean(String cardid, String bankid, String amountMoney) {
        this.cardid = cardid;
        this.bankid = bankid;
        this.amountMoney = amountMoney;
    }
}
