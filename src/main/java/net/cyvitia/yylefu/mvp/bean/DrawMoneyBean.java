/*
 * Maps the withdrawal page reply: data lists the user's bound banks and cards, each as a
 * non-static inner class.
 */
package net.cyvitia.yylefu.mvp.bean;

import java.util.List;

/**
 * 提现页面获取绑定银行卡和乐粉卡的信息
 */
public class DrawMoneyBean {

    public String msg;
    public Data data;
    public boolean result;

    public class Data {

        public List<mybank> bank;

        public class mybank {
            public String bankCode;
            public String bankImg;
            public String bankName;
            public String openingBank;
            public String bankCardNumber;
            public String id;
            public String userName;
        }

        public List<mycard> card;

        public class mycard {
            public double balance;
            public String categoryName;
            public String cardNumber;
            /**
             * The card id is an int, whereas DrawMoneyUpBean takes cardid as text, so it has to be
             * converted before sending.
             */
            public int id;
        }


    }
}
