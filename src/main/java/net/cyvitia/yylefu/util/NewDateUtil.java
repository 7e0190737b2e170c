package net.cyvitia.yylefu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间戳工具（秒杀倒计时用）
 */
public class NewDateUtil {

    /**
     * 时间字符串转毫秒值，解析失败返回0
     */
    public static long getStringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 当前毫秒值
     */
    public static long getCurTimeLong() {
        return System.currentTimeMillis();
    }
}
