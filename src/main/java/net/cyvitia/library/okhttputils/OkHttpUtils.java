package net.cyvitia.library.okhttputils;

import net.cyvitia.library.okhttputils.builder.GetBuilder;
import net.cyvitia.library.okhttputils.builder.PostFormBuilder;
import net.cyvitia.library.okhttputils.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

/**
 * 网络请求入口，所有请求共用一个 OkHttpClient
 */
public class OkHttpUtils {
    private static OkHttpClient sClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
