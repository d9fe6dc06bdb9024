/*
 * Checks that a fixed-price request created through the pricing records reaches the server's
 * fixedBids table. The test signs in, stores the default car, opens the records screen and follows
 * its create button to the next started activity. It builds that activity from the captured
 * intent, fills in phone, price and description, submits, and polls the server state until a row
 * appears.
 */
package com.jallalor.bid.activity.service.biddingprice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.BiddingRecordActivity;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.BackendServer;
import server.State;

/** A fixed-price request started from the pricing records reaches the server (servlet 24). */
public class BinddingOrderCreateActivityTest extends AppTestCase {

    @Test
    public void sendsAFixedPriceRequest() throws Exception {
        State.Vehicle v = RepairTestSupport.signIn();
        // what MainFragment keeps of the default car after signing in
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setCarVehicle(v.vehicleName);
        // the pricing records, as SPriceRepair.launch opens them (iconFunctionActivity 1)
        BiddingRecordActivity records = Robolectric.buildActivity(BiddingRecordActivity.class,
                new Intent().putExtra("iconFunctionActivity", 1)).setup().get();
        // Robolectric only records the intent this click starts, so the test reads it back and
        // builds the activity itself.
        click(records.findViewById(R.id.tvCreateOrder));
        Intent next = shadowOf(records).getNextStartedActivity();
        assertEquals(BinddingOrderCreateActivity.class.getName(), next.getComponent().getClassName());

        BinddingOrderCreateActivity create = Robolectric.buildActivity(BinddingOrderCreateActivity.class, next).setup().get();
        ((EditText) create.findViewById(R.id.etPhoneSR)).setText("13800000001");
        ((EditText) create.findViewById(R.id.etPrice)).append("300"); // after the "¥" the field starts with
        ((EditText) create.findViewById(R.id.edtDesc)).setText("空调不制冷需要检修");
        click(create.findViewById(R.id.bnCommitSR));

        List<JsonObject> bids = BackendServer.state().table("fixedBids");
        // The test polls because the submit completes off the test thread. It then reads index 0,
        // so it expects this request to be the table's first row.
        waitUntil(() -> !bids.isEmpty());
        assertEquals("空调不制冷需要检修", bids.get(0).get("description").getAsString());
        // The price is expected without the currency sign the field holds in front of the typed
        // digits.
        assertEquals("300", bids.get(0).get("price").getAsString());
    }
}
