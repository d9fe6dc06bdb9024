/*
 * Exercises the list of the user's bids and the pages it leads to. Both tests sign in, publish a
 * bid through the shared support, build the list for service value 1001, and poll until a row with
 * the expected state label appears. The first test follows the row's quotes button to the quote
 * list and waits for its count text. The second opens the detail page by order number, cancels the
 * booking through its confirm dialog, and checks both the list and the server row.
 */
package com.jallalor.bid.activity.service.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;
import server.State;

/** My bids, and the quotes of one bid. */
public class BidServiceListActivityTest extends AppTestCase {

    /**
     * Matches the state label exactly and looks only at rows laid out at the time of the call.
     * Returns null when none match.
     */
    public static View rowOf(RecyclerView list, String state) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = (TextView) list.getChildAt(i).findViewById(R.id.tvStateNameItem);
            if (tv != null && state.equals(tv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** A published repair bid is listed as quoted; its quotes button opens the shops' quotes. */
    @Test
    public void listsMyBidsAndOpensTheirQuotes() throws Exception {
        State.Vehicle v = RepairTestSupport.signIn();
        String orderNumber = RepairTestSupport.publishBid(v, "{\"description\":\"刹车异响，请检查刹车片\"}");
        BidServiceListActivity activity = Robolectric.buildActivity(BidServiceListActivity.class,
                new Intent().putExtra("serviceMainValue", 1001)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rowOf(list, "已报价") != null);
        TextView plate = (TextView) rowOf(list, "已报价").findViewById(R.id.tvPlateNameItem);
        assertTrue(plate.getText().toString().contains(v.plateNum));

        // The started intent carries the order number as an extra, which the quote list built from
        // it uses to load this bid's quotes.
        click(rowOf(list, "已报价").findViewById(R.id.tvStateFourBidService));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(orderNumber, next.getStringExtra("actionOrderNumCode"));
        BidQuoteListActivity quotes = Robolectric.buildActivity(BidQuoteListActivity.class, next).setup().get();
        TextView count = (TextView) quotes.findViewById(R.id.tvOfferCount);
        // Waits on a text prefix because the count line may continue after it. Two quotes are
        // expected for this bid.
        waitUntil(() -> count.getText().toString().startsWith("共2家报价"));
    }

    /** A booked bid opened by its number (as a message opens it): 取消 on its detail page cancels the booking, the list shows it quoted. */
    @Test
    public void cancelsTheBookingFromTheDetailPageOpenedByNumber() throws Exception {
        State.Vehicle v = RepairTestSupport.signIn();
        // The body books the bid with a business and an appointment time, which is why the list
        // shows it as 已预约 and not as 已报价.
        String orderNumber = RepairTestSupport.publishBid(v, "{\"description\":\"刹车异响\",\"reservationBusiness\":1,\"businessId\":1001,\"appointmentTime\":\"2099-1-1 10:00:00\"}");
        BidServiceListActivity activity = Robolectric.buildActivity(BidServiceListActivity.class,
                new Intent().putExtra("serviceMainValue", 1001)).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        waitUntil(() -> rowOf(list, "已预约") != null);
        // launch only records an intent on the list activity. The detail page is then built from
        // that intent.
        BidServiceDetailActivity.launch(activity, orderNumber);
        BidServiceDetailActivity detail = Robolectric.buildActivity(BidServiceDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        TextView cancel = (TextView) detail.findViewById(R.id.tv_right);
        // Cancel becomes visible only after the detail has loaded, so the test waits before it
        // reads the order number.
        waitUntil(() -> cancel.getVisibility() == View.VISIBLE);
        assertEquals(orderNumber, ((TextView) detail.findViewById(R.id.tvBidOrderNoVal)).getText().toString());
        click(cancel);
        // Clicking tvReSignIn in the latest dialog confirms the cancel.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));
        // A single poll covers all three effects: cancel hidden, the booked row gone, and a quoted
        // row back in the list.
        waitUntil(() -> cancel.getVisibility() == View.GONE && rowOf(list, "已预约") == null && rowOf(list, "已报价") != null);
        JsonObject bid = BackendServer.state().table("bids").stream()
                .filter(b -> orderNumber.equals(b.get("orderNumber").getAsString())).findFirst().get();
        // The server row must end with biddingState 30 and with its reservationBusiness field
        // removed.
        assertEquals(30, bid.get("biddingState").getAsInt());
        assertFalse(bid.has("reservationBusiness"));
    }
}
