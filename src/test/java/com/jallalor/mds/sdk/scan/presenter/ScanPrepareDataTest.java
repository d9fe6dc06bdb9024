/*
 * Uses a plain Activity as context and takes the shared file store the presenter reads. It then
 * constructs ScanPrepareDataPresenter, which starts its work with no further call and reports once
 * through prepareDataFinish.
 */
package com.jallalor.mds.sdk.scan.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jallalor.bid.application.CLYApplication;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Startup data preparation creates the work folders; on first use it unpacks the bundled
 * menu (assets/menuresource), and reports failure when the app carries none.
 */
@Config(application = CLYApplication.class)
public class ScanPrepareDataTest extends AppTestCase {

    @Test
    public void firstUseWithoutTheBundledMenuReportsFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedFileUtils shared = SharedFileUtils.getInstance(activity, "bid_shared_file");
        // A fresh test app counts as first use, so the path that unpacks the bundled menu runs.
        assertTrue(shared.getFirstUseFlag());
        final List<Boolean> results = new ArrayList<>();
        new ScanPrepareDataPresenter(activity, shared, new IScanPrepareDataCallback() {
            @Override
            public void prepareDataFinish(boolean ok) {
                results.add(ok);
            }
        }, false, "HJG");
        // The report comes asynchronously; waitUntil runs the main looper until it arrives.
        waitUntil(() -> !results.isEmpty());
        assertEquals(1, results.size());
        // Exactly one report, and it is failure, since the test build carries no menu.
        assertFalse(results.get(0));
        // The work folders exist even though preparation failed.
        assertTrue(new File(WorkPath.mDiagnosisProgramPath).isDirectory());
        assertTrue(new File(WorkPath.mDownloadPath).isDirectory());
    }
}
