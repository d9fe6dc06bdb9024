/*
 * Covers the bind-old-account screen that sign-in opens, in both directions: an old account
 * gaining a phone, and a phone joining its old account. It also covers the first-password screen's
 * length rule and its skip button. Every test starts from a fresh process through the @Before
 * step. bind() holds the shared ending: type the secret, submit, wait for the screen to finish,
 * then check the signed-in account and that MainActivity was started.
 */
package com.jallalor.bid.activity.sign.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@Config(application = CLYApplication.class)
public class BindAndFirstPasswordTest extends AppTestCase {

    @org.junit.Before
    public void freshProcess() throws Exception {
        StartSteps.freshProcess();
    }

    /** Binds on the screen the sign-in opened, with a code or a password; the bound account is signed in and the main screen opens. */
    private static void bind(SignInBindOldAccountActivity b, String secret, String account) throws Exception {
        // The same field takes either a code or a password, depending on how sign-in reached this
        // screen.
        SignInTest.type(b, R.id.etPwdLogin, secret);
        click(b.findViewById(R.id.bnBoundLogin));
        waitUntil(b::isFinishing);
        assertEquals(account, SignInTest.signedInAs());
        assertEquals(MainActivity.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
    }

    /** 5004: an old account without a phone signs in by password; a phone and its code link it (passport) and sign it in. */
    @Test
    public void oldAccountLinksAPhone() throws Exception {
        SignInActivity a = StartSteps.toSignIn(StartSteps.toMain());
        // Switches the sign-in screen from its starting mode to account-and-password before the
        // name is typed.
        click(a.findViewById(R.id.tvSignWay));
        SignInTest.type(a, R.id.etUsername, "old_user");
        SignInTest.type(a, R.id.etPwdLogin, "123456");
        click(a.findViewById(R.id.bnBoundLogin));
        // For this account the bind screen opens rather than the main screen, and it is built from
        // the intent sign-in recorded.
        SignInBindOldAccountActivity b = StartSteps.open(StartSteps.next(a));
        // The code is requested from the bind screen itself, since SignInTest.code works on any
        // activity with the same phone field and button.
        bind(b, SignInTest.code(b, "13900000004"), "old_user");
        assertEquals("13900000004", BackendServer.state().user("old_user").phone);
    }

    /** 5002: a phone that an old account carries signs in by code; the old account's password links it and signs it in. */
    @Test
    public void phoneLinksItsOldAccount() throws Exception {
        SignInActivity a = StartSteps.toSignIn(StartSteps.toMain());
        // Stays in the starting code mode, so there is no tap on tvSignWay here.
        SignInTest.type(a, R.id.etPwdLogin, SignInTest.code(a, "13900000007"));
        click(a.findViewById(R.id.bnBoundLogin));
        bind(StartSteps.open(StartSteps.next(a)), "123456", "old_phone_user");
        assertTrue(!BackendServer.state().user("old_phone_user").legacy);
    }

    /** First password: a password outside the rule is refused on the screen; "skip" goes to the main screen. */
    @Test
    public void firstPasswordRuleAndSkip() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "sample_user");
        final LoginTrafficPermitPwdSetActivity a = Robolectric.buildActivity(LoginTrafficPermitPwdSetActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etNameTrafficPermitSet)).setText("abc");
        click(a.findViewById(R.id.btnSetPwd));
        assertEquals("请输入6-18位字符密码", ShadowToast.getTextOfLatestToast());
        // The title's right button skips: the screen finishes and still starts MainActivity.
        click(a.findViewById(R.id.tv_right));
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

}
