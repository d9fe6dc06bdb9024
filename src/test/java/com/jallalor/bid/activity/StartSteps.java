/*
 * Helpers for the start tests, built on Robolectric's controlled main looper. freshProcess resets
 * static configuration and the SDK singleton so each test acts as a new process. pass advances
 * both looper time and real time, next polls for the intent a screen started, and open builds the
 * activity it names. toMain and toSignIn chain these to reach the main screen and the sign-in
 * screen. The rest read tab labels, the shown fragment and visible texts for printing.
 */
package com.jallalor.bid.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;
import server.State;

/** Steps of the program's start shared by the start tests: time, the next screen, the main screen's texts. */
public final class StartSteps {
    private StartSteps() {
    }

    /**
     * Each test is a fresh process: JBT's configuration keeps the first Application it saw in a
     * static map, so point it at this test's Application (and its database) again; called again
     * within a test, it is the app started anew on what the earlier run left on the phone.
     */
    @SuppressWarnings("unchecked")
    public static void freshProcess() throws Exception {
        // JBT_CONFIGS is a private static map on Configurator, so reflection is the only way to
        // replace the Application held from an earlier test.
        java.lang.reflect.Field f = com.jallalor.common.configurations.Configurator.class.getDeclaredField("JBT_CONFIGS");
        f.setAccessible(true);
        java.util.Map<Object, Object> configs = (java.util.Map<Object, Object>) f.get(null);
        configs.put(com.jallalor.common.configurations.ConfigKeys.APPLICATION_CONTEXT, RuntimeEnvironment.getApplication());
        // Reruns configuration against the Application just stored in the map.
        com.jallalor.common.configurations.JBT.getConfigurator().configure();
        // and a new process's SDK, restored at start as CLYApplication does
        java.lang.reflect.Field sdk = com.jallalor.cly.sdk.ClySDK.class.getDeclaredField("instance");
        sdk.setAccessible(true);
        sdk.set(null, null);
        com.jallalor.cly.sdk.ClySDK.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** The permissions StartActivity asks for. */
    public static final String[] START_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};

    /** The user granted the start permissions earlier (not the first run's dialog). */
    public static void grantStartPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        // Grants on the shadow Application, so permission checks pass and the launcher never
        // starts a permission page.
        shadowOf(app).grantPermissions(START_PERMISSIONS);
    }

    /** Lets main-looper time pass (delayed posts) and real time pass (timers, network replies). */
    public static void pass(long ms) throws InterruptedException {
        // Each round moves the looper clock 50 ms and sleeps 25 ms of real time, so looper time
        // runs ahead of the wall clock. For example, pass(100) takes about four rounds and about
        // 200 ms of looper time.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        // A final idle runs anything already due, so the call always ends with an empty queue for
        // the current time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 25 s) until the activity starts another screen and returns that intent. */
    public static Intent next(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 25000;
        while (System.currentTimeMillis() < end) {
            // getNextStartedActivity removes the intent it returns, so a second call for the same
            // start gives null.
            Intent i = shadowOf(activity).getNextStartedActivity();
            if (i != null) {
                return i;
            }
            pass(50);
        }
        // Reached after 25 s of real time with no started intent. The message names the screen
        // that did not move on.
        throw new AssertionError(activity.getClass().getSimpleName() + " started no screen in time");
    }

    /** Opens the screen an intent names (as the system would). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name an explicit component, since the class is loaded from its component
        // name.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A signed-in user on this phone: name, password and a live token from the server. */
    public static String signIn(String name) {
        State s = BackendServer.state();
        State.User u = s.user(name);
        // The token comes from the local server's state for an existing user, so requests made
        // with it are accepted there.
        State.Token t = s.issueToken(u, "");
        com.jallalor.bid.utils.SharedFileUtils f = com.jallalor.bid.utils.SharedFileUtils.getInstance(RuntimeEnvironment.getApplication());
        f.setUserName(name);
        // A fixed stored password value written next to the user name.
        f.setPWD("e10adc3949ba59abbe56e057f20f883e");
        com.jallalor.bid.utils.SharedFileUtils.setToken(t.token);
        return t.token;
    }

    /** The tab labels of the main screen. */
    public static List<String> tabLabels(Activity main) {
        RadioGroup g = (RadioGroup) main.findViewById(R.id.radioGroup);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof RadioButton) {
                // A checked button is wrapped in brackets, so a checked tab labelled X prints as
                // [X] while the others print as they are.
                out.add((((RadioButton) c).isChecked() ? "[" : "") + ((RadioButton) c).getText() + (((RadioButton) c).isChecked() ? "]" : ""));
            }
        }
        return out;
    }

    /** The fragment shown in the main screen's content frame. */
    public static Fragment visibleFragment(FragmentActivity main) {
        // Returns the first fragment in the manager's list order that is added, not hidden and has
        // a view, or null when none matches.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The non-empty texts of the shown TextViews under a view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // An invisible or gone view is skipped with its whole subtree, so only text a user could
        // see is collected.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        // RadioButton extends TextView and is excluded, so tab labels do not mix into the page
        // texts.
        if (v instanceof TextView && !(v instanceof RadioButton)) {
            CharSequence t = ((TextView) v).getText();
            // Text is trimmed before the check, so a view holding only spaces adds nothing.
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** From the launcher (StartActivity, the advert, the guide on a first run) to the main screen. */
    public static com.jallalor.bid.activity.main.view.MainActivity toMain() throws Exception {
        // Permissions are granted first, so the loop never reaches a permission page it cannot
        // answer.
        grantStartPermissions();
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        while (!(screen instanceof com.jallalor.bid.activity.main.view.MainActivity)) {
            // Waits for the next intent, builds that screen, and repeats until MainActivity is
            // reached or next times out.
            screen = open(next(screen));
            if (screen instanceof LeadMainActivity) {
                // 引导页：翻到第三页，点“立即体验”
                android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager_main);
                pager.setCurrentItem(2);
                pass(100);
                // performClick is called on the view directly. With the button's page now laid
                // out, it starts the main screen.
                pager.findViewById(R.id.imageView_learn).performClick();
            }
        }
        return (com.jallalor.bid.activity.main.view.MainActivity) screen;
    }

    /** Main screen → 我的 → 登录 (signed out): the sign-in screen. */
    public static com.jallalor.bid.activity.sign.view.SignInActivity toSignIn(Activity main) throws Exception {
        // Selects the mine tab and gives it time to lay out before its row is clicked.
        main.findViewById(R.id.bnMainMine).performClick();
        pass(100);
        // When signed out, this row starts the sign-in screen. Its intent is then opened and
        // returned as a SignInActivity.
        main.findViewById(R.id.linearLayout_set_cancel).performClick();
        return open(next(main));
    }
}
