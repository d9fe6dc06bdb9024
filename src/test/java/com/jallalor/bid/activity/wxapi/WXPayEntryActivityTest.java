/*
 * Drives the payment result activity through Robolectric. Each test builds the entry activity and
 * hands it a PayResp through onResp. It then reads back the latest result broadcast from the
 * shadow application and checks which screen, if any, was started next. The paid case stores a
 * repay bean through SharedFileUtils before the activity is built, and its order number is then
 * expected on the success screen.
 */
package com.jallalor.bid.activity.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.common.CommonPaySuccessActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.test.AppTestCase;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** WeChat's pay answer is broadcast; a paid order opens the pay-success screen. */
@Config(application = CLYApplication.class)
public class WXPayEntryActivityTest extends AppTestCase {

    /**
     * Runs before every test, so each test starts from StartSteps.freshProcess rather than from
     * what an earlier test left behind.
     */
    @org.junit.Before
    public void freshProcess() throws Exception {
        com.jallalor.bid.activity.StartSteps.freshProcess();
    }

    /**
     * Scans sent broadcasts from newest to oldest and returns the Code extra of the latest one
     * with the RequestBroadcast action. It returns 99 when no such broadcast exists or the extra
     * is absent, so an assertion expecting a real error code then fails.
     */
    private static int broadcastCode(Application app) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Walking backwards picks the most recent match when several results were broadcast.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("com.jpt.mds.fragment.RequestBroadcast".equals(sent.get(i).getAction())) {
                return sent.get(i).getIntExtra("Code", 99);
            }
        }
        return 99;
    }

    @Test
    public void paidOrderIsBroadcastAndOpensPaySuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OrderPriceResponse.RepayBean repay = new OrderPriceResponse.RepayBean();
        repay.setOrderNum("W20261214001");
        repay.setPrice("25.00");
        repay.setPayWay("微信支付");
        repay.setServiceModule(3008);
        // Stored before the activity is built, so the success path has an order to show; its
        // number is checked on the success screen below.
        SharedFileUtils.setRepayBean(repay);

        // setup() takes the activity through create, start and resume, so onResp reaches a live
        // activity as the SDK callback would.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        entry.onResp(resp);

        assertEquals(BaseResp.ErrCode.ERR_OK, broadcastCode(app));
        // The intent the entry activity started must target CommonPaySuccessActivity.
        Intent success = StartSteps.next(entry);
        assertEquals(CommonPaySuccessActivity.class.getName(), success.getComponent().getClassName());
        // Opening that intent as a real activity checks that the stored order number reaches the
        // screen's texts.
        CommonPaySuccessActivity screen = StartSteps.open(success);
        assertTrue(StartSteps.texts(screen.getWindow().getDecorView()).contains("W20261214001"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelledPayIsBroadcastAndClosesOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, broadcastCode(app));
        // A cancelled payment starts no activity, yet the entry screen still finishes.
        assertEquals(null, shadowOf(entry).getNextStartedActivity());
        assertTrue(entry.isFinishing());
    }
}
