/*
 * Robolectric test of the update check that MainActivity makes when it starts. Each launch of the
 * activity sends a checkUpdate request to the in-process BackendServer. The test waits until that
 * request shows in the server log and then checks that no dialog is showing. The test adds a
 * release to the server's shared releases list and removes it again at the end.
 */
package com.jallalor.bid.activity.main.view;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/** The update rule: only a server version strictly above the installed V1.0.0 opens the dialog. */
public class MainActivityUpdateRuleTest extends AppTestCase {

    @Test
    public void equalOrOlderServerVersionShowsNoDialog() throws Exception {
        // seed release of this client is V1.0.0, the installed version; add a later-dated older one
        JsonObject older = new JsonObject();
        older.addProperty("clientNumber", "0190213");
        older.addProperty("version", "V0.9.12");
        older.addProperty("description", "旧版本");
        older.addProperty("path", "http://ims.example/download/static/bid/xcheb-0.9.12.apk");
        older.addProperty("isUpdate", 2);
        older.addProperty("fileSize", 1024);
        older.addProperty("releaseTime", "2026-12-02");
        // The first pass (null) launches against the seeded releases only. The second pass first
        // adds the older release and then launches again.
        for (JsonObject release : new JsonObject[]{null, older}) {
            if (release != null) BackendServer.state().releases.add(release);
            // The count is taken before the launch, so the wait below only passes on a new
            // checkUpdate request and not on one left from the first pass or an earlier test.
            int before = count(BackendServer.state().log().toString());
            Robolectric.buildActivity(MainActivity.class).setup();
            waitUntil(() -> count(BackendServer.state().log().toString()) > before);
            // The fixed pause and the always-true wait give the server's reply time to reach the
            // UI before the latest dialog is inspected.
            Thread.sleep(300);
            waitUntil(() -> true);
            Dialog d = ShadowDialog.getLatestDialog();
            // If no dialog was ever created, getLatestDialog gives null, and that also counts as a
            // pass.
            assertTrue(d == null || !d.isShowing());
        }
        // This restores the shared release list so that later tests see only the seeded releases.
        BackendServer.state().releases.remove(older);
    }

    private static int count(String log) {
        // Passing -1 as the limit keeps trailing empty pieces, so the count is the number of
        // pieces minus one. For example, a log that ends in two occurrences splits into 3 pieces,
        // which gives a count of 2.
        return log.split("ims.bid.client.checkUpdate", -1).length - 1;
    }
}
