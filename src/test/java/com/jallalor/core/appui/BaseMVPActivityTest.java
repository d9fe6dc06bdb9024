/*
 * Two checks on CheckRealSetActivity. One shows that AppActivityManager tracks open activities as
 * a stack. The other shows that a choice on the screen goes to BackendServer and back into the
 * activity's result. open() builds the activity from an intent carrying the day extra and runs it
 * through its full setup.
 */
package com.jallalor.core.appui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.view.CheckRealSetActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

public class BaseMVPActivityTest extends AppTestCase {

    private static ActivityController<CheckRealSetActivity> open(String day) {
        Intent intent = new Intent().putExtra("day", day);
        // Gives the intent an explicit component naming the activity in the app's package.
        intent.setClassName("com.jallalor.bid.activity", CheckRealSetActivity.class.getName());
        return Robolectric.buildActivity(CheckRealSetActivity.class, intent).setup();
    }

    /** The application keeps every open screen on AppActivityManager's stack, newest on top. */
    @Test
    public void openScreensStackUpAndAreClosedTogether() {
        ActivityController<CheckRealSetActivity> first = open("1");
        ActivityController<CheckRealSetActivity> second = open("2");
        AppActivityManager stack = AppActivityManager.getInstance();
        assertSame(second.get(), stack.getTopActivity());
        // Destroying the top activity takes it off the stack, so the first one is on top again.
        second.pause().stop().destroy();
        assertSame(first.get(), stack.getTopActivity());
        // cleanActivity finishes every activity still on the stack.
        stack.cleanActivity();
        assertTrue(first.get().isFinishing());
    }

    /** A screen on BaseMVPActivity: its presenter sends the choice through the model and the view gets the answer. */
    @Test
    public void checkPeriodReachesServerAndComesBackAsResult() throws Exception {
        final CheckRealSetActivity activity = open("2").get();
        // Day "2" in the intent preselects radioMm.
        assertEquals(true, ((RadioButton) activity.findViewById(R.id.radioMm)).isChecked());

        // With radioMh chosen, confirming sends 3. The server stores it as diagnoseDaysDefault,
        // and the activity returns it as diaDay with result code 200.
        click(activity.findViewById(R.id.radioMh));
        click(activity.findViewById(R.id.tv_right));

        waitUntil(() -> activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("3", shadowOf(activity).getResultIntent().getStringExtra("diaDay"));
        assertEquals(3, BackendServer.state().diagnoseDaysDefault);
    }
}
