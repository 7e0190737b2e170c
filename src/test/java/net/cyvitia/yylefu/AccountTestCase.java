package net.cyvitia.yylefu;

import com.google.gson.JsonObject;

import backend.AccountRoutes;

/**
 * 账户与设置各测试共用：读后台替身里的用户和验证码
 */
public abstract class AccountTestCase extends BackendTestCase {

    /** 这个手机号刚收到的验证码（后台替身发出的） */
    protected String smsCode(String phone) {
        return AccountRoutes.smsCode(backend, phone);
    }

    /** 后台替身里这个手机号的用户，没有则 null */
    protected JsonObject customer(String phone) {
        for (JsonObject c : records("customers")) {
            if (phone.equals(c.get("username").getAsString())) {
                return c;
            }
        }
        return null;
    }
}
