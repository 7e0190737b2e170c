package net.cyvitia.yylefu.util;

import android.content.Context;

import net.cyvitia.yylefu.mvp.bean.base.LoginBean;

/**
 * 登录信息，整个 LoginBean 存在 SPUtils 里
 */
public class AccountUtil {

    public static void saveAccount(Context context, LoginBean bean) {
        SPUtils.setObject(SPUtils.Account, context, SPUtils.key_account, bean);
    }

    // 未登录时为 null
    public static LoginBean getAccount(Context context) {
        return (LoginBean) SPUtils.getObject(SPUtils.Account, context, SPUtils.key_account);
    }

    public static boolean isLogin(Context context) {
        return !getToken(context).equals("");
    }

    public static void clearLogin(Context context) {
        SPUtils.remove(SPUtils.Account, context, SPUtils.key_account);
    }

    // 用户 id
    public static String getOponId(Context context) {
        LoginBean.DataBean data = getData(context);
        return data == null ? "" : data.id;
    }

    // 未登录时为 ""
    public static String getToken(Context context) {
        LoginBean.DataBean data = getData(context);
        return data == null || data.token == null ? "" : data.token;
    }

    // 用户名即手机号
    public static String getUserName(Context context) {
        LoginBean.DataBean data = getData(context);
        return data == null ? "" : data.username;
    }

    public static String getRealName(Context context) {
        LoginBean.DataBean data = getData(context);
        return data == null ? "" : data.realname;
    }

    public static String getHeadImage(Context context) {
        LoginBean.DataBean data = getData(context);
        return data == null ? "" : data.headimageaddr;
    }

    public static void setName(Context context, String name) {
        LoginBean bean = getAccount(context);
        bean.data.realname = name;
        saveAccount(context, bean);
    }

    public static void setHeadImage(Context context, String headImage) {
        LoginBean bean = getAccount(context);
        bean.data.headimageaddr = headImage;
        saveAccount(context, bean);
    }

    public static void setSex(Context context, int sex) {
        LoginBean bean = getAccount(context);
        bean.data.sex = sex;
        saveAccount(context, bean);
    }

    public static void setBirthday(Context context, String birthday) {
        LoginBean bean = getAccount(context);
        bean.data.birthday = birthday;
        saveAccount(context, bean);
    }

    private static LoginBean.DataBean getData(Context context) {
        LoginBean bean = getAccount(context);
        return bean == null ? null : bean.data;
    }
}
