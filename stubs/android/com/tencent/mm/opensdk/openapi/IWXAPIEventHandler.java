/*
 * Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk.openapi.IWXAPIEventHandler), kept off the build as a
 * billing service (see WXAPIFactory). For the wxapi.WXPayEntryActivity that receives WeChat pay results.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {

    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
