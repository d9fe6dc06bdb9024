package com.jallalor.bid.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.cly.module.main.navi.NaviActivity;
import com.jallalor.cly.module.main.speedtest.SpeedTestActivity;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The 发现 page has no host in the program (MainActivity's four tabs do not include it), so the
 * test puts it in a bare activity: its entries open navigation and, signed in, the speed test.
 */
@Config(application = CLYApplication.class)
public class FoundFragmentTest extends AppTestCase {

    @Test
    public void entriesOpenNavigationAndSpeedTest() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FoundFragment f = new FoundFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        click(f.getView().findViewById(R.id.tvCarRoadNavFound));
        assertEquals(NaviActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(f.getView().findViewById(R.id.tvUpSpeedFound));
        assertEquals(SpeedTestActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
