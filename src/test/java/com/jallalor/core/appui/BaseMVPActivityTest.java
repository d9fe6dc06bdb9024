package com.jallalor.core.appui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.set.view.CheckRealSetActivity;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.BackendServer;

public class BaseMVPActivityTest extends AppTestCase {

    /** A screen on BaseMVPActivity: its presenter sends the choice through the model and the view gets the answer. */
    @Test
    public void checkPeriodReachesServerAndComesBackAsResult() throws Exception {
        Intent intent = new Intent().putExtra("day", "2");
        intent.setClassName("com.jallalor.bid.activity", CheckRealSetActivity.class.getName());
        ActivityController<CheckRealSetActivity> controller =
                Robolectric.buildActivity(CheckRealSetActivity.class, intent).setup();
        final CheckRealSetActivity activity = controller.get();
        assertEquals(true, ((RadioButton) activity.findViewById(R.id.radioMm)).isChecked());

        click(activity.findViewById(R.id.radioMh));
        click(activity.findViewById(R.id.tv_right));

        waitUntil(() -> activity.isFinishing());
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("3", shadowOf(activity).getResultIntent().getStringExtra("diaDay"));
        assertEquals(3, BackendServer.state().diagnoseDaysDefault);
    }
}
