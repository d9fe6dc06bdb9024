/*
 * Drives sign-in and the main screen down to the 发现 page, then checks that each of its four
 * entries starts the expected screen. A reset process and a signed-in user come before
 * MainActivity is built. The service tab's tvServiceFound click records a FragmentSaveActivity
 * intent, StartSteps.open builds that host, and the FoundFragment it holds in frame_found_main is
 * the one clicked. The care-records entry starts FragmentSaveActivity again, so the test opens
 * that intent too and checks the type of the fragment it hosts.
 */
package com.jallalor.bid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jallalor.bid.activity.FragmentSaveActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.bid.bluetooth.BluetoothDiagnosisActivity;
import com.jallalor.cly.module.main.navi.NaviActivity;
import com.jallalor.cly.module.main.speedtest.SpeedTestActivity;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The 发现 page, reached from the service tab's entry in FragmentSaveActivity: navigation, the
 * speed test, the Bluetooth diagnosis and the car-care records.
 */
@Config(application = CLYApplication.class)
public class FoundFragmentTest extends AppTestCase {

    /**
     * Takes the oldest start that Robolectric recorded for this activity and returns its target
     * class. A click that started nothing gives a null intent and a NullPointerException here, so
     * each call must follow exactly one starting click.
     */
    private static String next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void serviceTabReachesTheFoundPageJobs() throws Exception {
        // Both steps run before MainActivity is built, so the main screen comes up for a signed-in
        // user on a reset process.
        StartSteps.freshProcess();
        StartSteps.signIn("demo_user");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            click(StartSteps.visibleFragment(c.get()).getView().findViewById(R.id.tvServiceFound));
            // The click only records the intent, so StartSteps.open is given that intent to build
            // the host whose fragment is clicked next.
            FragmentSaveActivity host = StartSteps.open(StartSteps.next(c.get()));
            FoundFragment f = (FoundFragment) host.getSupportFragmentManager().findFragmentById(R.id.frame_found_main);
            click(f.getView().findViewById(R.id.tvCarRoadNavFound));
            assertEquals(NaviActivity.class.getName(), next(host));
            click(f.getView().findViewById(R.id.tvUpSpeedFound));
            assertEquals(SpeedTestActivity.class.getName(), next(host));
            click(f.getView().findViewById(R.id.tvUpDiasFound));
            assertEquals(BluetoothDiagnosisActivity.class.getName(), next(host));
            click(f.getView().findViewById(R.id.tvMaintainFound));
            // This entry is checked by what the started host contains rather than by its class
            // name, because that host is FragmentSaveActivity again.
            Intent records = shadowOf(host).getNextStartedActivity();
            FragmentSaveActivity care = StartSteps.open(records);
            assertTrue(care.getSupportFragmentManager().findFragmentById(R.id.frame_found_main) instanceof MaintenanceCareFragment);
        } finally {
            // Runs even after a failed assertion, so the main activity's lifecycle ends inside
            // this test.
            c.pause().stop().destroy();
        }
    }
}
