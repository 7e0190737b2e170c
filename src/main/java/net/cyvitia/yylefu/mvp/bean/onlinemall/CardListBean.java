/*
 * Reply listing Data entries, one per card, beside msg and result.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

import java.util.List;



public class CardListBean {

    public String msg;
    public boolean result;
    public List<Data> data;

    public static class Data {
        public int id;
        public String cardnumber;
        public String cardNo;
        public double cardBalance;
        /**
         * Stored as a String, while cardBalance is a double.
         */
        public String memberIntegral;
        public String categoryName;
    }
}
