package net.cyvitia.yylefu.util;

/**
 * 字符串校验与处理
 */
public class StringUtils {

    /**
     * 是否为手机号
     */
    public static boolean isMobile(String phone) {
        return CommonUtils.isMobile(phone);
    }

    /**
     * 密码是否为字母，数字，符号中至少两种组合（长度由调用处判断）
     */
    public static boolean isPassWord(String pwd) {
        int kinds = 0;
        if (pwd.matches(".*[a-zA-Z].*")) {
            kinds++;
        }
        if (pwd.matches(".*[0-9].*")) {
            kinds++;
        }
        if (pwd.matches(".*[^a-zA-Z0-9].*")) {
            kinds++;
        }
        return kinds >= 2;
    }

    /**
     * 隐藏手机号中间四位，如138****1234
     */
    public static String modifyHide(String phone) {
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
