/*
 * Drives the sign-in screen against the test backend. It covers refused inputs, a new phone
 * signing in by code and setting a first password, a visitor, a returning user whose data shows
 * after a restart, and two stale-token starts that must end on a sign-in screen. The static
 * helpers type, code, byPassword and signedInAs are also used by BindAndFirstPasswordTest. Each
 * test begins with StartSteps.freshProcess. signedInAs maps the stored token back to an account
 * through the backend, so it reflects the app's persisted state rather than any screen.
 */
package com.jallalor.bid.activity.sign.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.FragmentSaveActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.common.ReSignInActivity;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.cly.module.main.carcondition.CarconditionActivity;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.CarLinkHandler;

@Config(application = CLYApplication.class)
public class SignInTest extends AppTestCase {

    @org.junit.Before
    public void freshProcess() throws Exception {
        StartSteps.freshProcess();
    }

    private SignInActivity open() {
        // Puts the same logout flag that SetFragmentTest finds on the intent its logout starts.
        Intent intent = new Intent().putExtra("isReSignIn", false).putExtra("isLogOutLogin", true);
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks the server for a code for the phone typed on the screen and returns it. */
    static String code(android.app.Activity a, String phone) throws Exception {
        type(a, R.id.etUsername, phone);
        click(a.findViewById(R.id.bnGetCodeLogin));
        // Polls until the backend records a code for this phone, then reads it again to return it.
        waitUntil(() -> BackendServer.state().lastSmsCode(phone) != null);
        return BackendServer.state().lastSmsCode(phone);
    }

    /** Signs in on the screen by account (or phone) and password, and waits for it to close. */
    static void byPassword(SignInActivity a, String name, String password) throws Exception {
        // tvSignWay switches the screen out of its starting code mode. The helper taps it exactly
        // once, so it must be given a screen still in that mode.
        click(a.findViewById(R.id.tvSignWay));
        type(a, R.id.etUsername, name);
        type(a, R.id.etPwdLogin, password);
        click(a.findViewById(R.id.bnBoundLogin));
        waitUntil(a::isFinishing);
    }

    /** The account whose token the phone keeps. */
    static String signedInAs() {
        return BackendServer.state().userOfToken(SharedFileUtils.getToken()).name;
    }

    /** Empty fields are refused on the screen; a wrong code or password by the server, with the app's text. */
    @Test
    public void refusedFields() throws Exception {
        SignInActivity a = open();
        // An empty phone is refused on the screen before any call is made.
        type(a, R.id.etUsername, "");
        click(a.findViewById(R.id.bnBoundLogin));
        assertEquals("请输入11位数字的手机号码", ShadowToast.getTextOfLatestToast());
        String code = code(a, "13800000002");
        // Pressed with the code field still empty, so the refusal comes from the screen.
        click(a.findViewById(R.id.bnBoundLogin));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // Chooses a wrong code that is sure to differ from the one the backend issued, whichever
        // it was.
        type(a, R.id.etPwdLogin, code.equals("000000") ? "111111" : "000000");
        click(a.findViewById(R.id.bnBoundLogin));
        // This refusal comes from the server, so the toast is polled rather than read at once.
        waitUntil(() -> "验证验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // After the code checks, the screen switches to password mode and reuses the same password
        // field.
        click(a.findViewById(R.id.tvSignWay));
        type(a, R.id.etUsername, "sample_user");
        type(a, R.id.etPwdLogin, "");
        click(a.findViewById(R.id.bnBoundLogin));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etPwdLogin, "wrongpass");
        click(a.findViewById(R.id.bnBoundLogin));
        waitUntil(() -> "车里眼密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password leaves the screen open and stores no token.
        assertTrue(!a.isFinishing());
        assertTrue(SharedFileUtils.getToken() == null || SharedFileUtils.getToken().isEmpty());
    }

    /** A new phone signs in by code from the launcher, sets its first password there, and that password signs in later. */
    @Test
    public void newPhoneSignsInAndSetsItsFirstPassword() throws Exception {
        SignInActivity a = StartSteps.toSignIn(StartSteps.toMain());
        type(a, R.id.etPwdLogin, code(a, "13900000006"));
        click(a.findViewById(R.id.bnBoundLogin));
        waitUntil(a::isFinishing);
        assertEquals("13900000006", signedInAs());
        // After a code sign-in, a new phone lands on the first-password screen rather than the
        // main screen.
        LoginTrafficPermitPwdSetActivity set = StartSteps.open(shadowOf(a).getNextStartedActivity());
        type(set, R.id.etNameTrafficPermitSet, "abc12345");
        click(set.findViewById(R.id.btnSetPwd));
        waitUntil(set::isFinishing);
        MainActivity main = StartSteps.open(StartSteps.next(set));
        click(main.findViewById(R.id.bnMainMine));
        // The mine tab's label is compared with the set_cancle string resource after the password
        // step.
        assertEquals(main.getString(R.string.set_cancle), ((TextView) main.findViewById(R.id.tvLogin)).getText().toString());

        // Clearing the token signs the app out locally, so the password just set can be tried on a
        // new sign-in screen.
        SharedFileUtils.setToken("");
        byPassword(open(), "13900000006", "abc12345");
        assertEquals("13900000006", signedInAs());
    }

    /** A visitor signs in. */
    @Test
    public void visitorSignIn() throws Exception {
        SignInActivity v = open();
        click(v.findViewById(R.id.bnVisitorLogin));
        waitUntil(v::isFinishing);
        assertEquals("visitor_user", signedInAs());
    }

    /** An account name with its password signs in from the launcher; the app started again opens signed in, 车况 and 保养指南 hers. */
    @Test
    public void startedAgainAfterSignInKeepsTheUser() throws Exception {
        server.State s = BackendServer.state();
        // The device owner, the user's device and the default vehicle's device are set in one
        // block synchronized on the state, so other code that locks the same object never sees
        // them half set.
        synchronized (s) {
            server.State.User u = s.user("sample_user");
            u.sn = "SN10000002";
            s.devices.get(u.sn).owner = u.name;
            s.defaultVehicle(u).sn = u.sn;
        }
        // Adds one reading for the device. Its 12.6 is the battery figure the car condition screen
        // must later show as 12.6V.
        CarLinkHandler.addReading(s, "SN10000002", com.jallalor.cly.module.main.CarOwner.today(8, 30), 12.6, 32, 15020, 0);
        // Adds one maintenance record through the ims call, which must come back as the single row
        // of the maintenance list.
        ims("method", "ims.bid.clock.addMaintainRecord", "username", "sample_user", "mileage", "12000",
                "time", "2026-11-02", "maintainStore", "朝阳保养店", "spend", "380", "program", "1,");
        SignInActivity a = StartSteps.toSignIn(StartSteps.toMain());
        byPassword(a, "sample_user", "123456");
        assertEquals("sample_user", signedInAs());
        // A password sign-in from the launcher starts no further screen, unlike a new phone's code
        // sign-in.
        assertNull(shadowOf(a).getNextStartedActivity());

        // Restarts the process, so only the stored token can bring the user back.
        StartSteps.freshProcess();
        MainActivity main = StartSteps.toMain();
        closeMaintenanceReminder(main);
        click(main.findViewById(R.id.bnMainService));
        View record = StartSteps.visibleFragment(main).getView().findViewById(R.id.linearRecord);
        // no default car stored yet: the dialog leads to her cars, which stores it
        click(record);
        // Confirms the dialog, which leads to the car list.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));
        android.app.Activity cars = StartSteps.open(StartSteps.next(main));
        // Waits for the car list to store the default vehicle, then closes it so the record row is
        // tapped again from the main screen.
        waitUntil(() -> SharedFileUtils.getVehicleMessage() != null);
        cars.finish();
        click(record);
        Intent next = StartSteps.next(main);
        assertEquals(CarconditionActivity.class.getName(), next.getComponent().getClassName());
        TextView battery = StartSteps.<CarconditionActivity>open(next).findViewById(R.id.textView_record_battery);
        waitUntil(() -> "12.6V".equals(battery.getText().toString()));

        click(main.findViewById(R.id.bnMainFirst));
        click(StartSteps.visibleFragment(main).getView().findViewById(R.id.tvServiceFound));
        FragmentSaveActivity found = StartSteps.open(StartSteps.next(main));
        click(found.findViewById(R.id.tvMaintainFound));
        ListView records = StartSteps.<FragmentSaveActivity>open(StartSteps.next(found)).findViewById(R.id.lvMaintainCare);
        waitUntil(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1);
        // Builds row 0 directly from the adapter, so the check does not depend on which rows the
        // list has laid out.
        View row = records.getAdapter().getView(0, null, records);
        assertEquals("朝阳保养店", ((TextView) row.findViewById(R.id.tvAddressItemMT)).getText().toString());
        // Nothing else is left in the main screen's queue of started intents.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Started from the launcher with a stored token whose account has since signed in on another
     * phone: the main screen's first call (TokenInterceptor adds the token) is answered 2222 and
     * re-sign-in opens.
     */
    @Test
    public void displacedTokenOpensReSignInAfterStart() throws Exception {
        server.State s = BackendServer.state();
        StartSteps.signIn("sample_user");
        // Stores the token issued for this phone, then issues a second one for another phone. The
        // second token is what displaces the first.
        SharedFileUtils.setToken(s.issueToken(s.user("sample_user"), "this-phone").token);
        s.issueToken(s.user("sample_user"), "another-phone");
        opensAfterStart(ReSignInActivity.class);
    }

    /** A stored token the server no longer knows: 1111, the interceptor's renewal (SERVICE 101 over https) is refused too, and sign-in opens. */
    @Test
    public void deadTokenOpensSignInAfterStart() throws Exception {
        StartSteps.signIn("sample_user");
        // A well-formed token that the backend never issued.
        SharedFileUtils.setToken("0123456789abcdef0123456789abcdef");
        opensAfterStart(SignInActivity.class);
    }

    /**
     * Drains the main screen's started intents every 50 ms until one targets the given screen, and
     * fails once 40 seconds have passed. Intents for other screens are discarded along the way.
     */
    private static void opensAfterStart(Class<?> screen) throws Exception {
        MainActivity main = StartSteps.toMain();
        // other screens the main screen starts first are passed over; its calls may wait on a busy machine
        long end = System.currentTimeMillis() + 40000;
        // i starts as null, so the loop body runs at least once before the class name is compared.
        for (Intent i = null; i == null || !screen.getName().equals(i.getComponent().getClassName()); ) {
            assertTrue(screen.getSimpleName() + " not started in time", System.currentTimeMillis() < end);
            StartSteps.pass(50);
            i = shadowOf(main).getNextStartedActivity();
        }
    }
}
