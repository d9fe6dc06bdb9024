/*
 * Smoke-tests every activity named in the source manifest. The test reads the manifest file, pulls
 * each activity name with a regex, and signs in before each screen. It applies the extras that
 * ScreenExtras registers for that class, then builds the activity and idles the main looper. Any
 * throwable is reduced to its root cause and top frame and collected, so one failing screen does
 * not hide the others. The single assertion at the end reports them all.
 */
package com.jallalor.bid.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;
import com.jallalor.test.screens.ScreenExtras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens every activity that the manifest registers, signed in, against the local server, and
 * fails on any screen that throws while it opens. Each screen gets the extras its callers pass
 * (ScreenExtras); -Dscreens=PREFIX opens only the screens whose class name starts with PREFIX.
 */
@Config(application = CLYApplication.class)
public class EveryScreenOpensTest extends AppTestCase {

    @Test
    public void everyRegisteredScreenOpens() throws Exception {
        // The path is relative to the working directory, so the test must run from the module
        // root.
        String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()),
                StandardCharsets.UTF_8);
        // Matches only when android:name is the first attribute after <activity. A name relative
        // to the package would fail Class.forName and be listed as a failure.
        Matcher m = Pattern.compile("<activity\\s+android:name=\"([^\"]+)\"").matcher(manifest);
        Map<String, Consumer<Intent>> extras = ScreenExtras.all();
        // The empty default makes startsWith true for every name, so all screens run.
        String only = System.getProperty("screens", "");
        List<String> failed = new ArrayList<>();
        int opened = 0;
        while (m.find()) {
            String name = m.group(1);
            if (!name.startsWith(only)) {
                continue;
            }
            // Runs before each screen, so a screen that changes the session does not affect the
            // next one.
            SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
            try {
                // asSubclass throws for a class that is not an Activity. The catch below records
                // that as a failure too.
                Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
                if (extras.containsKey(name)) {
                    extras.get(name).accept(intent);
                }
                Robolectric.buildActivity(cls, intent).setup();
                // Drains work the screen posted while opening, so exceptions thrown there are
                // caught here too.
                shadowOf(Looper.getMainLooper()).idle();
                opened++;
            } catch (Throwable t) {
                // Follows getCause to the innermost throwable, whose message usually names the
                // real problem.
                Throwable root = t;
                while (root.getCause() != null) {
                    root = root.getCause();
                }
                // Some throwables carry an empty stack trace, so the location is printed as null.
                StackTraceElement at = root.getStackTrace().length > 0 ? root.getStackTrace()[0] : null;
                failed.add(name + ": " + root + " at " + at);
            }
        }
        System.out.println("opened " + opened + "\n" + String.join("\n", failed));
        assertTrue(failed.size() + " screens failed to open:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
