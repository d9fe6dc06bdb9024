/*
 * Covers free-detection bookings from the user's side and the reschedule rule on the server. The
 * first test starts from a reset server and a new process. It books a shop from the service tab
 * through the time picker, opens the record from the 我的 tab, cancels it, and waits for the newest
 * detections row to reach state 2. The second test books directly over ims and reschedules the
 * same reservation twice: to the previous day, which must be refused, and to three days ahead.
 * Dates are built from the server's clock.
 */
package com.jallalor.bid.activity.service.freedetection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.BackendServer;

/** The free-detection record shows the booking and cancels it; a passed date cannot be re-booked. */
@Config(application = CLYApplication.class)
public class FreeDetectionRecordActivityTest extends AppTestCase {

    /**
     * Shifts the server's current time by whole days. The 1000L makes the product a long, so large
     * day counts do not overflow int. For days = -1 the result is 86,400,000 ms earlier, formatted
     * down to the minute.
     */
    static String inDays(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(BackendServer.state().now() + days * 24 * 3600 * 1000L));
    }

    /**
     * Books the fixed business at the given time string and returns the server's answer.
     */
    static JsonObject book(String when) throws Exception {
        return ims("method", "ims.bid.detect.reservationDetect", "userName", "demo_user",
                "businessId", "1001", "appointment", when, "tel", "13800000001");
    }

    /** Service tab → 免费检测: a shop's 预约 with a picked time books it; 我的 → 免费检测记录 shows and cancels it. */
    @Test
    public void booksFromTheServiceTabAndCancelsFromMine() throws Exception {
        server.resetState(); // no open booking left by the other test
        StartSteps.freshProcess();
        RepairTestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        closeMaintenanceReminder(main);
        click(StartSteps.visibleFragment(main).getView().findViewById(R.id.tvServiceFreeCheck));
        FreeDetectionHomeActivity home = StartSteps.open(StartSteps.next(main));
        ListView list = (ListView) home.findViewById(R.id.pull_refresh_list);
        // The first data row comes after the header views, so its index equals the header count.
        int row = list.getHeaderViewsCount();
        // Polls until the adapter has that row and the row's texts name 金牌汽修. The row view is
        // built again from the adapter on every check.
        waitUntil(() -> list.getAdapter().getCount() > row && StartSteps.texts(list.getAdapter().getView(row, null, list)).contains("金牌汽修"));
        click(list.getAdapter().getView(row, null, list).findViewById(R.id.btn_buy));
        // Keeps the time the picker chose, because the record page must later show exactly this
        // string.
        String when = RepairTestSupport.pickNextYear();
        waitUntil(() -> "您已预约成功".equals(ShadowToast.getTextOfLatestToast()));

        click(main.findViewById(R.id.bnMainMine));
        click(StartSteps.visibleFragment(main).getView().findViewById(R.id.layoutFreeChckRecord));
        FreeDetectionRecordActivity activity = StartSteps.open(StartSteps.next(main));
        TextView time = (TextView) activity.findViewById(R.id.tvAppointTime);
        waitUntil(() -> when.equals(time.getText().toString()));
        click(activity.findViewById(R.id.tv_right));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicking button_prompt_no is what leads to the cancel that the next wait checks for.
        click(dialog.findViewById(R.id.button_prompt_no));
        // Reads the newest detections row, on the assumption that it is this test's booking.
        waitUntil(() -> BackendServer.state().table("detections").get(BackendServer.state().table("detections").size() - 1)
                .get("state").getAsInt() == 2);
    }

    /** Re-booking is refused for a date already passed, and accepted for a later one. */
    @Test
    public void refusesToRebookAPassedDate() throws Exception {
        RepairTestSupport.signIn();
        book(inDays(1));
        // The reservation id is taken from the newest server row, because book's response is not
        // used.
        String id = BackendServer.state().table("detections").get(BackendServer.state().table("detections").size() - 1)
                .get("reservationId").getAsString();
        JsonObject passed = ims("method", "ims.bid.detect.reschedule", "reservationId", id, "appointment", inDays(-1));
        assertEquals("预约时间已过", passed.get("message").getAsString());
        JsonObject later = ims("method", "ims.bid.detect.reschedule", "reservationId", id, "appointment", inDays(3));
        // The later date is accepted, which the test reads as result_code 10000.
        assertTrue("10000".equals(later.get("result_code").getAsString()));
    }
}
