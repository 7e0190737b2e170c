/*
 * Reply listing Data entries with an id, a content string and double denomination and giveMoney.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

import java.util.List;


public class RechargeBean {

    public boolean result;
    public String msg;
    public List<Data> data;

    public static class Data {
        public String id;
        public double giveMoney;
        public String content;
        public double denomination;

    }
}
