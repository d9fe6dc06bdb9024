package com.jallalor.cly.module.main.carcondition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.app.AlertDialog;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.cly.module.main.CarOwner;
import com.jallalor.cly.module.main.carcondition.battery.BatteryFragment;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import server.BackendServer;
import server.CarLinkHandler;

@Config(application = CLYApplication.class)
public class CarconditionTest extends AppTestCase {

    private CarOwner owner() {
        CarOwner o = CarOwner.signIn(RuntimeEnvironment.application);
        CarLinkHandler.addTrip(BackendServer.state(), o.sn, CarOwner.today(8, 0), CarOwner.today(8, 30), 20, 1.6, 39.9, 116.4, 40.0, 116.5);
        CarLinkHandler.addReading(BackendServer.state(), o.sn, CarOwner.daysAgo(3, 9, 0), 12.2, 40, 15000, 0);
        CarLinkHandler.addReading(BackendServer.state(), o.sn, CarOwner.today(8, 30), 12.6, 32, 15020, 0);
        return o;
    }

    /** MainFragment.gotoCarConditionRecord: the condition (SERVICE=25) from the device's readings and trips. */
    @Test
    public void showsConditionOfTheDevice() throws Exception {
        owner();
        CarconditionActivity a = Robolectric.buildActivity(CarconditionActivity.class).setup().get();
        final TextView battery = a.findViewById(R.id.textView_record_battery);
        waitUntil(() -> battery.getText().toString().startsWith("12.6"));
        assertTrue(((TextView) a.findViewById(R.id.textView_record_allmiles)).getText().toString().startsWith("20"));
        assertTrue(((TextView) a.findViewById(R.id.textView_record_fuel_hundredmiles)).getText().toString().startsWith("8.0"));
        assertEquals("15020", ((TextView) a.findViewById(R.id.textViewKm)).getText().toString());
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
        int before = CarOwner.calls("38");
        click(f.getView().findViewById(R.id.linear_record_battery_datechoose));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        click(picker.findViewById(R.id.textView_dialog_starttime));
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -10);
        start.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        start.onClick(start, DialogInterface.BUTTON_POSITIVE);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> true);
        TextView reminder = ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_reminder);
        assertEquals("请查询7天内的数据", reminder.getText().toString());
        assertEquals(before, CarOwner.calls("38"));
    }
}
