/*
 * Stores an int mode value under KEY_TYPE via SPUtils and normalizes it on read.
 */
package net.cyvitia.yylefu.util;

import android.content.Context;

/**
 * 描述：显示模式类型的存取工具类
 * 
 */
public class TypeUtils
{
    /**保存的关键字*/
    private static final String KEY_TYPE = "key_type";
    public static final int DAY_LOW = 10;
    public static final int DAY_MIDDLE = 11;
    public static final int NIGHT_LOW = 20;
    public static final int NIGHT_MIDDLE = 21;

    public static int getTypeValue(Context context)
    {
        int type;
        try
        {
            // A non-Integer or null stored value makes the cast or unboxing throw, and the catch
            // returns DAY_MIDDLE (11).
            type = (Integer)SPUtils.get(4, context, KEY_TYPE);
            //小于最小值时取DAY_LOW
            if (type < DAY_LOW)
            {
                // For example, a stored 0 is returned as 10; values from 10 up pass through
                // unchanged.
                type = DAY_LOW;
                return type;
            }
        }
        catch (Exception e)
        {
            type = DAY_MIDDLE;
            e.printStackTrace();

        }
        return type;

    }

    public static void saveTypeValue(Context context, int saveValue)
    {
         SPUtils.put(4, context, KEY_TYPE, saveValue);
    }

}
