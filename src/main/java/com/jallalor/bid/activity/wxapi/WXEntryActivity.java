/*
 * Receives WeChat SDK requests and responses through the Umeng WXCallbackActivity base class; each
 * override passes the call to the superclass, and onReq and onResp also log that a call arrived.
 */
package com.jallalor.bid.activity.wxapi;

import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {


    @Override
    public void onReq(BaseReq req) {
        super.onReq(req);
        Log.i("===", "=======onReq========");
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    public void onResp(BaseResp resp) {
        super.onResp(resp);
        Log.i("===", "=======resp========");
    }
}
