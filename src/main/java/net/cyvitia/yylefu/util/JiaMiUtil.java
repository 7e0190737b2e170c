package net.cyvitia.yylefu.util;

import android.util.Base64;

import java.nio.charset.Charset;

public class JiaMiUtil {

    // 支付密码 Base64 加密
    public static String getPwd(String pwd) {
        return Base64.encodeToString(pwd.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
