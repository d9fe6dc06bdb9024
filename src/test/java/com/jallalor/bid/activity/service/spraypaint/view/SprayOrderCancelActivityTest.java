/*
 * Places a spray order through the order confirm screen, marks it paid on the server, then cancels
 * it through the cancel screen. The server row must show the refund under review and keep the
 * reason given. order() and cancel() each build their screen from the extras a real caller sends,
 * and the test runs them in that order.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.view.InsuranceServer;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Cancelling a paid spray order puts its refund under review. */
public class SprayOrderCancelActivityTest extends AppTestCase {

    /** An order placed on the order confirm screen as a spray shop's buy button opens it: the order number. */
    private static String order() throws Exception {
        // These are the extras a spray shop's buy button sends; business 1003 is also the key used
        // below to find the created order.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RepairOrderConfirmActivity.class)
                .putExtra("serviceModule", 3005).putExtra("businessId", "1003").putExtra("schemeNumber", "MS1003")
                .putExtra("items", "17,22").putExtra("vehicleVin", "LSVAB2183F2000001");
        RepairOrderConfirmActivity a = Robolectric.buildActivity(RepairOrderConfirmActivity.class, i).setup().get();
        final TextView total = (TextView) a.findViewById(R.id.tvTotalPriceOrderConfirm);
        // Waits until the total holds more than one character, so a blank or one-character first
        // text does not end the wait.
        waitUntil(() -> total.getText().length() > 1);
        click(a.findViewById(R.id.tvOrderConfimCommit));
        // The order is created asynchronously after the commit tap; polling the metal.orders table
        // avoids a race.
        waitUntil(() -> InsuranceServer.row("metal.orders", "businessId", "1003") != null);
        return InsuranceServer.row("metal.orders", "businessId", "1003").get("orderNum").getAsString();
    }

    private static void cancel(String orderNum) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SprayOrderCancelActivity.class);
        i.putExtra("orderNo", orderNum);
        SprayOrderCancelActivity a = Robolectric.buildActivity(SprayOrderCancelActivity.class, i).setup().get();
        ((EditText) a.findViewById(R.id.edtReason)).setText("行程有变");
        click(a.findViewById(R.id.tvConfirm));
    }

    @Test
    public void paidOrderGoesToRefund() throws Exception {
        // Signs in first, because both screens send requests as this user.
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        final String orderNum = order();
        // the user paid (the payment host answers unpaid here, so the server records it)
        InsuranceServer.row("metal.orders", "orderNum", orderNum).addProperty("orderState", 20);
        cancel(orderNum);
        // Any change from 20 means the cancel request has been handled; the exact values are
        // asserted after.
        waitUntil(() -> InsuranceServer.row("metal.orders", "orderNum", orderNum).get("orderState").getAsInt() != 20);
        JsonObject o = InsuranceServer.row("metal.orders", "orderNum", orderNum);
        // A paid cancel ends in orderState -16 with refundState 10, whereas SprayPaintActivityTest
        // expects -20 when an unpaid order is cancelled.
        assertEquals(-16, o.get("orderState").getAsInt());
        assertEquals(10, o.get("refundState").getAsInt());
        assertEquals("行程有变", o.get("reason").getAsString());
    }
}
