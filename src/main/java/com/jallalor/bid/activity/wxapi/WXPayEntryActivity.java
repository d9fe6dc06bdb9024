/*
 * Receives WeChat payment results. The SDK API created in initView is handed the launching intent,
 * and onNewIntent hands it any later intent; the API reports each result to onResp. Success,
 * general error and user cancel each broadcast the code and close the screen, and success also
 * opens the payment-success screen when a repay record is stored. Any other code leaves the
 * activity open.
 */
package com.jallalor.bid.activity.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jallalor.bid.activity.common.CommonPaySuccessActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 开发者需实现微信终端与第三方App的交互回调，通过微信发送请求、第三方App接收请求并响应。响应完成后切回第三方App界面。
 * <p>
 * 因此第三方App需要在项目的包名目录下新建wxapi文件夹
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;

    @Override
    public void initView(Bundle savedInstanceState) {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest intent before that intent is
        // handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        int errCode = resp.errCode;
        Log.i("=======", "=======errCode=" + errCode);
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            SendBroadCast(errCode);
            if (SharedFileUtils.getRepayBean() != null) {
                CommonPaySuccessActivity.launch(activity, SharedFileUtils.getRepayBean());
            }
            finish();
        } else if (errCode == BaseResp.ErrCode.ERR_COMM) {
            SendBroadCast(errCode);
            finish();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            SendBroadCast(errCode);
            finish();
        }
    }

    /**
     * Receivers must register for this exact action string; the result code travels in the "Code"
     * extra.
     */
    private void SendBroadCast(int code) {
        Intent it = new Intent("com.jpt.mds.fragment.RequestBroadcast");
        it.putExtra("Code", code);
        sendBroadcast(it);
    }
}
