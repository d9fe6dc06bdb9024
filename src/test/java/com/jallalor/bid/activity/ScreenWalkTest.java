/*
 * Walks a new user from the start activity to the main screen, through password sign-in and into
 * the maintenance service screen, driving each activity only through touch events sent to its
 * window. touch first scrolls the target into view, then checks it with onScreen, sends a down and
 * an up at its centre and idles the main looper. swipe sends a whole gesture, then keeps drawing
 * the window so paging can settle. allControlsShow walks the view tree and applies the same
 * onScreen check to every shown clickable control.
 */
package com.jallalor.bid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;

import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A new user's way in on a 360 x 740 dp phone, by touch from the launcher: the guide, the main
 * screen's tabs, 我的 → 登录, password sign-in, then 服务 → 保养. Each control is touched at its
 * centre through the window, as a finger would, and each screen on the way must show its clickable
 * controls on the screen with a size.
 */
@Config(application = CLYApplication.class, qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTestCase {

    /**
     * Runs before each test, ahead of the permission grant and the launch in
     * newUserWalksInByTouch.
     */
    @org.junit.Before
    public void freshProcess() throws Exception {
        StartSteps.freshProcess();
    }

    @Test
    public void newUserWalksInByTouch() throws Exception {
        StartSteps.grantStartPermissions();
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Every activity started on the way is followed until the main one appears. Screens other
        // than the guide are passed through untouched, while the guide is left only by the touches
        // below.
        while (!(screen instanceof MainActivity)) {
            screen = StartSteps.open(StartSteps.next(screen));
            if (screen instanceof LeadMainActivity) {
                // 引导页：向左滑两页，点“立即体验”
                android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager_main);
                swipe(screen, pager, true);
                swipe(screen, pager, true);
                // Page indices count from 0, so two swipes from the first page must land on the
                // third.
                assertEquals(2, pager.getCurrentItem());
                touch(screen, pager.findViewById(R.id.imageView_learn));
            }
        }
        MainActivity main = (MainActivity) screen;
        StartSteps.pass(300);
        // Tabs are visited in this order and the walk ends on bnMainFirst. Each tab must become
        // checked, and every control it brings must then be on the screen.
        int[] tabs = {R.id.bnMainService, R.id.bnMainShops, R.id.bnMainMine, R.id.bnMainFirst};
        for (int tab : tabs) {
            touch(main, main.findViewById(tab));
            assertTrue(((android.widget.RadioButton) main.findViewById(tab)).isChecked());
            allControlsShow(main);
        }

        touch(main, main.findViewById(R.id.bnMainMine));
        touch(main, main.findViewById(R.id.linearLayout_set_cancel));
        // open is generic, so this assignment fails with a cast error if the touch above started
        // some other activity.
        SignInActivity signIn = StartSteps.open(StartSteps.next(main));
        allControlsShow(signIn);
        // type touches each field before setting its text, so etUsername and etPwdLogin must be
        // shown once tvSignWay has been touched.
        touch(signIn, signIn.findViewById(R.id.tvSignWay));
        type(signIn, R.id.etUsername, "sample_user");
        type(signIn, R.id.etPwdLogin, "123456");
        touch(signIn, signIn.findViewById(R.id.bnBoundLogin));
        // The sign-in screen must finish, leaving main on top, before main is touched again.
        waitUntil(signIn::isFinishing);

        touch(main, main.findViewById(R.id.bnMainFirst));
        touch(main, main.findViewById(R.id.tvServiceMaintain));
        Activity maintain = StartSteps.open(StartSteps.next(main));
        assertEquals("MaintainServiceActivity", maintain.getClass().getSimpleName());
        allControlsShow(maintain);
    }

    /** Asserts the view shows on the screen with a size, then touches its centre through the window. */
    private static void touch(Activity screen, View v) throws Exception {
        StartSteps.pass(50);
        scrollTo(screen, v);
        int[] at = onScreen(screen, v);
        // For example, a view at 40,100 in the window that is 200 x 60 px is touched at 140,130.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, and the up comes 50 ms after it, which makes the
        // gesture a short tap.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click when it gets ACTION_UP, so idling runs that click before touch
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Below the screen inside a scrolling view: the finger pushes the content up until it shows. */
    private static void scrollTo(Activity screen, View v) throws Exception {
        View scroll = v;
        // Climbs to the nearest ScrollView ancestor. If there is none, scroll ends at the root,
        // and the loop below does nothing.
        while (scroll.getParent() instanceof View && !(scroll instanceof ScrollView)) {
            scroll = (View) scroll.getParent();
        }
        int[] at = new int[2];
        // Allows at most five upward swipes. If the view is still below the screen after that,
        // onScreen in touch fails.
        for (int i = 0; i < 5 && scroll instanceof ScrollView; i++) {
            v.getLocationInWindow(at);
            if (at[1] + v.getHeight() <= screen.getWindow().getDecorView().getHeight()) {
                return;
            }
            swipe(screen, scroll, false);
        }
    }

    /** A finger drawn across the view: from its right to its left, or from its bottom to its top. */
    private static void swipe(Activity screen, View v, boolean left) throws Exception {
        int[] at = onScreen(screen, v);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            // f steps 0.9, 0.82 and onward down to 0.1 at i = 10, and the up repeats 0.1, so the
            // finger lifts where the last move ended.
            float f = i == 11 ? 0.1f : 0.9f - 0.08f * i;
            float x = at[0] + v.getWidth() * (left ? f : 0.5f), y = at[1] + v.getHeight() * (left ? 0.5f : f);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share the down time t and are 10 ms apart, so the whole gesture spans 110
            // ms.
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, x, y, 0));
        }
        // the host draws no frames of its own: draw the window while the page settles
        View root = screen.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // Fifty rounds, each drawing the whole window after StartSteps.pass(20).
        for (int i = 0; i < 50; i++) {
            StartSteps.pass(20);
            root.draw(canvas);
        }
    }

    private static void type(Activity screen, int id, String text) throws Exception {
        EditText e = screen.findViewById(id);
        touch(screen, e);
        // The text is set directly, not by key events, after the touch has given the field focus.
        e.setText(text);
    }

    private static int[] onScreen(Activity screen, View v) {
        // Failure messages name the view by its resource entry name, or by its class when it has
        // no id.
        String name = v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
        assertTrue(name + " is hidden", v.isShown());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = screen.getWindow().getDecorView();
        assertTrue(name + " is " + v.getWidth() + "x" + v.getHeight() + " px", v.getWidth() > 0 && v.getHeight() > 0);
        // The view must lie wholly inside the decor view, so a control that is only partly cut off
        // still fails.
        assertTrue(name + " at " + at[0] + "," + at[1] + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + v.getWidth() <= root.getWidth() && at[1] + v.getHeight() <= root.getHeight());
        return at;
    }

    /** Every shown clickable control with an id, outside a scrolling view, is on the screen with a size. */
    private static void allControlsShow(Activity screen) {
        check(screen, screen.getWindow().getDecorView());
    }

    private static void check(Activity screen, View v) {
        // Hidden views and scrolling or paging containers are skipped together with all their
        // descendants, since their content may sit off the screen.
        if (!v.isShown() || v instanceof ScrollView || v instanceof AbsListView
                || v instanceof android.support.v7.widget.RecyclerView || v instanceof android.support.v4.view.ViewPager) {
            return;
        }
        // Clickable views without an id are never checked, but their children still are.
        if (v.isClickable() && v.getId() != View.NO_ID) {
            onScreen(screen, v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                check(screen, ((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
