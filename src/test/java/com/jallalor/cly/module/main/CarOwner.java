/*
 * Creates a fresh signed-in car owner in the fake backend on every call and provides helpers
 * shared by the car-link tests. signIn writes a user and a device owned by that user into
 * BackendServer's state, signs in as the user and sets the SDK's SN. calls counts the answered
 * requests for one SERVICE number in the server log. poll advances a test scheduler and uses calls
 * to tell whether polling still sends requests. today and daysAgo build timestamps for readings
 * and trips.
 */
package com.jallalor.cly.module.main;

import android.content.Context;

import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.test.SignedIn;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.BackendServer;
import server.State;

/**
 * Test fixture for the car-link screens: a new owner with a device of his own (so tests keep
 * their readings apart), signed in as the sign-in code leaves it, with the SN the bind step sets.
 */
public final class CarOwner {
    /**
     * A counter shared by every call. It is raised under the class lock, so two owners never
     * receive the same n.
     */
    private static int sCount;

    public final String name;
    public final String sn;

    private CarOwner(String name, String sn) {
        this.name = name;
        this.sn = sn;
    }

    public static CarOwner signIn(Context context) {
        State s = BackendServer.state();
        int n;
        synchronized (CarOwner.class) {
            // n drives the name and phone. For example, the third call gives a name starting
            // "owner3_" and the phone 13900000003.
            n = ++sCount;
        }
        String name = "owner" + n + "_" + System.nanoTime() % 100000;
        // "SN2" followed by seven digits from the microsecond clock. For example, nanoTime
        // 12345678901234 gives 12345678901 µs, then % 10000000 leaves 5678901, so the SN is
        // SN25678901.
        String sn = "SN2" + String.format(Locale.US, "%07d", (System.nanoTime() / 1000) % 10000000);
        // The user and the device are added together under the state's lock, so no request sees
        // one without the other.
        synchronized (s) {
            State.User u = new State.User();
            u.name = name;
            u.nickname = name;
            u.phone = "139" + String.format(Locale.US, "%08d", n);
            u.addTime = s.now();
            State.Device d = new State.Device();
            d.sn = sn;
            d.pin = "123456";
            d.owner = name;
            d.latitude = 39.908;
            d.longitude = 116.459;
            s.devices.put(sn, d);
            u.sn = sn;
            s.users.put(name, u);
        }
        // Sign-in happens only after the server knows the user, and the SN is put on ClySDK as the
        // bind step leaves it.
        SignedIn.as(context, name);
        ClySDK.getInstance().setSn(sn);
        return new CarOwner(name, sn);
    }

    /** The fragment on top of a car-link screen's navigation stack. */
    public static android.support.v4.app.Fragment top(com.jallalor.core.mvp.NavigationActivity<?> a) {
        return a.getCurrentFragment();
    }

    /** How many requests with this SERVICE number the server has answered. */
    public static int calls(String service) {
        int n = 0;
        for (String line : BackendServer.state().log()) {
            // Both endings are matched so that a number must be followed by a comma or a closing
            // brace; this way SERVICE=2 does not also count SERVICE=25.
            if (line.contains("SERVICE=" + service + ",") || line.contains("SERVICE=" + service + "}")) n++;
        }
        return n;
    }

    /**
     * Moves the polling clock (the Rx computation scheduler a test put in place) on 5 s at a time,
     * giving each tick up to a second for its request, until three ticks in a row send none or
     * the condition holds; returns how many requests with this SERVICE number were sent meanwhile.
     */
    public static int poll(rx.schedulers.TestScheduler clock, String service, java.util.concurrent.Callable<Boolean> until) throws Exception {
        int start = calls(service);
        int misses = 0;
        // until is checked before every tick. The loop stops either once it holds or after three
        // ticks in a row that sent nothing.
        while (misses < 3 && !until.call()) {
            int c = calls(service);
            clock.advanceTimeBy(5, java.util.concurrent.TimeUnit.SECONDS);
            long end = System.currentTimeMillis() + 1000;
            // Idles the main looper until a new request for this service appears or the second
            // runs out.
            while (calls(service) == c && System.currentTimeMillis() < end) {
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // A tick that produced a request resets misses to zero; a tick that produced none adds
            // one.
            misses = calls(service) == c ? misses + 1 : 0;
        }
        // let the last reply reach the screen
        for (int i = 0; i < 20; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Counted from start, so requests made before poll was called are left out.
        return calls(service) - start;
    }

    /** A time "yyyy-MM-dd HH:mm:ss" of today (the app's clock) at the given hour and minute. */
    public static String today(int hour, int minute) {
        return daysAgo(0, hour, minute);
    }

    public static String daysAgo(int days, int hour, int minute) {
        // The 24L keeps the product in long. For example, daysAgo(3, 9, 0) gives the date three
        // days back followed by " 09:00:00".
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000));
        return day + String.format(Locale.US, " %02d:%02d:00", hour, minute);
    }
}
