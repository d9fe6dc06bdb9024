/*
 * Opens the spray order confirm screen for a shop taken from the gateway's shop list, with two
 * items and a car. It checks the shown total and item count, then that paying creates an unpaid
 * server order. The pay screen must then open with the new order number and action code 1009.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.view.InsuranceServer;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Confirming the chosen spray items at a shop creates an unpaid order and goes to payment (1009). */
public class SprayOrderConfirmActivityTest extends AppTestCase {

    @Test
    public void confirmCreatesOrderAndPays() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        // The shop row comes from the same gateway call the shop list uses, so its price matches
        // what the confirm screen computes; index 1 is the second shop returned.
        JsonObject row = ims("method", "ims.metal.user.metalBusinessList", "items", "17,22",
                "city", "北京市", "vehicleNum", "DZ-LY-2015-16A").getAsJsonArray("data").get(1).getAsJsonObject();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SprayOrderConfirmActivity.class);
        // The JSON row becomes a SprayShop, since the screen takes the shop as an extra of that
        // type.
        i.putExtra("shop", new Gson().fromJson(row, MetalBusinessListResp.SprayShop.class));
        i.putExtra("itemIds", "17,22");
        i.putExtra("carInfo", new Gson().fromJson("{\"vehicleName\":\"大众 朗逸 2015款 1.6L 自动舒适版\","
                + "\"vehicleNum\":\"DZ-LY-2015-16A\",\"plateNum\":\"京A12345\",\"mileage\":34200}", VehicleListBean.class));
        final SprayOrderConfirmActivity a = Robolectric.buildActivity(SprayOrderConfirmActivity.class, i).setup().get();
        final TextView price = (TextView) a.findViewById(R.id.tvPriceMSD);
        // String.valueOf on a double renders it the way the screen shows it, e.g. 760 becomes
        // "760.0".
        final String total = String.valueOf(row.get("totalCurrentPrice").getAsDouble()); // shown as a double
        waitUntil(() -> price.getText().toString().contains(total));
        // Two item ids in "17,22" give a count of 2.
        assertEquals("(共计2项)", ((TextView) a.findViewById(R.id.tvItemCount)).getText().toString());

        click(a.findViewById(R.id.bnPayMSD));
        waitUntil(() -> InsuranceServer.row("metal.orders", "businessId", "1003") != null);
        JsonObject order = InsuranceServer.row("metal.orders", "businessId", "1003");
        // A new order starts at orderState 10, unpaid.
        assertEquals(10, order.get("orderState").getAsInt());
        // The car's plateNum is stored in the order's vehicleInfo under the key vehicleNum.
        assertEquals("京A12345", order.getAsJsonObject("vehicleInfo").get("vehicleNum").getAsString());
        // A one-element array lets the lambda keep the intent it found.
        final Intent[] pay = new Intent[1];
        waitUntil(() -> {
            // Drains every started intent in turn and keeps the first one that opens PayActivity,
            // skipping any others started before it.
            for (Intent next = shadowOf(a).getNextStartedActivity(); next != null && pay[0] == null;
                 next = shadowOf(a).getNextStartedActivity()) {
                if (PayActivity.class.getName().equals(next.getComponent().getClassName())) pay[0] = next;
            }
            return pay[0] != null;
        });
        assertEquals(order.get("orderNum").getAsString(), pay[0].getStringExtra("orderNum"));
        // getIntExtra falls back to 0, so a missing actionCode fails the check instead of
        // throwing.
        assertEquals(1009, pay[0].getIntExtra("actionCode", 0));
    }
}
