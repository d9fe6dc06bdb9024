/*
 * Checks orders made from a repair bid's quote. One test creates an order over the ims call and
 * waits for the order list to show it as 待支付. The other changes the order's state on the server
 * and checks that cancelling is refused. The shared order helper publishes a bid for the signed-in
 * vehicle, turns it into an order, and returns the order number from the response's data.
 */
package com.jallalor.bid.activity.service.common.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.bid.activity.R;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.BackendServer;
import server.State;

/** The order list shows an order made from a quote; a paid order cannot be cancelled. */
public class BidQuoteOrderListActivityTest extends AppTestCase {

    /**
     * Orders the bid under service module 1001. The list activity is opened with the same module,
     * so the order shows up there.
     */
    static String order(State.Vehicle v) throws Exception {
        String bid = RepairTestSupport.publishBid(v, "{\"description\":\"更换刹车片和刹车油\"}");
        JsonObject r = ims("method", "ims.bid.order.user.create", "username", "demo_user",
                "serviceModule", "1001", "biddingId", bid, "businessId", "1001", "payMode", "1", "arriveTime", "");
        return r.get("data").getAsString();
    }

    /**
     * Returns the first laid-out row whose price text contains the given price. A null list gives
     * null, so the poll can start before the view is found.
     */
    static View rowOf(RecyclerView list, String price) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView tv = (TextView) list.getChildAt(i).findViewById(R.id.tvPrice);
            if (tv != null && tv.getText().toString().contains(price)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void listsTheOrderMadeFromAQuote() throws Exception {
        State.Vehicle v = RepairTestSupport.signIn();
        String orderNum = order(v);
        String price = null;
        // The list is searched by price, not by number, so the price is looked up on the server
        // row that has this order number.
        for (JsonObject o : BackendServer.state().table("repairOrders")) {
            if (orderNum.equals(o.get("orderNum").getAsString())) price = o.get("price").getAsString();
        }
        BidQuoteOrderListActivity activity = Robolectric.buildActivity(BidQuoteOrderListActivity.class,
                new Intent().putExtra("serviceModule", "1001").putExtra("switchFrom", 0)).setup().get();
        final String p = price;
        waitUntil(() -> rowOf((RecyclerView) activity.findViewById(R.id.pullRefreshMainTainService), p) != null);
        TextView state = (TextView) rowOf((RecyclerView) activity.findViewById(R.id.pullRefreshMainTainService), p)
                .findViewById(R.id.tvState);
        assertEquals("待支付", state.getText().toString());
    }

    /** Cancelling is for unpaid orders only: once paid, the shop must refund it. */
    @Test
    public void refusesToCancelAPaidOrder() throws Exception {
        State.Vehicle v = RepairTestSupport.signIn();
        String orderNum = order(v);
        for (JsonObject o : BackendServer.state().table("repairOrders")) {
            // Changes the state on the server row directly. The cancel call that follows must then
            // answer with the refund message.
            if (orderNum.equals(o.get("orderNum").getAsString())) o.addProperty("orderState", 20);
        }
        JsonObject r = ims("method", "ims.bid.order.user.cancel", "username", "demo_user",
                "orderNum", orderNum, "reason", "不需要了");
        assertEquals("订单已支付，请申请退款", r.get("message").getAsString());
    }
}
