/*
 * Stores and reads values in Android SharedPreferences, choosing one of several preference files
 * by an int category. Each public method that takes a category first calls setType, which writes
 * the file name into the static SP_NAME field, then opens that file in private mode and reads or
 * writes through it. Values of the five basic types go in through their matching typed setters.
 * Other objects are stored either as their toString text or, through setObject and getObject, as
 * Java-serialized bytes wrapped in Base64 text. Every write uses commit, so it finishes before the
 * call returns.
 */
package net.cyvitia.yylefu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.IntDef;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class SPUtils {

    /**
     * Restricts category arguments at compile time to the six constants below; the annotation is
     * kept only in source.
     */
    @IntDef({Account, Hotel, AirTicket, Train, User, Other})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrientationMode {
    }

    /**
     * setType maps the category codes 0 to 4 to their own file names, and maps 5 or any other
     * number to the default file.
     */
    public static final int Account = 0;
    public static final int Hotel = 1;
    public static final int AirTicket = 2;
    public static final int Train = 3;
    public static final int User = 4;
    public static final int Other = 5;


    public static final String key_type = "key_type";


    public static final String key_account = "key_account";


    public static final String key_hotel_longitude = "key_hotel_longitude";
    public static final String key_hotel__latitude = "key_hotel__latitude";
    public static final String key_location = "key_location";


    public static final String key_air_ticket_start_city = "key_air_ticket_start_city";
    public static final String key_air_ticket_start_code = "key_air_ticket_start_code";
    public static final String key_air_ticket_arrive_city = "key_air_ticket_arrive_city";
    public static final String key_air_ticket_arrive_code = "key_air_ticket_arrive_code";


    public static final String key_train_start_city = "key_train_start_city";
    public static final String key_train_start_code = "key_train_start_code";
    public static final String key_train_arrive_city = "key_train_arrive_city";
    public static final String key_train_arrive_code = "key_train_arrive_code";
    public static final String key_train_pass_city_info = "key_train_pass_city_info";

    /**
     * Holds the name of the preference file that the current call uses. Every method shares it and
     * setType overwrites it, and getObjectTest reads whatever value the last call left here.
     */
    private static String SP_NAME = "other";

    /**
     * The name is reset before the switch so that Other, or an unlisted number such as 7, lands in
     * the "other" file instead of keeping the previous call's name.
     */
    private static void setType(@OrientationMode int type) {
        SP_NAME = "other";
        switch (type) {
            case Account:
                SP_NAME = "account";
                break;
            case Hotel:
                SP_NAME = "hotel";
                break;
            case AirTicket:
                SP_NAME = "air_ticket";
                break;
            case Train:
                SP_NAME = "train";
                break;
            case User:
                SP_NAME = "user";
                break;
        }
    }

    /**
     * Reads key from the category's file as clazz asks. getValue supplies the type's default when
     * the key is absent, and returns null for an unsupported class such as Double.
     */
    public static <T> T get(@OrientationMode int type, Context context, String key, Class<T> clazz) {
        // Only this getter and the int getter below check context; the other methods pass it
        // straight to getSharedPreferences.
        if (context == null)
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        setType(type);
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return getValue(key, clazz, sp);
    }

    /**
     * Returns the stored int for key, or 0 when the key is missing.
     */
    public static int get(@OrientationMode int type, Context context, String key) {
        if (context == null)
            throw new RuntimeException("请先调用带有context，name参数的构造！");
        setType(type);
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    /**
     * The typed setter is chosen from the runtime class of object, so a later read must ask for
     * the same type. For example, an Integer 3 must be read back with Integer.class, not
     * Long.class.
     */
    public static void put(@OrientationMode int type, Context context, String key, Object object) {
        setType(type);
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        //判断使用哪种方式存储
        SharedPreferences.Editor editor = sp.edit();
        // The checks run in a fixed order. A Double, or any other class, falls to the last branch
        // and is stored as toString text, so a value of 2.5 comes back only as the String "2.5". A
        // null object also reaches that branch, and its toString call throws.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer)
            editor.putInt(key, (int) object);
        else if (object instanceof Boolean)
            editor.putBoolean(key, (boolean) object);
        else if (object instanceof Float)
            editor.putFloat(key, (float) object);
        else if (object instanceof Long)
            editor.putLong(key, (long) object);
        else//否则使用该存储方式
            editor.putString(key, object.toString());
        // commit blocks until the write is saved, so a read made right after this call sees the
        // value.
        editor.commit();
    }


    /**
     * Serializes object with Java serialization, Base64-encodes the bytes and stores the text
     * under key. Returns true after the commit. Returns false when serialization throws an
     * IOException, for example NotSerializableException for a class that does not implement
     * Serializable.
     */
    public static boolean setObject(@OrientationMode int type, Context context, String key, Object object) {
        setType(type);
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        //将对象放到OutputStream中
        //将对象转换成byte数组，并将其进行base64编码
        //将编码后的字符串推入SharedPreferences中保存
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            // Base64.DEFAULT inserts line breaks, and getObject decodes with the same flag, so the
            // text round-trips.
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, objectVal);
            editor.commit();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // If a close throws, the false returned here replaces the true from the try block,
            // even though the value was already committed.
            try {
                if (baos != null)
                    baos.close();
                if (oos != null)
                    oos.close();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Removes key only when it is present, so nothing is committed when there is nothing to
     * delete.
     */
    public static void remove(@OrientationMode int type, Context context, String key) {
        setType(type);
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        if (sp.contains(key)) {
            sp.edit().remove(key).commit();
        }
    }


    /**
     * Reverses setObject by decoding the Base64 text and deserializing it. Returns null when the
     * key is absent, or when reading fails with an IOException or an unknown class. Callers cast
     * the result to the class they stored.
     */
    public static Object getObject(@OrientationMode int type, Context context, String key) {
        setType(type);
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        Object object = null;
        //有对象存储
        if (sp.contains(key)) {
            String objectVal = sp.getString(key, null);
            byte[] objectBuffer = Base64.decode(objectVal, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(objectBuffer);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(bais);
                object = ois.readObject();
                return object;
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }finally {
                try {
                    if (bais != null)
                        bais.close();
                    if (ois != null)
                        ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return object;
    }

    //通过key获取存储的数据
    private static <T> T getValue(String key, Class<T> clazz, SharedPreferences sp) {
        if (clazz == Integer.class)
            return (T) (Integer) sp.getInt(key, 0);
        else if (clazz == String.class) {
            return (T) sp.getString(key, "");
        } else if (clazz == Boolean.class)
            return (T) (Boolean) sp.getBoolean(key, false);
        else if (clazz == Long.class)
            return (T) (Long) sp.getLong(key, 0);
        else if (clazz == Float.class)
            return (T) (Float) sp.getFloat(key, 0);
        return null;
    }

    /**
     * Decodes the same way as getObject, but inside a FutureTask run on the calling thread. It
     * takes no category, so it reads whichever file SP_NAME last named, or "other" if no call has
     * set it yet. Returns null when the key is missing or the task fails.
     */
    public static Object getObjectTest(Context context, String key) {
        long[] startTime = new long[1];
        System.currentTimeMillis();
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        FutureTask<Object> task = null;
        if (sp.contains(key)) {
            // The anonymous Callable uses sp and key, which must stay effectively final for this
            // capture.
            task = new FutureTask<Object>(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    Object object = null;
                    //有对象存储
                    String objectVal = sp.getString(key, null);
                    byte[] objectBuffer = Base64.decode(objectVal, Base64.DEFAULT);
                    ByteArrayInputStream bais = new ByteArrayInputStream(objectBuffer);
                    ObjectInputStream ois = null;
                    try {
                        ois = new ObjectInputStream(bais);
                        startTime[0] = System.currentTimeMillis();
                        object = ois.readObject();
                        return object;
                    } catch (StreamCorruptedException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (bais != null)
                                bais.close();
                            if (ois != null)
                                ois.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return object;
                }
            });
        }
        Object o = null;
        if (task != null){
            // run the task so that get() does not wait forever
            task.run();
            try {
                // Anything that call does not catch itself, such as an exception from
                // Base64.decode, arrives here wrapped in ExecutionException and leaves o null.
                o = task.get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }
        return o;
    }
}
