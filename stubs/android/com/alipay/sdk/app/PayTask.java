/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, which no Maven registry serves.
 * Billing stand-in: no payment is made, payV2 answers unpaid (resultStatus "6001", cancelled by the user).
 * Only a test can make one payment succeed: succeedNextPayment() makes the next payV2 alone answer "9000";
 * nothing in the app calls it.
 */
package com.alipay.sdk.app;

import android.app.Activity;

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
}
