package com.jallalor.bid.activity.service.spraypaint.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.view.InsuranceServer;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 8: cancelling a paid spray order puts its refund under review; an unpaid one is just cancelled. */
public class SprayOrderCancelActivityTest extends AppTestCase {

    private static String order() throws Exception {
        JsonObject r = ims("method", "ims.metal.user.createMetalOrder", "schemeNumber", "MS1003",
                "itemPriceIds", "1003-17,1003-22", "businessId", "1003", "userName", "demo_user",
                "tel", "13800000001", "arriveTime", "2026-12-20 10:00",
                "vehicleInfo", "{\"vehicleNum\":\"京A12345\",\"vehicleType\":\"大众 朗逸\",\"mileage\":\"34200\"}");
        return r.get("orderNum").getAsString();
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
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        final String orderNum = order();
        // the user paid (the payment host answers unpaid here, so the server records it)
        InsuranceServer.row("metal.orders", "orderNum", orderNum).addProperty("orderState", 20);
        cancel(orderNum);
        waitUntil(() -> InsuranceServer.row("metal.orders", "orderNum", orderNum).get("orderState").getAsInt() != 20);
        JsonObject o = InsuranceServer.row("metal.orders", "orderNum", orderNum);
        assertEquals(-16, o.get("orderState").getAsInt());
        assertEquals(10, o.get("refundState").getAsInt());
        assertEquals("行程有变", o.get("reason").getAsString());
    }

    @Test
    public void unpaidOrderIsCancelled() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        final String orderNum = order();
        cancel(orderNum);
        waitUntil(() -> InsuranceServer.row("metal.orders", "orderNum", orderNum).get("orderState").getAsInt() != 10);
        assertEquals(-20, InsuranceServer.row("metal.orders", "orderNum", orderNum).get("orderState").getAsInt());
    }
}
