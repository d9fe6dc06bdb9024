/*
 * Starts the pay screen with the extras the maintenance order list passes, taps pay, and checks
 * that the server issued pay parameters for the order but recorded no payment, with the screen
 * left open. maintainOrder scans the server's maintainOrders table for the order's row. A direct
 * server call at the end covers an order number the table does not hold.
 */
package com.jallalor.bid.activity.service.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** Paying a maintenance order by Alipay gets the pay parameters, and the payment ends unpaid. */
public class PayActivityTest extends AppTestCase {

    /**
     * Linear scan by orderNum that returns null when no row matches, so a caller reading the
     * result then fails with a NullPointerException.
     */
    static JsonObject maintainOrder(String orderNum) {
        for (JsonObject o : BackendServer.state().table("maintainOrders")) {
            if (orderNum.equals(o.get("orderNum").getAsString())) return o;
        }
        return null;
    }

    @Test
    public void anAlipayAttemptEndsUnpaid() throws Exception {
        RepairTestSupport.signIn();
        // as the maintenance order list starts it
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("pricePay", "380.00")
                .putExtra("orderNum", "MO2026120001").putExtra("actionCode", PayActivity.ACTION_CODE_MAINTAN_ORDERLIST))
                .setup().get();
        click(pay.findViewById(R.id.bnPayPrice));
        // a late toast of a screen an earlier test class opened may come after it: look through all
        waitUntil(() -> ShadowToast.showedToast("支付失败"));
        JsonObject order = maintainOrder("MO2026120001");
        // tradeNo present but payState absent separates a pay request that was issued from a
        // payment that was finished.
        assertTrue(order.has("tradeNo"));        // the pay parameters were issued
        assertFalse(order.has("payState"));      // but nothing was paid
        assertFalse(pay.isFinishing());
        // No next activity was started, so the failed payment leaves the user on this screen.
        assertEquals(null, shadowOf(pay).getNextStartedActivity());

        // an unknown order gets no pay parameters
        JsonObject r = ims("method", "ims.maintain.alipayPayOrder", "orderNum", "MO0000000000");
        assertEquals("10005", r.get("result_code").getAsString());
    }
}
