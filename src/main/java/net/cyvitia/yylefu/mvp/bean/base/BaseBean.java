/*
 * Common reply fields status, message and responsetime, with a success test on status and a
 * toString for logging.
 */
package net.cyvitia.yylefu.mvp.bean.base;


public class BaseBean extends Base {

    public int status;
    public String message;
    public String responsetime;

    /**
     * Success means status is exactly 1. A status of 0, which is also the default for an unset
     * int, or any other value returns false.
     */
    public boolean isSuccess() {
        return status == 1;
    }

    @Override
    public String toString() {
        return "BaseBean{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", responsetime='" + responsetime + '\'' +
                '}';
    }
}
