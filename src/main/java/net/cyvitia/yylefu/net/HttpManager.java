/*
 * Sends the app's HTTP requests through OkHttpUtils: query-string GETs, signed JSON POSTs,
 * multipart file uploads and plain downloads. Each method gets its endpoint from getUrl(type),
 * inherited from HttpConstants, adds its parameters, tags the request and passes the response to
 * the given callback. The JSON and hotel-comment paths sign with an uppercase MD5 built from the
 * public key, the private key and the current timestamp.
 */
package net.cyvitia.yylefu.net;

import java.io.File;
import java.util.Iterator;

import net.cyvitia.library.okhttputils.OkHttpUtils;
import net.cyvitia.library.okhttputils.builder.GetBuilder;
import net.cyvitia.library.okhttputils.builder.PostFormBuilder;
import net.cyvitia.library.okhttputils.builder.PostStringBuilder;
import net.cyvitia.library.okhttputils.callback.Callback;
import net.cyvitia.library.okhttputils.callback.FileCallBack;
import net.cyvitia.library.util.NdLog;
import net.cyvitia.yylefu.App;
import net.cyvitia.yylefu.util.AccountUtil;
import net.cyvitia.yylefu.util.MD5Util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager extends HttpConstants {

    /**
     * Every key of pars becomes a query parameter through optString, so nested values are sent as
     * their string form. commandStr is not used here, and a null pars sends the bare URL.
     */
    public static void get(Object tag, int type, String commandStr, JSONObject pars, final Callback callback) {

        GetBuilder builder = OkHttpUtils.get().url(getUrl(type));
        if (pars != null) {
            Iterator<String> it = pars.keys();

            while (it.hasNext()) {
                String key = it.next();
                String val = pars.optString(key);
                builder.addParams(key, val);
            }
        }
        // Connect, read and write timeouts are each 10000 ms.
        builder
                .tag(tag)
                .build()
                .connTimeOut(10000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(callback);
    }

    public static void post(Object tag, int type, String commandStr, Object pars, final Callback callback) {

        PostStringBuilder builder = OkHttpUtils.postString().url(getUrl(type));
        long nowTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pubkey", getPubkey());
            jsonObject.put("source", "android");
            jsonObject.put("timestamp", nowTime);
            jsonObject.put("command", commandStr);
            // With a null pars the method returns before the body, header or execute step, so the
            // callback is never called.
            if (pars == null) {
                return;
            }
            jsonObject.put("data", pars);
            // For example, data printing as {"a":"x\/y z"} is signed as {"a":"xyz"}, while the
            // body keeps the unstripped data.
            String temp = pars.toString().replaceAll(" ", "").replaceAll("/", "").replaceAll("\\\\", ""); //加密串中的java对象要去除转义符
            StringBuilder stringBuilder = new StringBuilder();
            // The Authorization hash covers source, keys, timestamp, command and stripped data in
            // exactly this order.
            stringBuilder.append("android").append(getPubkey()).append(getPrivateKey()).append(nowTime).append(commandStr).append(temp);
            builder.addHeader("Authorization", MD5Util.getMD5String(stringBuilder.toString()).toUpperCase());
            builder.content(jsonObject.toString());
            NdLog.e(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If a step above threw, the request is still sent with whatever was set before the
        // exception.
        builder
                .tag(tag)
                .build()
                .connTimeOut(10000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(callback);
    }

    /**
     * Sends the File found under "file" in pars as form field "file", named by pars' "fileName",
     * plus customerid from AccountUtil. typeKey is not used.
     */
    public static void postFile(Object tag, int type, String typeKey, JSONObject pars, final Callback callback) {

        PostFormBuilder build = OkHttpUtils.post().url(getUrl(type)).tag(tag);
        long nowTime = System.currentTimeMillis();
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getPubkey()).append(getPrivateKey()).append(nowTime);
            MD5Util.getMD5String(stringBuilder.toString()).toUpperCase();
            // A "file" value that is not a File throws ClassCastException, which is logged, and
            // the request still goes out.
            build.addFile("file", pars.optString("fileName"), (File) pars.opt("file"));
            build.addParams("customerid", AccountUtil.getOponId(App.getInstance()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        build.build()
                .connTimeOut(10000L)
                .readTimeOut(10000L)
                .writeTimeOut(10000L)
                .execute(callback);
    }

    /**
     * Uploads every file in pars as file0, file1 and so on. It also sends action=typeKey and para,
     * a JSON object holding hotelid, a fixed cityid of "1", pubkey, source, timestamp and sign.
     */
    public static void postFilesOfHotelComment(Object tag, int type, String typeKey, JSONArray pars, String hotelid, final Callback callback) {
        PostFormBuilder build = OkHttpUtils.post().url(getUrl(type)).tag(tag);
        JSONObject jsonObject = new JSONObject();
        long nowTime = System.currentTimeMillis();

        try {
            jsonObject.put("hotelid", hotelid);
            jsonObject.put("cityid", "1");
            jsonObject.put("pubkey", getPubkey());
            jsonObject.put("source", "android");
            jsonObject.put("timestamp", nowTime);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getPubkey()).append(getPrivateKey()).append(nowTime);
            // Unlike post, the sign covers only the keys and the timestamp, not a command or data.
            String signString = MD5Util.getMD5String(stringBuilder.toString()).toUpperCase();
            jsonObject.put("sign", signString);

            for (int i = 0; i < pars.length(); i++) {
                // A bad element is skipped but its index is still used, so the field names can
                // have gaps, e.g. file0 and file2.
                try {
                    JSONObject p = pars.getJSONObject(i);
                    build.addFile("file" + i, p.getString("fileName"), (File) p.get("file"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            build.addParams("action", typeKey);
            build.addParams("para", jsonObject.toString());

        } catch (
                Exception e
                )

        {
            e.printStackTrace();
        }

        // No timeouts are set here, so the library defaults apply.
        build.build().execute(callback);
    }


    /**
     * Fetches a full URL directly, without getUrl or signing.
     */
    public static void downloadFile(Object tag, String url, final FileCallBack callBack) {
        OkHttpUtils.get().tag(tag).url(url).build().execute(callBack);
    }
}
