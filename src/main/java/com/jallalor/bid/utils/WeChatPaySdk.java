/*
 * Sends WeChat Pay requests through one shared IWXAPI: the lazily built instance registers its app
 * id once, and payRequest copies server-issued order data into a PayReq and hands it to the WeChat
 * app. The holder class loads on the first getInstance call, so construction, and the application
 * context lookup it needs, happen then rather than at class load.
 */
package com.jallalor.bid.utils;

import android.widget.Toast;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付工具类
 */

public class WeChatPaySdk {

    private IWXAPI api;

    private static class WeChatPayHolder {
        static final WeChatPaySdk INSTANCE = new WeChatPaySdk();
    }

    /**
     * Thread-safe without locks because the JVM initialises WeChatPayHolder at most once.
     */
    public static WeChatPaySdk getInstance() {
        return WeChatPayHolder.INSTANCE;
    }

    private WeChatPaySdk() {
        //注册微信APPID
        RegisterWX("WECHAT_APP_ID_PLACEHOLDER");
    }


    /**
     * 注册微信APPID
     */
    private void RegisterWX(String appId) {
        api = WXAPIFactory.createWXAPI(JBTApplication.getAppContext(), appId, false);
        api.registerApp(appId);
    }

    /**
     * 调用微信支付
     *
     * @param parent 微信支付订单信息
     */
    public void payRequest(WeiXinPayMaintainOrderFormParent parent) {
        // Stops with a toast when WeChat is missing or too old, so sendReq is never called on a
        // client that cannot take it.
        if (!api.isWXAppInstalled() || !api.isWXAppSupportAPI()) {
            Toast.makeText(JBTApplication.getAppContext(), JBTApplication.getAppContext().getString(R.string.weixin_unexit), Toast.LENGTH_SHORT).show();
            return;
        }
        // parent.getData() must be non-null; every field, the server's sign included, is copied
        // unchanged.
        PayReq req = new PayReq();
        req.appId = parent.getData().getAppid();
        req.partnerId = parent.getData().getPartnerid();
        req.prepayId = parent.getData().getPrepayid();
        req.nonceStr = parent.getData().getNoncestr();
        req.timeStamp = parent.getData().getTimestamp();
        req.packageValue = parent.getData().getAppPackage();
        req.sign = parent.getData().getSign();
        api.sendReq(req);
    }


}
