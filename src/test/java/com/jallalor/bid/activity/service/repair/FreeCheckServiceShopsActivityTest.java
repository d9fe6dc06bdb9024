/*
 * Drives the repair-bid flow from the main screen to the free-check shop list by taps, then checks
 * the bid row the backend stored. shopNames reads the shop names the list shows, and lastBid reads
 * the newest stored bid. Together they let the publish test find a shop's row and wait for a new
 * bid. The second test calls the ims gateway directly to show that a booking with no shop is
 * refused.
 */
package com.jallalor.bid.activity.service.repair;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

import server.BackendServer;

/** A repair bid goes on to the free-check shops, which list the city's shops and publish it. */
@Config(application = CLYApplication.class)
public class FreeCheckServiceShopsActivityTest extends AppTestCase {

    /**
     * Returns the newest row of the backend "bids" table, or null when the table is empty; callers
     * compare results by identity to notice that a row was appended.
     */
    static JsonObject lastBid() {
        List<JsonObject> bids = BackendServer.state().table("bids");
        return bids.isEmpty() ? null : bids.get(bids.size() - 1);
    }

    /** The shop names the list shows (placeholder rows have none). */
    public static List<String> shopNames(ListView list) {
        // Returns an empty list when the list has no adapter yet, so callers can poll it before
        // the data arrives.
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a new row view for each position, so the loop
            // reads every row, not only the laid-out ones.
            android.widget.TextView name = (android.widget.TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvNameItemMS);
            if (name != null && name.getText().length() > 0) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void publishesARepairBidWithAChosenShopAndTime() throws Exception {
        // Resets the process first, so the main screen and its reminder dialog start from a known
        // state.
        StartSteps.freshProcess();
        RepairTestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        closeMaintenanceReminder(main);
        click(StartSteps.visibleFragment(main).getView().findViewById(R.id.tvServiceBid));
        BiddingPushActivity push = StartSteps.open(StartSteps.next(main));
        ((EditText) push.findViewById(R.id.etDescribe)).setText("空调不制冷，需要检修");
        click(push.findViewById(R.id.tvConfirm));
        FreeCheckServiceShopsActivity shops = StartSteps.open(StartSteps.next(push));
        ListView list = (ListView) shops.findViewById(R.id.pullRefreshMainTainService);
        // Both shops must be listed before a row index is taken; an earlier read could see a
        // partly filled list.
        waitUntil(() -> shopNames(list).containsAll(java.util.Arrays.asList("金牌汽修", "诚信钣喷")));
        // indexOf counts rows in the adapter's data, and adding the header count turns that into
        // an adapter position, e.g. data index 0 behind one header is position 1.
        int row = shopNames(list).indexOf("金牌汽修") + list.getHeaderViewsCount();
        // Kept by reference so the wait below ends only once a different bid object is newest.
        JsonObject before = lastBid();
        click(list.getAdapter().getView(row, null, list).findViewById(R.id.bnAppointFreeCheck));
        // The booking tap opens the date-time picker; the helper confirms it and returns the time
        // it set.
        String when = RepairTestSupport.pickNextYear();
        waitUntil(() -> lastBid() != before);
        JsonObject bid = lastBid();
        assertEquals(1001, bid.get("serviceModule").getAsInt());
        assertEquals("空调不制冷，需要检修", bid.getAsJsonObject("content").get("description").getAsString());
        assertEquals(1001, bid.get("businessId").getAsInt());
        // The stored appointmentTime is epoch milliseconds, so it is formatted back into the
        // picker's pattern before comparing.
        assertEquals(when, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(bid.get("appointmentTime").getAsLong()));
    }

    /** A free-check booking names its shop: one without a chosen shop is refused. */
    @Test
    public void refusesABookingWithNoShopChosen() throws Exception {
        // The signed-in default vehicle supplies the frame number sent as the vin.
        server.State.Vehicle v = RepairTestSupport.signIn();
        // Posts as another client would, with a serviceContent that asks for a reservation but
        // names no businessId.
        JsonObject r = ims("method", "ims.bid.bidding.publish.base", "username", "demo_user",
                "serviceModule", "1001",
                "serviceInfo", "{\"vin\":\"" + v.frameNumber + "\",\"city\":\"北京市\",\"serviceMode\":0}",
                "serviceContent", "{\"description\":\"刹车异响\",\"reservationBusiness\":1,\"appointmentTime\":\"2099-1-1 10:00:00\"}");
        assertEquals("请选择门店", r.get("message").getAsString());
    }
}
