/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.modelpay.PayResp), kept off the build as a billing
 * service (see WXAPIFactory). The pay result handed to the app's IWXAPIEventHandler.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

    public PayResp() {
    }

    @Override
    public int getType() {
        return ConstantsAPI.COMMAND_PAY_BY_WX;
    }
}
