/*
 * Maps a card-number lookup reply. Data is a non-static inner class holding the bank's name, code
 * and image.
 */
package net.cyvitia.yylefu.mvp.bean;

/**
 * 卡号对应的银行卡名称
 */
public class BankCardBean {

    public Data data;
    public boolean result;
    public String msg;

    public class Data {
        public String bankName;
        public String bankCode;
        public String bankImg;
    }
}
