/*
 * Checks that the launcher stores a location fix in the form "lat,lng" under minelatlon. The fix
 * comes from the stub.location.* system properties, which the test sets and clears afterwards. The
 * static latitude and longitude getters must return the two halves.
 */
package com.jallalor.bid.activity;

import static org.junit.Assert.assertEquals;

import com.jallalor.bid.application.CLYApplication;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Location (BdLocationHelper): the launcher takes one fix and saves it as minelatlon "lat,lng". */
@Config(application = CLYApplication.class)
public class StartLocationTest extends AppTestCase {

    @After
    public void noPosition() {
        // These are JVM-wide properties. Clearing them stops later tests from seeing this
        // position.
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lng");
    }

    @Test
    public void launcherSavesTheFix() throws Exception {
        StartSteps.freshProcess();
        // With permissions already granted, no permission page is shown and the launcher goes
        // straight to the location request.
        StartSteps.grantStartPermissions();
        System.setProperty("stub.location.lat", "31.2304");
        System.setProperty("stub.location.lng", "121.4737");
        SharedFileUtils prefs = SharedFileUtils.getInstance(RuntimeEnvironment.getApplication());
        // An empty value first, so the wait below can only end once the launcher has written the
        // new fix.
        prefs.setMineAddressLatLon("");

        Robolectric.buildActivity(StartActivity.class).setup();
        // The fix is saved asynchronously, so the value is polled until it is non-empty.
        waitUntil(() -> !prefs.getMineAddressLatLon().isEmpty());
        assertEquals("31.2304,121.4737", prefs.getMineAddressLatLon());
        assertEquals("31.2304", SharedFileUtils.getLatitude());
        assertEquals("121.4737", SharedFileUtils.getLongitude());
    }
}
