/*
 * Receives JPush broadcasts and acts on each intent action. Registration id, custom messages,
 * received notifications and connection changes are only logged. A tapped notification opens a
 * screen chosen by the "action" number in its extra JSON, which must also carry a "param" object:
 * 2 opens a web page, 3 and 4 open WebLogicActivity with a bean holding only an id, and 5 rebuilds
 * a JifenMallBean.ECGoodsList item for the goods detail or login screen. Every exception in
 * onReceive is swallowed, so a malformed push ends silently.
 */
package net.cyvitia.yylefu.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Iterator;

import cn.jpush.android.api.JPushInterface;
import net.cyvitia.yylefu.mvp.bean.ActivityBean;
import net.cyvitia.yylefu.mvp.bean.CoursePlanBean;
import net.cyvitia.yylefu.mvp.bean.JiFen.JifenMallBean;
import net.cyvitia.yylefu.mvp.ui.LoginActivity;
import net.cyvitia.yylefu.mvp.ui.WebActivity;
import net.cyvitia.yylefu.mvp.ui.WebLogicActivity;
import net.cyvitia.yylefu.mvp.ui.jifen.GoodDetailActivity;
import net.cyvitia.yylefu.util.AccountUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // bundle is used without a null check, so missing extras cause a NullPointerException
            // that the outer empty catch drops.
            Bundle bundle = intent.getExtras();
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                Logger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Logger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Logger.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // optInt gives 0 for a missing or non-numeric action, which matches no case
                    // and opens nothing. getJSONObject throws if "param" is absent, so even that
                    // case needs it or it falls to the JSONException catch.
                    int action = jsonObject.optInt("action");
                    JSONObject param = jsonObject.getJSONObject("param");
                    switch (action) {
                        case 2:
                            String url = param.optString("url");
                            // The page title comes from the notification itself, not from param.
                            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                            WebActivity.actionWebActivityPush(context, title, url);
                            Log.i(TAG, url);
                            break;
                        case 3:
                            // Only id is filled in, and this partial bean is what the target
                            // screen receives; case 4 does the same with an ActivityBean entry and
                            // an extra argument of 1.
                            CoursePlanBean.DataEntity.ListEntity bean = new CoursePlanBean.DataEntity.ListEntity();
                            bean.id = param.optString("id");
                            WebLogicActivity.actionWebLogicActivity(context, "kecheng", 0, 0, bean);
                            break;
                        case 4:
                            ActivityBean.DataEntity.ActivityEntity.ListEntity bean1 = new ActivityBean.DataEntity.ActivityEntity.ListEntity();
                            bean1.id = param.optString("id");
                            WebLogicActivity.actionWebLogicActivity(context, "huodong", 0, 0, bean1, 1);
                            break;
                        case 5:
                            JifenMallBean.ECGoodsList info = new JifenMallBean.ECGoodsList();
                            // Unlike the optString reads above, getString and getInt throw on any
                            // missing or mistyped field, so one absent key means neither the
                            // detail nor the login screen opens.
                            info.ECGoodsID = param.getString("ECGoodsID");
                            info.ECCategoryID = param.getString("ECCategoryID");
                            info.ECName = param.getString("ECName");
                            info.ECIntegral = param.getInt("ECIntegral");
                            info.ECUnit = param.getString("ECUnit");
                            info.ECImgUrl1 = param.getString("ECImgUrl1");
                            info.H5 = param.getString("H5");
                            info.StockNumber = param.getInt("StockNumber");
                            // Login is checked only in this case, and the item is handed over as a
                            // Gson JSON string.
                            if (AccountUtil.isLogin(context)) {
                                GoodDetailActivity.actionGoodDetailActivity(context, new Gson().toJson(info));
                            } else {
                                LoginActivity.actionLoginActivity(context, LoginActivity.TYPE_EVENT);
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                Logger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Logger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one "key:…, value:…" line per extra, reading the notification id as an int and
        // the connection flag as a boolean; other keys use their generic value.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty or missing extra JSON is logged and skipped rather than parsed.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    Logger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // Every line repeats the outer key and shows one inner pair, such as
                        // [action - 2].
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Unparseable JSON adds nothing for this key, and the remaining keys are still
                    // printed.
                    Logger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }


}
