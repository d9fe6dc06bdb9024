/*
 * Tests the free-check shops screen with the app's own Application class. openShops reaches the
 * screen from a fresh process along the user's path: the 服务 tab, the bid description and its
 * confirm. The booking tests then choose 金牌汽修, turn the date wheels and wait for a new row in the
 * server's bids table. The last test calls the ims gateway directly and expects the server to
 * refuse a booking with no shop.
 */
package com.jallalor.bid.activity.service.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import server.BackendServer;

/** A repair bid goes on to the free-check shops, which list the city's shops and publish it. */
@Config(application = CLYApplication.class)
public class FreeCheckServiceShopsActivityTest extends AppTestCase {

    /**
     * Returns the newest bid row, or null when there are none; callers detect a new bid by
     * reference inequality.
     */
    static JsonObject lastBid() {
        List<JsonObject> bids = BackendServer.state().table("bids");
        return bids.isEmpty() ? null : bids.get(bids.size() - 1);
    }

    /** The shop names the list shows (placeholder rows have none). */
    public static List<String> shopNames(ListView list) {
        // Each row is built through the adapter with no recycled view, so the list need not be
        // laid out. Rows without a name view or with empty text are skipped, and a null adapter
        // gives an empty list.
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            android.widget.TextView name = (android.widget.TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvNameItemMS);
            if (name != null && name.getText().length() > 0) names.add(name.getText().toString());
        }
        return names;
    }

    /** From the 服务 tab's repair bid, described, to the free-check shops listing 金牌汽修 and 诚信钣喷. */
    private ListView openShops() throws Exception {
        // A fresh process is set up first, so earlier tests' state does not carry into the main
        // screen.
        StartSteps.freshProcess();
        RepairTestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The maintenance reminder is closed first so the click reaches the 服务 tab.
        closeMaintenanceReminder(main);
        click(StartSteps.visibleFragment(main).getView().findViewById(R.id.tvServiceBid));
        BiddingPushActivity push = StartSteps.open(StartSteps.next(main));
        ((EditText) push.findViewById(R.id.etDescribe)).setText("空调不制冷，需要检修");
        click(push.findViewById(R.id.tvConfirm));
        FreeCheckServiceShopsActivity shops = StartSteps.open(StartSteps.next(push));
        ListView list = (ListView) shops.findViewById(R.id.pullRefreshMainTainService);
        // Both seeded shops must be listed before any row is clicked.
        waitUntil(() -> shopNames(list).containsAll(java.util.Arrays.asList("金牌汽修", "诚信钣喷")));
        return list;
    }

    @Test
    public void publishesARepairBidWithAChosenShopAndTime() throws Exception {
        ListView list = openShops();
        // getView on a ListView's adapter counts header rows, so the header count is added to the
        // name's index. For example, index 0 with one header gives position 1.
        int row = shopNames(list).indexOf("金牌汽修") + list.getHeaderViewsCount();
        JsonObject before = lastBid();
        // The appoint button opens the date-time picker; pickNextYear advances the year wheel,
        // confirms, and returns the chosen time.
        click(list.getAdapter().getView(row, null, list).findViewById(R.id.bnAppointFreeCheck));
        String when = RepairTestSupport.pickNextYear();
        waitUntil(() -> lastBid() != before);
        JsonObject bid = lastBid();
        assertEquals(1001, bid.get("serviceModule").getAsInt());
        assertEquals("空调不制冷，需要检修", bid.getAsJsonObject("content").get("description").getAsString());
        assertEquals(1001, bid.get("businessId").getAsInt());
        // The stored milliseconds are formatted in the default time zone with the picker's
        // pattern, so they must match the picked text to the minute.
        assertEquals(when, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(bid.get("appointmentTime").getAsLong()));
    }

    /** Next year with yesterday's month and day, then the year wheel back to this year: it snaps back, no past time is booked. */
    @Test
    public void aYearThatWouldPutTheAppointmentInThePastSnapsBack() throws Exception {
        ListView list = openShops();
        JsonObject before = lastBid();
        click(list.getAdapter().getView(shopNames(list).indexOf("金牌汽修") + list.getHeaderViewsCount(), null, list).findViewById(R.id.bnAppointFreeCheck));
        List<WheelView> wheels = new java.util.ArrayList<>();
        // find collects the wheels in order (year, month, day, hour, minute) and returns the 确定
        // button.
        android.view.View ok = RepairTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String thisYear = wheels.get(0).getSelectedItem();
        wheels.get(0).setSelectedIndex(1); // next year
        // Month and day are two-digit wheel items; on 15 March, yesterday gives "03" and "14".
        wheels.get(1).setSelectedItem(String.format("%02d", yesterday.get(Calendar.MONTH) + 1));
        wheels.get(2).setSelectedItem(String.format("%02d", yesterday.get(Calendar.DAY_OF_MONTH)));
        wheels.get(0).setSelectedItem(thisYear); // this year's yesterday has passed (on 1 January the day wheel already refused 31 December of next year)
        ok.performClick();
        // The wait ends either on a new bid or on the server's expired-time refusal, so the
        // following asserts can tell which happened.
        waitUntil(() -> lastBid() != before || BackendServer.state().log().toString().contains("预约时间已过"));
        assertNotSame("the past appointment was sent and refused", before, lastBid());
        // After the year snaps back, the booked time must still lie in the future.
        assertTrue(lastBid().get("appointmentTime").getAsLong() > System.currentTimeMillis());
    }

    /** A free-check booking names its shop: one without a chosen shop is refused. */
    @Test
    public void refusesABookingWithNoShopChosen() throws Exception {
        server.State.Vehicle v = RepairTestSupport.signIn();
        // The bid is published straight through the gateway with booking content but no shop, and
        // the server must answer with 请选择门店.
        JsonObject r = ims("method", "ims.bid.bidding.publish.base", "username", "demo_user",
                "serviceModule", "1001",
                "serviceInfo", "{\"vin\":\"" + v.frameNumber + "\",\"city\":\"北京市\",\"serviceMode\":0}",
                "serviceContent", "{\"description\":\"刹车异响\",\"reservationBusiness\":1,\"appointmentTime\":\"2099-1-1 10:00:00\"}");
        assertEquals("请选择门店", r.get("message").getAsString());
    }
}
