/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.constants.ConstantsAPI), kept off the build as a
 * billing service (see PayReq / WXAPIFactory).
 */
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    /** 微信支付 */
    int COMMAND_PAY_BY_WX = 5;
}
