/*
 * Maps the reply to a code-based password reset; data.customerid carries the user's int id.
 */
package net.cyvitia.yylefu.mvp.bean;

import net.cyvitia.yylefu.mvp.bean.base.BaseBean;

/**
 * 通过验证码找回密码后返会的id
 */
public class FindPassWordBean extends BaseBean  {


    /**
     * customerid : 12
     */

    public DataBean data;

    public static class DataBean {
        public int customerid;
    }
}
