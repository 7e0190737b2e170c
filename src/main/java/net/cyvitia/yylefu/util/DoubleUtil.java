package net.cyvitia.yylefu.util;

import java.math.BigDecimal;

/**
 * 精确的小数运算（避免double直接运算的误差）
 */
public class DoubleUtil {

    /**
     * 乘法
     */
    public static double doubleMultiply(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 加法
     */
    public static double doubleAdd(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }
}
