/*
 * Keeps app settings in the "setting" SharedPreferences file through one eagerly created instance,
 * using the application Context from App instead of a Context passed in. save picks a typed setter
 * from the value's runtime class and commits synchronously. load reads the value back with the
 * getter that matches the requested class, falling back to a zero, empty or false default.
 */
package net.cyvitia.yylefu.util;

import android.content.Context;
import android.content.SharedPreferences;

import net.cyvitia.yylefu.App;

public class SettingInfo
{
    private static final String PREF_NAME = "setting";

    public static final String isFirst = "isFirst";
    public static final String showGuide = "showGuide";
    public static final String versionCode = "versionCode";


    private SettingInfo(){}

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static SettingInfo instance = new SettingInfo();

    public static SettingInfo getInstance(){
        return instance;
    }

    /**
     * Dispatches on type the same way as SPUtils.put: a Double or any other class is saved as
     * toString text, so it can only be loaded back as a String.
     */
    public void save(String field, Object o){
        Context c = App.getInstance().getApplicationContext();
        SharedPreferences preferences = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (o instanceof String) {
            editor.putString(field, (String) o);
        }
        else if (o instanceof Integer)
        {
            editor.putInt(field, (int) o);
        }
        else if (o instanceof Boolean)
        {
            editor.putBoolean(field, (boolean) o);
        }
        else if (o instanceof Float)
        {
            editor.putFloat(field, (float) o);
        }
        else if (o instanceof Long)
        {
            editor.putLong(field, (long) o);
        }
        else
        {
            editor.putString(field, o.toString());
        }
        editor.commit();
    }

    /**
     * Any exception from a getter, such as a ClassCastException when the stored type differs from
     * tClass, is printed and turns into null. A class outside the five supported ones also yields
     * null.
     */
    public <T> T load(String field, Class<T> tClass){
        Context c = App.getInstance().getApplicationContext();
        SharedPreferences preferences = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        try {
            if (tClass == Integer.class) {
                return (T) (Integer) preferences.getInt(field, 0);
            } else if (tClass == String.class) {
                return (T) preferences.getString(field, "");
            } else if (tClass == Boolean.class) {
                return (T) (Boolean) preferences.getBoolean(field, false);
            } else if (tClass == Long.class) {
                return (T) (Long) preferences.getLong(field, 0);
            } else if (tClass == Float.class) {
                return (T) (Float) preferences.getFloat(field, 0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }


}
