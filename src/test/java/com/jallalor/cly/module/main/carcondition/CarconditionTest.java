/*
 * Drives CarconditionActivity against the fake backend for an owner with one trip and two
 * readings. It checks the condition screen, that each chart row opens its chart, and the battery
 * chart's date-range limit. owner signs in a new CarOwner and adds that data. Each test builds the
 * activity and then waits on the screen, or on CarOwner.calls for the SERVICE numbers the screens
 * request. Charts are fragments inside the activity, so CarOwner.top tells which one is showing.
 */
package com.jallalor.cly.module.main.carcondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.app.AlertDialog;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.cly.module.main.CarOwner;
import com.jallalor.cly.module.main.carcondition.allmileage.AllMileageFragment;
import com.jallalor.cly.module.main.carcondition.alloil.AllOilFragment;
import com.jallalor.cly.module.main.carcondition.avgspeed.AvgSpeedFragment;
import com.jallalor.cly.module.main.carcondition.battery.BatteryFragment;
import com.jallalor.cly.module.main.carcondition.hundredoil.HundredOilFragment;
import com.jallalor.cly.module.main.carcondition.remainoil.RemainOilFragment;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import server.BackendServer;
import server.CarLinkHandler;

@Config(application = CLYApplication.class)
public class CarconditionTest extends AppTestCase {

    private CarOwner owner() {
        CarOwner o = CarOwner.signIn(RuntimeEnvironment.application);
        // The trip's 20 and 1.6 are what the screen is expected to report as total mileage and
        // fuel: 1.6 over 20 km gives the 8.0 per 100 km asserted below.
        CarLinkHandler.addTrip(BackendServer.state(), o.sn, CarOwner.today(8, 0), CarOwner.today(8, 30), 20, 1.6, 39.9, 116.4, 40.0, 116.5);
        // An older reading three days back, then the latest one at 08:30, which supplies the 12.6V
        // and 15020 km that the screen is expected to show.
        CarLinkHandler.addReading(BackendServer.state(), o.sn, CarOwner.daysAgo(3, 9, 0), 12.2, 40, 15000, 0);
        CarLinkHandler.addReading(BackendServer.state(), o.sn, CarOwner.today(8, 30), 12.6, 32, 15020, 0);
        return o;
    }

    /** MainFragment.gotoCarConditionRecord: the condition (SERVICE=25) from the device's readings and trips; pulling down reloads it. */
    @Test
    public void showsConditionOfTheDevice() throws Exception {
        CarOwner o = owner();
        CarconditionActivity a = Robolectric.buildActivity(CarconditionActivity.class).setup().get();
        final TextView battery = a.findViewById(R.id.textView_record_battery);
        // Waits on the battery text because the condition answer arrives asynchronously; the other
        // fields are read right after, once that answer is on screen.
        waitUntil(() -> battery.getText().toString().startsWith("12.6"));
        assertEquals("12.6V", battery.getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.textView_record_allmiles)).getText().toString().startsWith("20"));
        assertTrue(((TextView) a.findViewById(R.id.textView_record_fuel_hundredmiles)).getText().toString().startsWith("8.0"));
        assertEquals("15020", ((TextView) a.findViewById(R.id.textViewKm)).getText().toString());
        // a new reading; a moment later (the refresh header has closed) the user pulls the screen down
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CarLinkHandler.addReading(BackendServer.state(), o.sn, CarOwner.today(9, 0), 12.9, 31, 15021, 0);
        View prl = a.findViewById(R.id.prl);
        // A down, moves to y 400 and y 1200, and an up make one long downward drag of 1190 px on
        // the pull-to-refresh view.
        prl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        prl.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        prl.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 10, 1200, 0));
        prl.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 10, 1200, 0));
        // 12.9V exists only in the reading added after the first load, so seeing it proves a
        // second request was answered.
        waitUntil(() -> "12.9V".equals(battery.getText().toString()));
    }

    /** The other rows open their charts: remaining fuel (39), mileage (29), average speed (18), fuel (37), fuel per 100 km (30). */
    @Test
    public void rowsOpenTheirCharts() throws Exception {
        owner();
        CarconditionActivity a = Robolectric.buildActivity(CarconditionActivity.class).setup().get();
        // Rows are clicked only after the condition request has been answered once.
        waitUntil(() -> CarOwner.calls("25") > 0);
        // Each entry holds the row's view id, the chart fragment it should open, and the SERVICE
        // number that chart requests.
        Object[][] rows = {
                {R.id.linear_record_fuel_remain, RemainOilFragment.class, "39"},
                {R.id.linear_record_allmiles, AllMileageFragment.class, "29"},
                {R.id.linear_record_averagespeed, AvgSpeedFragment.class, "18"},
                {R.id.linear_record_allfuel, AllOilFragment.class, "37"},
                {R.id.linear_record_fuel_hundredmiles, HundredOilFragment.class, "30"}};
        for (Object[] row : rows) {
            // The count is taken per row, and only a rise after the click counts, because earlier
            // screens may already have sent that number.
            int before = CarOwner.calls((String) row[2]);
            click(a.findViewById((Integer) row[0]));
            waitUntil(() -> ((Class<?>) row[1]).isInstance(CarOwner.top(a)) && CarOwner.calls((String) row[2]) > before);
            // Only the fuel chart has a value checked: it should show the trip's 1.6.
            if (row[1] == AllOilFragment.class) {
                final TextView fuel = CarOwner.top(a).getView().findViewById(R.id.textView_statistical_fuel);
                waitUntil(() -> fuel.getText().toString().startsWith("1.6"));
            }
            // Each chart is popped and the condition fragment awaited before the next row is
            // clicked, since the rows are views of that fragment.
            a.popFragment();
            waitUntil(() -> CarOwner.top(a) instanceof CarconditionFragment);
        }
    }

    /** The battery row opens the voltage chart of today (SERVICE=38); a range past 7 days is refused. */
    @Test
    public void batteryChartKeepsToSevenDays() throws Exception {
        owner();
        CarconditionActivity a = Robolectric.buildActivity(CarconditionActivity.class).setup().get();
        waitUntil(() -> CarOwner.calls("25") > 0);
        click(a.findViewById(R.id.linear_record_battery));
        waitUntil(() -> CarOwner.top(a) instanceof BatteryFragment && CarOwner.calls("38") > 0);
        BatteryFragment f = (BatteryFragment) CarOwner.top(a);
        // Requests so far. A refused range must not add to this number.
        int before = CarOwner.calls("38");
        click(f.getView().findViewById(R.id.linear_record_battery_datechoose));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        click(picker.findViewById(R.id.textView_dialog_starttime));
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Ten days back makes the range longer than the 7 days the chart accepts.
        c.add(Calendar.DAY_OF_MONTH, -10);
        start.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Calling onClick on the date dialog applies the chosen date, as tapping its positive
        // button would.
        start.onClick(start, DialogInterface.BUTTON_POSITIVE);
        // Confirming the range dialog makes the fragment check the span it was given.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition holds at once, so the call only gives waitUntil one pass before the
        // reminder dialog is read.
        waitUntil(() -> true);
        TextView reminder = ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_reminder);
        assertEquals("请查询7天内的数据", reminder.getText().toString());
        // The count is unchanged: no voltage request was sent for the refused range.
        assertEquals(before, CarOwner.calls("38"));
    }
}
