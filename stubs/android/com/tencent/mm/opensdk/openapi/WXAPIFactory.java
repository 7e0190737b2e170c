/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi.WXAPIFactory). The SDK is served on Maven
 * Central, but WeChat pay is a billing service, so it gets this stand-in that answers unpaid: there is no WeChat
 * here, sendReq returns false and no response ever arrives.
 * Only a test can make one payment succeed: succeedNextPayment() makes the next PayReq alone succeed, the way
 * WeChat reports it: it starts the app's <package>.wxapi.WXPayEntryActivity, whose handleIntent then gives a
 * PayResp with errCode 0 to its IWXAPIEventHandler. Nothing in the app calls succeedNextPayment().
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.concurrent.atomic.AtomicBoolean;

public class WXAPIFactory {

    private static final String KEY_COMMAND_TYPE = "_wxapi_command_type";
    private static final String KEY_ERR_CODE = "_wxapi_baseresp_errcode";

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
}
