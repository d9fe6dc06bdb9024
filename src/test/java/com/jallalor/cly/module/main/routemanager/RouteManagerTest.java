/*
 * Tests the route manager screens against the in-process backend: the trip list (delete, share
 * limit, date range, replay), the live monitor, and the acceleration test. ownerWithTrips signs in
 * a car owner and seeds three of today's trips plus one device reading. list and rows read the
 * record fragment's list without its header and footer rows. The polling tests swap RxJava's
 * computation scheduler for a TestScheduler so time only moves when advanced, and realClock resets
 * the hooks after each test so the swap never carries into the next.
 */
package com.jallalor.cly.module.main.routemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.cly.module.main.CarOwner;
import com.jallalor.cly.module.main.routemanager.monitor.MonitorFragment;
import com.jallalor.cly.module.main.routemanager.record.RouteRecordFragment;
import com.jallalor.cly.module.main.speedtest.SpeedTestActivity;
import com.jallalor.cly.module.main.speedtest.report.SpeedTestReportFragment;
import com.jallalor.cly.module.main.speedtest.testing.SpeedTestingFragment;
import com.jallalor.cly.module.trackactivity.TrackActivity;
import com.jallalor.test.AppTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.util.Calendar;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import server.BackendServer;
import server.CarLinkHandler;

@Config(application = CLYApplication.class)
public class RouteManagerTest extends AppTestCase {

    @After
    public void realClock() {
        RxJavaHooks.reset();
    }

    private static CarOwner ownerWithTrips() {
        CarOwner o = CarOwner.signIn(RuntimeEnvironment.application);
        // Trips at 7:00, 12:00 and 18:00. The 18:00 trip is listed first and carries the 16 that
        // the replay test expects.
        CarLinkHandler.addTrip(BackendServer.state(), o.sn, CarOwner.today(7, 0), CarOwner.today(7, 30), 15, 1.2, 39.90, 116.40, 39.95, 116.45);
        CarLinkHandler.addTrip(BackendServer.state(), o.sn, CarOwner.today(12, 0), CarOwner.today(12, 20), 8, 0.7, 39.95, 116.45, 39.92, 116.42);
        CarLinkHandler.addTrip(BackendServer.state(), o.sn, CarOwner.today(18, 0), CarOwner.today(18, 40), 16, 1.3, 39.92, 116.42, 39.90, 116.40);
        // 13.8 and 60 are the voltage and speed the monitor test waits for.
        CarLinkHandler.addReading(BackendServer.state(), o.sn, CarOwner.today(18, 40), 13.8, 30, 20100, 60);
        return o;
    }

    private static ListView list(RouteManagerActivity a) {
        return ((RouteRecordFragment) CarOwner.top(a)).getView().findViewById(R.id.pull_refresh_list);
    }

    private static int rows(ListView lv) {
        // Counts data rows only: for example, 5 adapter items with one header and one footer give
        // 3. Returns 0 until an adapter is set.
        return lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** MainFragment.gotoRouteManage: today's trips (SERVICE=41); two picked in edit mode are deleted together (82). */
    @Test
    public void deletesSeveralTrips() throws Exception {
        CarOwner o = ownerWithTrips();
        RouteManagerActivity a = Robolectric.buildActivity(RouteManagerActivity.class).setup().get();
        waitUntil(() -> CarOwner.top(a) instanceof RouteRecordFragment && rows(list(a)) == 3);
        // In edit mode an item click selects a trip instead of opening it.
        shadowOf(a).clickMenuItem(R.id.edit);
        ListView lv = list(a);
        // Item positions include the header views, so the first two trips sit at h and h + 1.
        int h = lv.getHeaderViewsCount();
        lv.performItemClick(null, h, 0);
        lv.performItemClick(null, h + 1, 0);
        click(CarOwner.top(a).getView().findViewById(R.id.imageView_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_prompt_yes));
        waitUntil(() -> rows(list(a)) == 1);
        // Only the unpicked trip is left on the server.
        assertEquals(1, CarLinkHandler.device(BackendServer.state(), o.sn).trips.size());
    }

    /** Sharing takes at most 10 trips: with 11 selected the screen refuses. */
    @Test
    public void sharingMoreThanTenTripsIsRefused() throws Exception {
        CarOwner o = CarOwner.signIn(RuntimeEnvironment.application);
        // Eleven trips an hour apart from 6:00, one more than sharing accepts.
        for (int i = 0; i < 11; i++) {
            CarLinkHandler.addTrip(BackendServer.state(), o.sn, CarOwner.today(6 + i, 0), CarOwner.today(6 + i, 20), 5, 0.4, 39.90, 116.40, 39.92, 116.42);
        }
        RouteManagerActivity a = Robolectric.buildActivity(RouteManagerActivity.class).setup().get();
        waitUntil(() -> CarOwner.top(a) instanceof RouteRecordFragment && rows(list(a)) == 11);
        shadowOf(a).clickMenuItem(R.id.edit);
        shadowOf(a).clickMenuItem(R.id.selectall);
        click(CarOwner.top(a).getView().findViewById(R.id.imageView_share));
        assertEquals(a.getString(R.string.toast_share_more), ShadowToast.getTextOfLatestToast());
    }

    /** Picks the range from days ago to today in the trips' date dialog. */
    private static void pickRange(RouteManagerActivity a, int days) {
        click(CarOwner.top(a).getView().findViewById(R.id.linear_querydate));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        click(picker.findViewById(R.id.textView_dialog_starttime));
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Goes back the given number of days from today, so 25 sets the range start 25 days ago;
        // the end stays today.
        c.add(Calendar.DAY_OF_MONTH, -days);
        start.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Confirms the date dialog by calling its positive-button handler directly; the range
        // dialog's OK then runs the query.
        start.onClick(start, DialogInterface.BUTTON_POSITIVE);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The trips of a picked range are listed (SERVICE=41); a range past 30 days is refused unasked. */
    @Test
    public void tripRangeKeepsToThirtyDays() throws Exception {
        CarOwner o = ownerWithTrips();
        // A trip 20 days ago lies outside today's list but inside a 25-day range, so the row count
        // goes from 3 to 4.
        CarLinkHandler.addTrip(BackendServer.state(), o.sn, CarOwner.daysAgo(20, 9, 0), CarOwner.daysAgo(20, 9, 30), 12, 1.0, 39.90, 116.40, 39.95, 116.45);
        RouteManagerActivity a = Robolectric.buildActivity(RouteManagerActivity.class).setup().get();
        waitUntil(() -> CarOwner.top(a) instanceof RouteRecordFragment && rows(list(a)) == 3);
        pickRange(a, 25);
        waitUntil(() -> rows(list(a)) == 4);
        // Requests of SERVICE 41 so far; a refused range must not add one.
        int before = CarOwner.calls("41");
        pickRange(a, 40);
        waitUntil(() -> true);
        TextView reminder = ShadowDialog.getLatestDialog().findViewById(R.id.textView_dialog_reminder);
        assertEquals("请查询30天内的数据", reminder.getText().toString());
        assertEquals(before, CarOwner.calls("41"));
    }

    /** A tapped trip (the latest is listed first) is replayed: its points (SERVICE=80) open TrackActivity with the trip's figures. */
    @Test
    public void tappedTripIsReplayed() throws Exception {
        ownerWithTrips();
        RouteManagerActivity a = Robolectric.buildActivity(RouteManagerActivity.class).setup().get();
        waitUntil(() -> CarOwner.top(a) instanceof RouteRecordFragment && rows(list(a)) == 3);
        // The first data row is the latest trip, the 18:00 one.
        list(a).performItemClick(null, list(a).getHeaderViewsCount(), 0);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(TrackActivity.class.getName(), i.getComponent().getClassName());
        TrackActivity t = Robolectric.buildActivity(TrackActivity.class, i).setup().get();
        waitUntil(() -> true);
        // 16.0 is the third figure seeded for the 18:00 trip.
        assertEquals("16.0", ((TextView) t.findViewById(R.id.replay_drive)).getText().toString());
    }

    /** The live-monitor tab shows the device's last reading (SERVICE=23) and asks again every 10 s. */
    @Test
    public void monitorShowsLiveReading() throws Exception {
        final TestScheduler clock = new TestScheduler();
        // From here on, every computation-scheduler use runs on clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        CarOwner o = ownerWithTrips();
        ActivityController<RouteManagerActivity> screen = Robolectric.buildActivity(RouteManagerActivity.class).setup();
        RouteManagerActivity a = screen.get();
        click(a.findViewById(R.id.textView_routemanager_monitor));
        // The condition also waits for the monitor fragment to be on top after the tab click.
        CarOwner.poll(clock, "23", () -> CarOwner.top(a) instanceof MonitorFragment
                && ((TextView) CarOwner.top(a).getView().findViewById(R.id.textView_monitor_voltage)).getText().toString().startsWith("13.8"));
        assertTrue(((TextView) CarOwner.top(a).getView().findViewById(R.id.textView_monitor_speed)).getText().toString().startsWith("60"));
        // A newer reading one minute later; the next poll has to show its speed 45 and voltage
        // 13.6.
        CarLinkHandler.addReading(BackendServer.state(), o.sn, CarOwner.today(18, 41), 13.6, 29.9, 20101, 45);
        CarOwner.poll(clock, "23", () -> ((TextView) CarOwner.top(a).getView().findViewById(R.id.textView_monitor_speed)).getText().toString().startsWith("45"));
        assertTrue(((TextView) CarOwner.top(a).getView().findViewById(R.id.textView_monitor_voltage)).getText().toString().startsWith("13.6"));
        screen.pause().stop().destroy();
    }

    /**
     * The acceleration test: request (75), state every 5 s (81) until the run reaches 100 km/h in
     * 4.5 s, then the report shows 4.5, also on a phone whose language writes a decimal comma.
     */
    @Test
    public void accelerationTestGivesReport() throws Exception {
        // The German default locale writes decimals with a comma, yet the report must still show
        // "4.5".
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        final TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        CarOwner o = ownerWithTrips();
        SpeedTestActivity a = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        // Dismissing the intro dialog starts the test and its request 75.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_know));
        waitUntil(() -> CarOwner.top(a) instanceof SpeedTestingFragment && CarOwner.calls("75") > 0);
        // Ten speed samples rising from 0 to 101 km/h, the last one past the 100 km/h target; the
        // report expects 4.5 s for them.
        CarLinkHandler.accelerate(BackendServer.state(), o.sn, 0, 12, 25, 38, 50, 61, 70, 79, 87, 101);
        CarOwner.poll(clock, "81", () -> CarOwner.top(a) instanceof SpeedTestReportFragment);
        assertTrue(CarOwner.top(a) instanceof SpeedTestReportFragment);
        assertEquals("4.5", ((TextView) CarOwner.top(a).getView().findViewById(R.id.tvUsTime)).getText().toString());
        // the first run of this target beats every stored one: its ranking is shown
        assertEquals("100%", ((TextView) CarOwner.top(a).getView().findViewById(R.id.tvUsRanking)).getText().toString());
    }

    /** When the device never answers, the test gives up after 24 state requests. */
    @Test
    public void accelerationTestTimesOutAfterTwentyFourTries() throws Exception {
        final TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        CarOwner o = ownerWithTrips();
        // An offline device never reports a run, so every state request goes unanswered.
        CarLinkHandler.setIgnition(BackendServer.state(), o.sn, "offline");
        int before = CarOwner.calls("81");
        SpeedTestActivity a = Robolectric.buildActivity(SpeedTestActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_know));
        CarOwner.poll(clock, "81", () -> false);
        // Exactly 24 state requests were made after the start, none after the screen gave up.
        assertEquals(24, CarOwner.calls("81") - before);
        // Once it gives up, the screen shows the retry button.
        assertEquals(View.VISIBLE, CarOwner.top(a).getView().findViewById(R.id.buttonAgain).getVisibility());
    }
}
