/*
 * Carries an int CardId, with PayMoney and ActivityId held as strings.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

public class GetPayBean {
    public GetPayBean(int CardId, String PayMoney, String ActivityId) {
        this.CardId = CardId;
        this.PayMoney = PayMoney;
        this.ActivityId = ActivityId;
    }

    public GetPayBean() {
    }

    public int CardId;
    public String PayMoney;
    public String ActivityId;
}
