/*
 * Seeds a fixed-price order on the server, installs the WeChat package on the platform, and opens
 * the order confirm screen with a record and shop model. Paying opens a chooser that shows the
 * shop's price. Choosing WeChat closes the chooser, and the pay request is answered with an intent
 * to the app's pay entry activity. Building that activity from the intent gives an unpaid result,
 * which must leave the confirm screen open and the seeded order without a paidTo field.
 */
package com.jallalor.bid.activity.service.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.wxapi.WXPayEntryActivity;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The pay chooser (PayPopupWindowHelper) of a fixed-price order: WeChat is asked, the payment ends unpaid. */
public class BiddingOrderConfirmPayTest extends AppTestCase {

    @Test
    public void weChatChoiceEndsUnpaid() throws Exception {
        RepairTestSupport.signIn();
        JsonObject fixed = new Gson().fromJson("{\"id\":\"901\",\"order_num\":\"SF901\",\"username\":\"demo_user\","
                + "\"state\":\"1\",\"isThePrice\":1,\"city\":\"北京市\",\"price\":\"300\",\"description\":\"刹车异响\"}",
                JsonObject.class);
        // The row is added to fixedBids by reference, so a paidTo field written into that row
        // would show on this same object.
        BackendServer.state().table("fixedBids").add(fixed);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The package is installed before the screen opens, so any check for the app during the
        // flow finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);

        // as RepairBiddingShopsPartRecordActivity opens it for the shop that took the order
        BiddingRecordModel record = new Gson().fromJson("{\"id\":\"901\",\"order_num\":\"SF901\",\"price\":\"300\","
                + "\"vehicle_info\":\"大众 朗逸\",\"isThePrice\":1}", BiddingRecordModel.class);
        // The shop's price of 300, not its original_price of 350, is the amount the chooser must
        // show.
        GoldTechnicianModel shop = new Gson().fromJson("{\"id\":\"1001\",\"business_id\":\"1001\",\"bid_id\":\"SF901-1001\","
                + "\"bid_state\":\"1\",\"price\":\"300\",\"original_price\":\"350\",\"discount_type\":\"0\","
                + "\"company\":\"金牌汽修(朝阳店)\",\"gps\":\"116.462,39.914\"}", GoldTechnicianModel.class);
        BiddingOrderConfirmActivity confirm = Robolectric.buildActivity(BiddingOrderConfirmActivity.class,
                new Intent().putExtra("BiddingRecordModel", record).putExtra("GoldTechnicianModel", shop)).setup().get();

        click(confirm.findViewById(R.id.tvPay));
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The amount is followed by four spaces and the money unit string, so the expected text is
        // built the same way.
        assertEquals("300    " + confirm.getString(R.string.unit_money),
                ((TextView) chooser.getContentView().findViewById(R.id.payMoneyPopup)).getText().toString());
        click(chooser.getContentView().findViewById(R.id.wechatMoney));
        assertFalse(chooser.isShowing());

        // WeChat (its stand-in) answers the pay request by opening the app's pay entry: unpaid
        final Intent[] answer = new Intent[1];
        // The one-element array lets the lambda both poll and keep the started intent, since a
        // lambda cannot assign a local variable.
        waitUntil(() -> (answer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(WXPayEntryActivity.class.getName(), answer[0].getComponent().getClassName());
        // The prepay id is prepay- followed by the shop's bid_id SF901-1001, which ties the
        // request to this order and this shop.
        assertEquals("prepay-SF901-1001", answer[0].getStringExtra("_wxapi_payresp_prepayid"));
        Robolectric.buildActivity(WXPayEntryActivity.class, answer[0]).setup();
        // The pay entry's failure toast shows that the unpaid result was handled.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(confirm.isFinishing());
        assertFalse(fixed.has("paidTo"));
    }
}
