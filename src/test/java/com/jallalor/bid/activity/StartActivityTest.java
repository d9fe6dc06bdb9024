/*
 * Tests the launcher StartActivity. On a first run it starts PermissionActivity. Once that page
 * gets a granted result, the launcher hands on to BannerActivity with SKIP_BANNER 1 and caches the
 * start advert under banner_cach. It also clears the "first" flag in startapp. A permission page
 * rebuilt from a saved Bundle must still pass the answer on. On later runs, skip mode is 3 when
 * the saved versioncd equals the current versionCode and 1 when it differs.
 */
package com.jallalor.bid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jallalor.bid.activity.main.view.BannerActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.permissionutils.PermissionActivity;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The launcher asks for permissions, fetches the start advert and hands on with its skip mode. */
@Config(application = CLYApplication.class)
public class StartActivityTest extends AppTestCase {

    @org.junit.Before
    public void freshProcess() throws Exception {
        com.jallalor.bid.activity.StartSteps.freshProcess();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** First run: the permission dialog is answered, the advert for the city is cached, the banner opens in guide mode (1). */
    @Test
    public void firstRunAsksPermissionsCachesAdvertAndOpensBannerForTheGuide() throws Exception {
        // No permissions are granted beforehand, so this start follows the first-run path that
        // asks for them.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        Intent ask = StartSteps.next(start);
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        PermissionActivity dialog = StartSteps.open(ask);
        // The dialog's own request to the system shows up as a started intent with the platform's
        // permission action.
        Intent system = StartSteps.next(dialog);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", system.getAction());
        // The request code and permission list are read back from the recorded request, so the
        // reply matches exactly what was asked.
        ShadowActivity.PermissionsRequest req = shadowOf(dialog).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(req.requestedPermissions);
        int[] granted = new int[req.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Granting on the shadow Application alone does not answer the request. The result
        // callback must also be called, as the system would.
        dialog.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, granted);

        // StartActivity only moves on after the permission answer. Calling next on it any earlier
        // would time out.
        Intent banner = StartSteps.next(start);
        assertEquals(BannerActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(1, banner.getIntExtra("SKIP_BANNER", -1));
        assertTrue(start.isFinishing());

        // 北京市 (no saved city): the advert for every city and the one for 北京
        waitUntil(() -> CacheUtils.getInstance().readGson(app(), "banner_cach", AdvertisementStartPageResponse.class) != null);
        AdvertisementStartPageResponse cached = CacheUtils.getInstance().readGson(app(), "banner_cach", AdvertisementStartPageResponse.class);
        assertNotNull(cached);
        // Two entries come back: the advert for every city and the one for the default city, since
        // no city is saved.
        assertEquals(2, cached.getData().size());
        assertEquals("jbtshop://shop?businessId=B1001", cached.getData().get(1).getLink());
        // The default is true, so reading false proves the launcher wrote the flag.
        assertEquals(false, app().getSharedPreferences("startapp", Context.MODE_PRIVATE).getBoolean("first", true));
    }

    /** A permission page that the system restored, after the process behind it was gone, still hands the answer on and closes. */
    @Test
    public void restoredPermissionPageHandsTheAnswerOn() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent ask = StartSteps.next(start);
        // Passing a non-null Bundle to create makes the page behave as one restored by the system
        // rather than newly opened.
        PermissionActivity dialog = Robolectric.buildActivity(PermissionActivity.class, ask)
                .create(new android.os.Bundle()).start().resume().get();
        // The permission list is taken from the launcher's intent extra, because a restored page
        // has made no request of its own to read back.
        String[] asked = ask.getStringArrayExtra("permission_request");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] granted = new int[asked.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The request code is given directly here, as no recorded request exists to copy it from.
        dialog.onRequestPermissionsResult(10000, asked, granted);

        assertTrue(dialog.isFinishing());
        assertEquals(BannerActivity.class.getName(), StartSteps.next(start).getComponent().getClassName());
    }

    /** A later run of the same version goes straight on (3); a new version shows the guide again (1). */
    @Test
    public void laterRunGoesStraightOnUnlessTheVersionChanged() throws Exception {
        StartSteps.grantStartPermissions();
        // Marks the first run as done, so only the saved version decides the skip mode.
        app().getSharedPreferences("startapp", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
        // The version the app reports in this test environment. Both cases below are built
        // relative to it.
        int current = app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionCode;
        app().getSharedPreferences("versioncode", Context.MODE_PRIVATE).edit().putInt("versioncd", current).commit();
        assertEquals(3, skipModeOfOneStart());

        // A value one below the current version acts as an upgrade since the last run.
        app().getSharedPreferences("versioncode", Context.MODE_PRIVATE).edit().putInt("versioncd", current - 1).commit();
        assertEquals(1, skipModeOfOneStart());
        // The launcher stores the current versionCode, so the next run would again get mode 3.
        assertEquals(current, app().getSharedPreferences("versioncode", Context.MODE_PRIVATE).getInt("versioncd", 0));
    }

    /**
     * Starts one fresh launcher and returns its SKIP_BANNER extra, or -1 if the extra is missing.
     */
    private static int skipModeOfOneStart() throws Exception {
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent banner = StartSteps.next(start);
        assertEquals(BannerActivity.class.getName(), banner.getComponent().getClassName());
        return banner.getIntExtra("SKIP_BANNER", -1);
    }
}
