/*
 * Drives the safety-check screens under Robolectric against the test backend. Faults are seeded
 * with CarLinkHandler, and the activity's tabs are reached through helpers that search the top
 * fragment's child fragments. Assertions read the views, the started intents, CarOwner.calls per
 * SERVICE number and the backend's running check. Polling tests swap in a TestScheduler for Rx
 * computation work and move it forward by hand; realClock resets the hooks after each test.
 */
package com.jallalor.cly.module.main.safecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.view.CheckRecordDetailActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.cly.module.main.CarOwner;
import com.jallalor.cly.module.main.safecheck.all.AllCheckFragment;
import com.jallalor.cly.module.main.safecheck.all.checking.AllCheckingFragment;
import com.jallalor.cly.module.main.safecheck.all.loading.CheckLoadingFragment;
import com.jallalor.cly.module.main.safecheck.custom.CustomCheckFragment;
import com.jallalor.cly.module.main.safecheck.dtcdetail.DtcDetailFragment;
import com.jallalor.cly.module.main.safecheck.realtime.RealTimeCheckFragment;
import com.jallalor.cly.module.main.safecheck.record.CheckRecordFragment;
import com.jallalor.test.AppTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import server.BackendServer;
import server.CarLinkHandler;

@Config(application = CLYApplication.class)
public class SafeCheckTest extends AppTestCase {

    /**
     * Removes the TestScheduler hook installed by polling tests, so later tests use the default
     * computation scheduler.
     */
    @After
    public void realClock() {
        RxJavaHooks.reset();
    }

    /**
     * Returns the real-time tab among the top fragment's children, or null until it has been
     * added, which lets the tests wait on it.
     */
    private static RealTimeCheckFragment realTime(SafeCheckActivity a) {
        for (android.support.v4.app.Fragment f : CarOwner.top(a).getChildFragmentManager().getFragments()) {
            if (f instanceof RealTimeCheckFragment) return (RealTimeCheckFragment) f;
        }
        return null;
    }

    /** MainFragment.gotoSafetyCheck: today's fault codes (SERVICE=49); a tapped code (111) opens its explanation. */
    @Test
    public void faultCodeOpensItsDetail() throws Exception {
        CarOwner o = CarOwner.signIn(RuntimeEnvironment.application);
        // One fault code today gives the list its one expected row.
        CarLinkHandler.addFault(BackendServer.state(), o.sn, "1", "P0300", CarOwner.today(7, 45));
        SafeCheckActivity a = Robolectric.buildActivity(SafeCheckActivity.class).setup().get();
        waitUntil(() -> realTime(a) != null);
        final ListView faults = realTime(a).getView().findViewById(R.id.listView_today_fault);
        waitUntil(() -> faults.getAdapter() != null && faults.getAdapter().getCount() == 1);
        // Passing the first child view and position 0 imitates a tap on the only row.
        faults.performItemClick(faults.getChildAt(0), 0, 0);
        waitUntil(() -> CarOwner.top(a) instanceof DtcDetailFragment);
        android.view.View detail = CarOwner.top(a).getView();
        assertTrue(((TextView) detail.findViewById(R.id.textView_dtcdetail_system)).getText().toString().contains("发动机系统"));
        ListView codes = detail.findViewById(R.id.listView_dtcdetail);
        assertEquals(1, codes.getAdapter().getCount());
        // SERVICE 111 must have been asked for the code's explanation.
        assertTrue(CarOwner.calls("111") > 0);
    }

    /** "Order a repair" asks the analysis of the day's codes (SERVICE=112) and opens the bidding screen with them. */
    @Test
    public void orderRepairOpensBidding() throws Exception {
        CarOwner o = CarOwner.signIn(RuntimeEnvironment.application);
        CarLinkHandler.addFault(BackendServer.state(), o.sn, "2", "P0700", CarOwner.today(7, 50));
        SafeCheckActivity a = Robolectric.buildActivity(SafeCheckActivity.class).setup().get();
        waitUntil(() -> realTime(a) != null);
        final ListView faults = realTime(a).getView().findViewById(R.id.listView_today_fault);
        waitUntil(() -> faults.getAdapter() != null && faults.getAdapter().getCount() == 1);
        // The order button is tapped only after the day's code has loaded, hence the wait for one
        // row first.
        click(realTime(a).getView().findViewById(R.id.tvCreateOrderReal));
        waitUntil(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            return i != null && BiddingPushActivity.class.getName().equals(i.getComponent().getClassName());
        });
        assertTrue(CarOwner.calls("112") > 0);
    }

    /**
     * Full check tab: the device takes the command (72), the waiting screen sees it checking (71),
     * the progress screen polls every 5 s until the device is done, then the report opens. Two
     * faulty systems of eight score 90 there and on the record the check-record list (74) opens.
     */
    @Test
    public void fullCheckScoresItsReportAndRecord() throws Exception {
        final TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        CarOwner o = CarOwner.signIn(RuntimeEnvironment.application);
        // Two seeded faults should come out as two faulty systems of eight in the report.
        CarLinkHandler.addFault(BackendServer.state(), o.sn, "3", "C0035", CarOwner.today(7, 0));
        CarLinkHandler.addFault(BackendServer.state(), o.sn, "1", "P0420", CarOwner.today(7, 5));
        SafeCheckActivity a = Robolectric.buildActivity(SafeCheckActivity.class).setup().get();
        click(a.findViewById(R.id.linear_check_total));
        waitUntil(() -> realTimeOrAll(a) != null);
        click(realTimeOrAll(a).getView().findViewById(R.id.button_check_all_start));
        // The confirmation dialog's finish button starts the check.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_finish));
        waitUntil(() -> CarOwner.top(a) instanceof AllCheckingFragment);
        // The backend's clock is moved past the check time of all eight systems, so a later state
        // poll finds the check done.
        BackendServer.state().advanceTime(CarLinkHandler.CHECK_MS_PER_SYSTEM * 8);
        waitUntil(() -> {
            // Each pass moves the test clock 5 s to fire one progress poll, until the report
            // activity has been started.
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            return shadowOf(a).peekNextStartedActivity() != null;
        });
        CheckRecordDetailActivity r = report(shadowOf(a).getNextStartedActivity());
        assertEquals("故障系统 (2)", ((TextView) r.findViewById(R.id.tv_faultlabel)).getText().toString());
        assertEquals("正常系统 (6)", ((TextView) r.findViewById(R.id.tv_normallabel)).getText().toString());
        // After the report, the check tab is shown again. Its record link lists the one stored
        // check, whose report must also score 90.
        waitUntil(() -> realTimeOrAll(a) != null);
        click(realTimeOrAll(a).getView().findViewById(R.id.textView_check_all_record));
        waitUntil(() -> CarOwner.top(a) instanceof CheckRecordFragment
                && ((ListView) CarOwner.top(a).getView().findViewById(R.id.listView_checkrecord)).getCount() == 1);
        ListView lv = CarOwner.top(a).getView().findViewById(R.id.listView_checkrecord);
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        report(shadowOf(a).getNextStartedActivity());
    }

    /** Opens the report a screen started and waits for its score: 90. */
    private static CheckRecordDetailActivity report(Intent i) throws Exception {
        assertEquals(CheckRecordDetailActivity.class.getName(), i.getComponent().getClassName());
        CheckRecordDetailActivity r = Robolectric.buildActivity(CheckRecordDetailActivity.class, i).setup().get();
        waitUntil(() -> "90".equals(((TextView) r.findViewById(R.id.tvReportResult)).getText().toString()));
        return r;
    }

    /**
     * Only a visible AllCheckFragment child counts; the method returns null until one is shown.
     */
    private static AllCheckFragment realTimeOrAll(SafeCheckActivity a) {
        for (android.support.v4.app.Fragment f : CarOwner.top(a).getChildFragmentManager().getFragments()) {
            if (f instanceof AllCheckFragment && f.isVisible()) return (AllCheckFragment) f;
        }
        return null;
    }

    /** Custom check tab: the systems (27), two of them picked, are sent to the device (73) and the waiting screen opens. */
    @Test
    public void customCheckSendsPickedSystems() throws Exception {
        CarOwner o = CarOwner.signIn(RuntimeEnvironment.application);
        ActivityController<SafeCheckActivity> screen = Robolectric.buildActivity(SafeCheckActivity.class).setup();
        SafeCheckActivity a = screen.get();
        click(a.findViewById(R.id.linear_check_custom));
        // Eight systems must be listed before any picks are made, since positions 0 and 2 have to
        // exist.
        waitUntil(() -> custom(a) != null && ((ListView) custom(a).getView().findViewById(R.id.listView_check_custom)).getCount() == 8);
        ListView systems = custom(a).getView().findViewById(R.id.listView_check_custom);
        systems.setItemChecked(0, true);
        systems.setItemChecked(2, true);
        click(custom(a).getView().findViewById(R.id.button_check_custom_start));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_finish));
        // Either the loading or the checking fragment may be on top once the command is accepted.
        waitUntil(() -> CarOwner.top(a) instanceof CheckLoadingFragment || CarOwner.top(a) instanceof AllCheckingFragment);
        // The backend's running check shows what was sent: command type "2", the two picked
        // systems, and "3" as the first field of the second pick (position 2).
        CarLinkHandler.Check running = CarLinkHandler.device(BackendServer.state(), o.sn).running;
        assertEquals("2", running.cmdType);
        assertEquals(2, running.systems.size());
        assertEquals("3", running.systems.get(1)[0]);
        // the user leaves while the device checks: the screen's polling ends with it
        waitUntil(() -> CarOwner.top(a) instanceof AllCheckingFragment);
        screen.pause().stop().destroy();
    }

    /**
     * As in realTimeOrAll, only a visible CustomCheckFragment child counts.
     */
    private static CustomCheckFragment custom(SafeCheckActivity a) {
        for (android.support.v4.app.Fragment f : CarOwner.top(a).getChildFragmentManager().getFragments()) {
            if (f instanceof CustomCheckFragment && f.isVisible()) return (CustomCheckFragment) f;
        }
        return null;
    }

    /** The waiting screen polls the check state at most 24 more times when the device never answers. */
    @Test
    public void waitingStopsAfterTwentyFourPolls() throws Exception {
        final TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        CarOwner o = CarOwner.signIn(RuntimeEnvironment.application);
        CarLinkHandler.setIgnition(BackendServer.state(), o.sn, "offline");
        SafeCheckActivity a = Robolectric.buildActivity(SafeCheckActivity.class).setup().get();
        // The count is read after the activity is up, so only polls from the pushed loading
        // fragment are counted.
        waitUntil(() -> CarOwner.top(a) != null);
        int before = CarOwner.calls("71");
        // The loading fragment is pushed directly, without a start command, so its polling is
        // tested alone.
        a.pushFragment(new CheckLoadingFragment(), null);
        CarOwner.poll(clock, "71", () -> false);
        // 25 is one more than the doc comment's 24 further polls, so the count includes one first
        // request too.
        assertEquals(25, CarOwner.calls("71") - before);
    }
}
