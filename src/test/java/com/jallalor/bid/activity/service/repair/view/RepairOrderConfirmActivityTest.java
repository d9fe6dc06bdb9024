package com.jallalor.bid.activity.service.repair.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.common.view.BidQuoteListActivity;
import com.jallalor.bid.activity.service.common.view.OrderTrackingActivity;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.State;

/**
 * Job 5 (issue 18, job 3): a quote is accepted from the bid's quotes, its order is confirmed at
 * that price, paid (the pay host answers unpaid) and tracked; a quote of an ordered bid is refused.
 */
public class RepairOrderConfirmActivityTest extends AppTestCase {

    static TextView button(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = (TextView) list.getChildAt(i).findViewById(R.id.tvRight);
            if (tv != null && tv.isShown() && label.equals(tv.getText().toString())) return tv;
        }
        return null;
    }

    @Test
    public void acceptsAQuoteConfirmsPaysAndTracksTheOrder() throws Exception {
        State.Vehicle v = RepairTestSupport.signIn();
        String bid = RepairTestSupport.publishBid(v, "{\"description\":\"发动机异响\"}");
        // as BidServiceListActivity opens a bid's quotes
        Intent start = new Intent().putExtra("actionCode", 1001).putExtra("actionOrderNumCode", bid).putExtra("orderState", 30);
        BidQuoteListActivity quotes = Robolectric.buildActivity(BidQuoteListActivity.class, start).setup().get();
        RecyclerView list = (RecyclerView) quotes.findViewById(R.id.recyclerView);
        waitUntil(() -> button(list, "接受报价") != null);
        View row = (View) button(list, "接受报价").getParent();
        while (row.getParent() != list) row = (View) row.getParent();
        String price = ((TextView) row.findViewById(R.id.tvPrice)).getText().toString().replaceAll("[^0-9.]", "");
        click(button(list, "接受报价"));

        RepairOrderConfirmActivity confirm = StartSteps.open(StartSteps.next(quotes));
        TextView total = (TextView) confirm.findViewById(R.id.tvTotalPriceOrderConfirm);
        waitUntil(() -> total.getText().toString().contains(price));
        click(confirm.findViewById(R.id.tvOrderConfimCommit));
        Intent payIntent = StartSteps.next(confirm);
        assertEquals(CommonPayActivity.class.getName(), payIntent.getComponent().getClassName());
        JsonObject order = BackendServer.state().table("repairOrders").get(BackendServer.state().table("repairOrders").size() - 1);
        assertEquals(bid, order.get("biddingId").getAsString());
        assertEquals(price, order.get("price").getAsString());

        CommonPayActivity pay = StartSteps.open(payIntent);
        Button bn = (Button) pay.findViewById(R.id.bnPayPrice);
        waitUntil(() -> bn.getText().toString().contains(price));
        click(bn);
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, order.get("orderState").getAsInt());

        OrderTrackingActivity tracking = Robolectric.buildActivity(OrderTrackingActivity.class,
                new Intent().putExtra("orderNumCode", bid).putExtra("serviceModule", 1001)).setup().get();
        ListView steps = (ListView) tracking.findViewById(R.id.listview_order);
        waitUntil(() -> steps.getAdapter() != null && steps.getAdapter().getCount() > 0);
        assertTrue(StartSteps.texts(steps.getAdapter().getView(0, null, steps)).toString().contains("已下单"));

        // the bid is ordered now: confirming one of its quotes again is refused
        JsonObject again = ims("method", "ims.bid.order.user.confirm", "username", "demo_user",
                "serviceModule", "1001", "biddingId", "" + order.get("offerId").getAsInt());
        assertEquals("24031", again.get("result_code").getAsString());
    }
}
