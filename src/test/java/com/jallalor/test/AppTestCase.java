/*
 * Base class every app test extends. startServer gives the run one BackendServer and routes the
 * app's HTTP through it, and freshEventBus clears the default EventBus before each test.
 * waitUntil, click and closeMaintenanceReminder step the main looper while tests wait on replies
 * that arrive on other threads. post and ims let a test call the server directly as another client
 * would.
 */
package com.jallalor.test;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * Base of the app's Robolectric tests: the backend stand-in runs on a free loopback port and the
 * app reaches it through the JVM HTTP proxy setting, so no host or address named in the code is
 * contacted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Static so it outlives a test class; later classes reuse it, and a test may replace it.
     */
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server for the run; each test class starts from a fresh state of the seed data.
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = BackendServer.start(0);
        } else {
            server.resetState();
        }
        // Set for every class, after the server is made or reset.
        server.useAsHttpProxy();
    }

    /**
     * Each test starts with a new default EventBus, as a new process would: Robolectric clears the
     * main looper between tests, and a main-thread delivery that a background post had queued when
     * the last test ended would otherwise leave the bus's main-thread poster waiting for good.
     */
    @Before
    public void freshEventBus() throws Exception {
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // A null static makes the next EventBus.getDefault() build a new instance.
        bus.set(null, null);
    }

    /**
     * Runs the main looper until the condition holds (network replies arrive on other threads; the
     * app's TokenInterceptor lets one request through at a time, each with 12-s timeouts).
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // 25-second deadline from the first call.
        long end = System.currentTimeMillis() + 25000;
        while (true) {
            // Queued main-thread work, such as a callback posted from a network thread, runs
            // before each check.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked before the deadline, so one met on the last pass still
            // passes.
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // what the stand-in last answered and where the threads stand, for a CI log that shows only the failure
                java.util.List<String> log = BackendServer.state().log();
                StringBuilder threads = new StringBuilder("condition not met in time; the stand-in's last answers: ")
                        .append(log.subList(Math.max(0, log.size() - 3), log.size()));
                for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                    String trace = java.util.Arrays.toString(t.getValue());
                    // Only threads whose stack mentions the app, its HTTP libraries or the server
                    // are reported.
                    if (trace.contains("jallalor") || trace.contains("okhttp3") || trace.contains("loopj") || trace.contains("server.")) {
                        threads.append("\n").append(t.getKey().getName()).append(": ").append(trace);
                    }
                }
                throw new AssertionError(threads.toString());
            }
            // 20 ms between passes lets background threads progress.
            Thread.sleep(20);
        }
    }

    /**
     * Waits for the maintenance reminder that a signed-in start shows (MainActivity's
     * maintainClockInfo answer) and closes it, so that a dialog opened later is the latest.
     */
    protected static void closeMaintenanceReminder(android.app.Activity main) throws Exception {
        String title = main.getString(com.jallalor.bid.activity.R.string.dialog_message9_maintain);
        // One-element array so the lambda can store the dialog it finds.
        android.app.Dialog[] reminder = new android.app.Dialog[1];
        waitUntil(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                android.widget.TextView t = (android.widget.TextView) d.findViewById(com.jallalor.bid.activity.R.id.tvTitleDialog);
                // Every shown dialog is scanned, and the last one still showing with this title is
                // kept.
                if (d.isShowing() && t != null && title.equals(t.getText().toString())) reminder[0] = d;
            }
            return reminder[0] != null;
        });
        // The no button closes the reminder.
        click(reminder[0].findViewById(com.jallalor.bid.activity.R.id.button_prompt_no));
    }

    /** A form post to the stand-in (through the proxy the tests set), as another client would send it; the reply. */
    public static JsonObject post(String url, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // Takes key and value in pairs, and a trailing key without a value is dropped: ("a", "1",
        // "b") gives a=1.
        for (int i = 0; i + 1 < kv.length; i += 2) {
            if (body.length() > 0) body.append('&');
            // Only values are URL-encoded, so keys must already be valid in a form body.
            body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        // Codes of 400 and up carry their body in the error stream; either body must parse as a
        // JSON object.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
            return JsonParser.parseString(b.toString("UTF-8")).getAsJsonObject();
        }
    }

    /** A form post to the ims gateway. */
    public static JsonObject ims(String... kv) throws Exception {
        // A fixed gateway URL, which the proxy set in startServer routes to BackendServer.
        return post("http://api-bid.carservice.example/v1/", kv);
    }

    protected static void click(View view) {
        view.performClick();
        // Runs what the click handler queued on the main looper before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
