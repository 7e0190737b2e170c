/*
 * One cart row with goods fields, price and count.
 */
package net.cyvitia.yylefu.mvp.bean.mall;

public class ShoppingCartInfo {


    public String ID;
    public String CategoryID;
    public String GoodsName;
    public double GoodsPrice;
    public String GoodsImgUrl;
    public int GoodsNumber;
    public String GoodsDetails;
    public String GoodsUnit;

    /**
     * Defaults to false, so a new row starts unchecked.
     */
    public boolean isChecked;
}
