/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, which no Maven registry serves.
 * Billing stand-in: no payment is made, payV2 answers unpaid (resultStatus "6001", cancelled by the user).
 * Only a test can make one payment succeed: succeedNextPayment() makes the next payV2 alone answer "9000",
 * after sending the merchant's server the asynchronous notification Alipay sends on a paid order (a form POST
 * to the order string's notify_url with out_trade_no, total_amount and trade_status=TRADE_SUCCESS);
 * nothing in the app calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PayTask {

    private static final AtomicBoolean succeedNext = new AtomicBoolean(false);

    public PayTask(Activity activity) {
    }

    /**
     * 测试用：只让下一次支付成功
     */
    public static void succeedNextPayment() {
        succeedNext.set(true);
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (succeedNext.getAndSet(false)) {
            notifyMerchant(orderInfo);
            result.put("resultStatus", "9000");
            result.put("result", "");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }

    // 支付成功的异步通知：按订单串里的 notify_url 发给商户的服务器
    private static void notifyMerchant(String orderInfo) {
        try {
            Map<String, String> order = new HashMap<>();
            for (String pair : orderInfo.split("&")) {
                int i = pair.indexOf('=');
                order.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
            JSONObject biz = new JSONObject(order.get("biz_content"));
            String form = "out_trade_no=" + URLEncoder.encode(biz.getString("out_trade_no"), "UTF-8")
                    + "&total_amount=" + URLEncoder.encode(biz.getString("total_amount"), "UTF-8")
                    + "&trade_status=TRADE_SUCCESS";
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
