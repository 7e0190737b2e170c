/*
 * Reply listing Data entries of id, address, name and isDefault, beside msg and result.
 */
package net.cyvitia.yylefu.mvp.bean.onlinemall;

import java.util.List;

public class AddressListBean {
    public String msg;
    public boolean result;
    public List<Data> data;

    public static class Data {
        public int id;
        public String address;
        public String name;
        public boolean isDefault;
    }
}
