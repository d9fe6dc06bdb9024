// Stand-in for the WeChat open SDK's request base (com.tencent.mm.opensdk.modelbase.BaseReq); the
// served SDK lacks IWXAPI.isWXAppSupportAPI, which the app calls, so the pay path uses this stand-in.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;
}
