/*
 * Checks that declining a forced update ends the process. A release with isUpdate 2 for client
 * "0190213" is added to the server, and MainActivity is opened until the update dialog shows. A
 * SecurityManager that turns System.exit into an ExitSeen exception is then installed, so tapping
 * decline can be observed without stopping the JVM. The previous manager is always restored and
 * the release removed, so later tests see the server as before.
 */
package com.jallalor.bid.activity.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import server.BackendServer;

/** Version update (VersionUpdate + UpDateNewDialog): declining a forced update closes the app. */
@Config(application = CLYApplication.class)
public class ForcedUpdateTest extends AppTestCase {

    /** Stands between the code and the JVM's exit, so the exit the code asks for can be seen. */
    static final class ExitSeen extends SecurityException {
        /**
         * The status the code passed to System.exit.
         */
        final int status;

        ExitSeen(int status) {
            this.status = status;
        }
    }

    @Test
    public void decliningAForcedUpdateExits() throws Exception {
        StartSteps.freshProcess();
        JsonObject release = new JsonObject();
        release.addProperty("clientNumber", "0190213");
        release.addProperty("version", "V1.0.2");
        release.addProperty("description", "安全修复");
        release.addProperty("path", "http://ims.example/download/static/bid/xcheb-1.0.2.apk");
        // isUpdate 2 is the value that makes the offer forced here; MainActivityTest uses 1 for an
        // ordinary offer.
        release.addProperty("isUpdate", 2);
        release.addProperty("fileSize", 1048576);
        release.addProperty("releaseTime", "2026-12-10");
        BackendServer.state().releases.add(release);
        // Kept so the JVM's own manager can be put back.
        SecurityManager before = System.getSecurityManager();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog offer = ShadowDialog.getLatestDialog();
            Button decline = (Button) offer.findViewById(R.id.bnNoUpdate);
            assertEquals(main.getString(R.string.dialog_no4), decline.getText().toString());

            // Installed only once the dialog shows, so screen setup runs under the normal manager;
            // the empty checkPermission lets every other permission check pass.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    // Throwing here aborts System.exit before the JVM halts and carries the status
                    // out to the catch below.
                    throw new ExitSeen(status);
                }
            });
            ExitSeen exit = null;
            try {
                // The exception is caught only if exit is called on this thread during the click.
                decline.performClick();
            } catch (ExitSeen e) {
                exit = e;
            }
            // Restored before the assertions, so a failing assertion does not leave the capturing
            // manager in place; the finally block covers failures earlier on.
            System.setSecurityManager(before);
            // Status 0 is the exit code expected from declining.
            assertTrue("the app must exit", exit != null && exit.status == 0);
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(before);
            // The release is removed so later tests on the shared server see no pending update.
            BackendServer.state().releases.remove(release);
        }
    }
}
