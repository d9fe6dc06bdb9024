/*
 * Checks the About screen opened with info=4. The fake backend first publishes a release marked
 * isUpdate, and the test waits until the new-version marker shows. Clicking the privacy row must
 * then start AboutInfoActivity with about=2. That screen's WebView must load the bid.htm asset,
 * and the asset must exist in the app.
 */
package com.jallalor.bid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import server.BackendServer;
import server.Reply;

@Config(application = CLYApplication.class)
public class AboutTest extends AppTestCase {

    /** About (info=4): checkUpdate marks a newer version; the privacy row opens the bundled bid.htm. */
    @Test
    public void aboutShowsNewVersionAndPrivacy() throws Exception {
        // This release goes into the local server's state before the screen is built, so the
        // update check already sees it.
        BackendServer.state().releases.add(Reply.obj("clientNumber", "0190213", "version", "V1.1.0",
                "description", "新版本", "path", "http://ims.example/download/static/bid/xcheb-1.1.0.apk",
                "isUpdate", 1, "fileSize", 1024, "releaseTime", "2026-12-01"));
        Intent intent = new Intent().putExtra("info", 4);
        final SetInfoShowActivity a = Robolectric.buildActivity(SetInfoShowActivity.class, intent).setup().get();
        // Runs asynchronously, since the marker appears only after the update reply arrives.
        waitUntil(() -> a.findViewById(R.id.imageView_app_new).getVisibility() == View.VISIBLE);

        click(a.findViewById(R.id.linear_set_about_xieyi));
        // Takes the intent the click queued. Robolectric records it but does not start the
        // activity, so the test builds it next.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(2, started.getIntExtra("about", -1));
        AboutInfoActivity info = Robolectric.buildActivity(AboutInfoActivity.class, started).setup().get();
        WebView web = findWebView(info.getWindow().getDecorView());
        // Compares against the URL last handed to this WebView, not any rendered content.
        assertEquals("file:///android_asset/bid.htm", shadowOf(web).getLastLoadedUrl());
        // the page ships with the app
        try (java.io.InputStream page = info.getAssets().open("bid.htm")) {
            // A first read of 0 or more proves the asset holds at least one byte, since -1 would
            // mean an empty file.
            assertTrue(page.read() >= 0);
        }
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null when the
     * tree has none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                WebView w = findWebView(g.getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
