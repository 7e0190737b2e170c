/*
 * Reply type with a data field whose DataEntity class declares no fields, so only the inherited
 * fields carry values.
 */
package net.cyvitia.yylefu.mvp.bean.base;

public class CommonBean extends BaseBean {
    public DataEntity data;

    public static class DataEntity {
    }
}
