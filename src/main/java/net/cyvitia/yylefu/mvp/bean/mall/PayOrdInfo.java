/*
 * Holds one goods line as GoodsName, an int GoodsNumber and GoodsID.
 */
package net.cyvitia.yylefu.mvp.bean.mall;

public class PayOrdInfo {


    public String GoodsName;
    public int GoodsNumber;
    public String GoodsID;
}
