/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi.WXAPIFactory). The SDK is served on Maven
 * Central, but WeChat pay is a billing service, so it gets this stand-in that answers unpaid: there is no WeChat
 * here, sendReq returns false and no response ever arrives.
 * Only a test can make one payment succeed: succeedNextPayment() makes the next PayReq alone succeed, the way
 * WeChat reports it: it starts the app's <package>.wxapi.WXPayEntryActivity, whose handleIntent then gives a
 * PayResp with errCode 0 to its IWXAPIEventHandler. Before that the merchant's server is told, as WeChat pay tells
 * it: a pay-result notification (XML, result_code SUCCESS) posted to the merchant's notify url. WeChat pay's server,
 * which keeps each unified order's notify_url and out_trade_no, isn't here: the notification goes to this app's
 * backend and names the order by its prepay id. Nothing in the app calls succeedNextPayment().
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

public class WXAPIFactory {

    private static final String KEY_COMMAND_TYPE = "_wxapi_command_type";
    private static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";
    // 商户（本应用的后台）接收支付结果通知的地址
    private static final String NOTIFY_URL = "http://cms.mall.example:95/api/v2/recharge/wechatpay/notify";

    private static final AtomicBoolean succeedNext = new AtomicBoolean(false);

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context, appId);
    }

    /**
     * 测试用：只让下一次微信支付成功
     */
    public static void succeedNextPayment() {
        succeedNext.set(true);
    }

    private static class WXApi implements IWXAPI {

        private Context context;
        private String appId;

        WXApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq) || !succeedNext.getAndSet(false)) {
                // 没有微信，请求发不出去
                return false;
            }
            notifyMerchant((PayReq) req);
            // 支付成功：像微信一样打开应用的WXPayEntryActivity送回结果
            String packageName = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName(packageName, packageName + ".wxapi.WXPayEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
            intent.putExtra(KEY_ERR_CODE, 0);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent.getIntExtra(KEY_COMMAND_TYPE, 0) != ConstantsAPI.COMMAND_PAY_BY_WX) {
                return false;
            }
            PayResp resp = new PayResp();
            resp.errCode = intent.getIntExtra(KEY_ERR_CODE, -1);
            handler.onResp(resp);
            return true;
        }
    }

    // 支付结果通知：XML 发到商户的通知地址
    private static void notifyMerchant(PayReq req) {
        try {
            String xml = "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code><appid>" + req.appId
                    + "</appid><mch_id>" + req.partnerId + "</mch_id><prepay_id>" + req.prepayId + "</prepay_id></xml>";
            HttpURLConnection connection = (HttpURLConnection) new URL(NOTIFY_URL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(xml.getBytes("UTF-8"));
            out.close();
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
