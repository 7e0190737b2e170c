/*
 * Reply with capitalized Result and Message and a lowercase data list of number, name and money
 * strings.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

import java.util.List;

public class ConfirmOrderPopupBean {


    public int Result;
    public String Message;
    public List<Data> data;

    public static class Data {
        public String number;
        public String name;
        public String money;
    }
}
