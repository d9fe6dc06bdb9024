/*
 * Opens the pay screen for order BO2026120001 in bid mode. It waits for the price loaded from the
 * server to appear on the pay button, then taps it. The demo Alipay path ends in a "支付失败" toast.
 * The server log must show the aliPay order-string request, and the first bidOrders row must keep
 * payState "0".
 */
package com.jallalor.bid.activity.common.pay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class CommonPayActivityTest extends AppTestCase {

    /** The pay screen shows the order's price; Alipay is asked for an order string and the payment host answers unpaid. */
    @Test
    public void showsThePriceAndPaysWithAlipay() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        Intent intent = new Intent().putExtra("orderNum", "BO2026120001").putExtra("actionCode", CommonPayActivity.ACTION_CODE_BID);
        final CommonPayActivity a = Robolectric.buildActivity(CommonPayActivity.class, intent).setup().get();
        final Button pay = (Button) a.findViewById(R.id.bnPayPrice);
        // The price arrives asynchronously; tapping before it shows would pay against an unloaded
        // order.
        waitUntil(() -> pay.getText().toString().contains("380.00"));
        click(pay);
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(BackendServer.state().log().toString().contains("ims.bid.order.user.aliPay"));
        // The first row of bidOrders is taken to be this order; "0" means it stayed unpaid.
        assertEquals("0", BackendServer.state().table("bidOrders").get(0).get("payState").getAsString());
    }
}
