/*
 * Caches login details and a list JSON string in one process-wide instance backed by two private
 * SharedPreferences files. get() creates the instance lazily, and its constructor calls reload(),
 * so the name, password, token and BLE MAC fields start from the PREFS_NAME file; save() writes
 * the same four keys back. The list string lives in PREFS_LIST_NAME and moves only through
 * reloadList(), setListJson() and saveList(), so callers must reload or set it before reading it.
 */
package net.cyvitia.yylefu.util;

import android.content.Context;
import android.content.SharedPreferences;

import net.cyvitia.yylefu.App;

public class SpState {
    private static SpState state;
    public static final String LIST       = "listJson";
    // 用户名与密码
    public static final String PREFS_NAME = "com.yylf.login.name";
    public static final String PREFS_LIST_NAME = "com.yylf.vipmemrial.listjson";
    /**
     * 用户登录
     */
    public static final String USER_NAME = "user-name";
    public static final String USER_PWD = "user-pwd";
    public static final String TOKEN="token";
    public static final String BLE_MAC = "ble_mac";


    private String user_name;
    private String user_pwd;
    private String token;
    private String ble_mac;
    private String listJson;
    private String card;
    private String menu;
    private String adviser;
    private String area;
    private String hobby;
    private String maindate;
    private String nation;
    private String politics;
    private String professional;
    private String signup;

    private SpState() {
        reload();
    }

    /**
     * Returns the same instance on every call after the first; the first call performs the disk
     * read in reload().
     */
    public static SpState get() {
        if (state == null) {
            state = new SpState();
        }
        return state;
    }

    /**
     * commit() writes synchronously and returns true only when the change reached storage.
     */
    public boolean save() {
        SharedPreferences prefs = App.getInstance().getSharedPreferences(SpState.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SpState.USER_NAME, user_name);
        editor.putString(SpState.USER_PWD, user_pwd);
        editor.putString(SpState.TOKEN,token);
        editor.putString(SpState.BLE_MAC,ble_mac);

        return editor.commit();
    }

    public void reload() {
        SharedPreferences prefs = App.getInstance().getSharedPreferences(SpState.PREFS_NAME, Context.MODE_PRIVATE);
        // Missing keys come back as empty strings, so after reload() these four fields are never
        // null.
        user_name = prefs.getString(SpState.USER_NAME, "");
        user_pwd = prefs.getString(SpState.USER_PWD, "");
        token = prefs.getString(SpState.TOKEN, "");
        ble_mac = prefs.getString(SpState.BLE_MAC, "");
    }


    /**
     * Removes every key in the login file but leaves the in-memory fields unchanged; call reload()
     * afterwards to see the empty values.
     */
    public boolean clear() {
        SharedPreferences prefs = App.getInstance().getSharedPreferences(SpState.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return editor.clear().commit();
    }

    public void reloadList() {
        SharedPreferences prefs = App.getInstance().getSharedPreferences(SpState.PREFS_LIST_NAME, Context.MODE_PRIVATE);

        // Until this runs, listJson is null, because the constructor only reloads the login file.
        this.listJson = prefs.getString(SpState.LIST, "");
    }

    /**
     * Like clear(), this empties only storage; the cached listJson keeps its value.
     */
    public boolean clearList() {
        SharedPreferences prefs = App.getInstance().getSharedPreferences(SpState.PREFS_LIST_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        return editor.clear().commit();
    }

    public boolean saveList() {
        SharedPreferences prefs = App.getInstance().getSharedPreferences(SpState.PREFS_LIST_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SpState.LIST, listJson);
        return editor.commit();
    }

    /**
     * Changes only memory; saveList() is needed to persist the value.
     */
    public void setListJson(String listJson) {
        this.listJson = listJson;
    }

    public String getListJson() {
        return listJson;
    }

    public static final String PROFESSTIONAL="professional";

    public static final String MENU="menu";


    public static final String NATION="nation";

    public static final String POLITICS="politics";
    public static final String AREA = "area";
    public static final String HOBBY = "hobby";
    public static final String SIGNUP = "signup";
    public static final String ADVISER = "adviser";
    public static final String MAINDATE = "maindate";


    public static final String List_NATION="com.yylf.nation";

    public static final String List_POLITICS="com.yylf.politics";
    public static final String List_PROFESSTIONAL = "com.yylf.professional";
    public static final String List_AREA = "com.yylf.area";
    public static final String List_HOBBY = "com.yylf.hobby";
    public static final String List_SIGNUP = "com.yylf.signup";
    public static final String List_ADVISER = "com.yylf.adviser";
    public static final String List_MAINDATE = "com.yylf.maindate";
    public static final String List_MENU = "com.yylf.menu";

    public static final String List_CARD = "com.yylf.card";
}
