package com.jallalor.bid.activity.service.repair.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.BackendServer;
import server.State;

/** Job 5: a quote is confirmed, the order is made at its price and the pay screen opens; a quote of an ordered bid is refused. */
public class RepairOrderConfirmActivityTest extends AppTestCase {

    @Test
    public void confirmsAQuoteAndCreatesTheOrder() throws Exception {
        State.Vehicle v = RepairTestSupport.signIn();
        String bid = RepairTestSupport.publishBid(v, "{\"description\":\"发动机异响\"}");
        JsonObject offer = null;
        for (JsonObject o : BackendServer.state().table("offers")) {
            if (bid.equals(o.get("orderNum").getAsString())) offer = o;
        }
        assertNotNull(offer);
        String price = offer.get("price").getAsString();
        // as BidQuoteListActivity / RepairOfferDetailFragment start it
        Intent start = new Intent().putExtra("serviceModule", 1001).putExtra("biddingId", "" + offer.get("offerId").getAsInt());
        RepairOrderConfirmActivity activity = Robolectric.buildActivity(RepairOrderConfirmActivity.class, start).setup().get();
        TextView total = (TextView) activity.findViewById(R.id.tvTotalPriceOrderConfirm);
        waitUntil(() -> total.getText().toString().contains(price));

        click(activity.findViewById(R.id.tvOrderConfimCommit));
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CommonPayActivity.class.getName(), next[0].getComponent().getClassName());
        JsonObject order = BackendServer.state().table("repairOrders").get(BackendServer.state().table("repairOrders").size() - 1);
        assertEquals(bid, order.get("biddingId").getAsString());
        assertEquals(price, order.get("price").getAsString());
        assertEquals(10, order.get("orderState").getAsInt());
        assertTrue(activity.isFinishing());

        // the bid is ordered now: confirming one of its quotes again is refused
        JsonObject again = ims("method", "ims.bid.order.user.confirm", "username", "demo_user",
                "serviceModule", "1001", "biddingId", "" + offer.get("offerId").getAsInt());
        assertEquals("24031", again.get("result_code").getAsString());
    }
}
