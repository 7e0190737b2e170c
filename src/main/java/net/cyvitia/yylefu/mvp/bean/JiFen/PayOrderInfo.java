/*
 * Flat set of string fields, including ExchangeIntegral and ChangeNumber, which are strings here
 * rather than the ints used in ExchangeRecordBean.
 */
package net.cyvitia.yylefu.mvp.bean.JiFen;

public class PayOrderInfo {


    public String CardPassword;
    public String ChangeNumber;
    public String CardNumber;
    public String CustomerID;
    public String ExchangeIntegral;
    public String ChangeGoodsName;
    public String ChangeGoodsID;
    public String Device;
}
