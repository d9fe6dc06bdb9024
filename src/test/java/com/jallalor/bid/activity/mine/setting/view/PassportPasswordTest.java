/*
 * End-to-end Robolectric tests of setting the passport password by phone code, starting from a
 * fresh process. newPassportPassword drives the shared part of the path, from the code screen to
 * the password screen. Each test then signs in with the new password. next() moves through the
 * chain of started activities, taking each one once.
 */
package com.jallalor.bid.activity.mine.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The passport password by phone code (SERVICE 104 + 98, both fields encrypted), from the program's start. */
@Config(application = CLYApplication.class)
public class PassportPasswordTest extends AppTestCase {

    /**
     * Each test begins from a freshly started app process.
     */
    @org.junit.Before
    public void freshProcess() throws Exception {
        StartSteps.freshProcess();
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent it returns, so each started activity is built
        // only once.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        // Fails as soon as the chain leads to a different screen than expected.
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** VeryCode (104, encrypted code) → PwdUpdate (98, encrypted password): the screens close on "success". */
    private static PwdUpdateActivity newPassportPassword(VeryCodeActivity very, String phone, String pwd) throws Exception {
        ((EditText) very.findViewById(R.id.edtPhone)).setText(phone);
        click(very.findViewById(R.id.tvSendCode));
        // The code exists only after the server handles the send request, so it is polled for in
        // the server's SMS record.
        waitUntil(() -> BackendServer.state().lastSmsCode(phone) != null);
        ((EditText) very.findViewById(R.id.edtVeryCode)).setText(BackendServer.state().lastSmsCode(phone));
        click(very.findViewById(R.id.btnConfirm));
        // peek does not remove the intent, so next() below can still take it.
        waitUntil(() -> shadowOf(very).peekNextStartedActivity() != null);
        PwdUpdateActivity upd = next(very, PwdUpdateActivity.class);
        ((EditText) upd.findViewById(R.id.edtPwdVal)).setText(pwd);
        ((EditText) upd.findViewById(R.id.edtPwdTwoVal)).setText(pwd);
        click(upd.findViewById(R.id.btnConfirm));
        waitUntil(upd::isFinishing);
        // The password screen closes only after this success toast.
        assertEquals("密码更新成功", ShadowToast.getTextOfLatestToast());
        // The screen is returned so that a caller can pass its result intent back.
        return upd;
    }

    /** 我的 → 安全中心 → 修改通行证密码: the phone's code sets a new passport password, which then signs in. */
    @Test
    public void changePassportPasswordFromTheSecurityRow() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "sample_user");
        Activity main = StartSteps.toMain();
        click(main.findViewById(R.id.bnMainMine));
        // The security row is in the Mine tab that the previous click opened.
        click(main.findViewById(R.id.linear_set_safe));
        PwdTypeUpdateActivity type = next(main, PwdTypeUpdateActivity.class);
        // tvTokenPwd selects the passport-password route on the type screen.
        click(type.findViewById(R.id.tvTokenPwd));
        newPassportPassword(next(type, VeryCodeActivity.class), "13800000002", "pass4321");
        SignInActivity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // tvSignWay switches the sign-in screen to password sign-in by user name or phone.
        click(a.findViewById(R.id.tvSignWay));
        ((EditText) a.findViewById(R.id.etUsername)).setText("13800000002");
        ((EditText) a.findViewById(R.id.etPwdLogin)).setText("pass4321");
        click(a.findViewById(R.id.bnBoundLogin));
        // The sign-in screen finishing is the sign that the new password was accepted.
        waitUntil(a::isFinishing);
    }

    /** Sign-in → 忘记密码 → 手机号(通行证)密码找回: the new password comes back to the sign-in screen and signs in. */
    @Test
    public void recoverPassportPasswordFromSignIn() throws Exception {
        // The app goes to main first, and then to the sign-in screen.
        SignInActivity a = StartSteps.toSignIn(StartSteps.toMain());
        click(a.findViewById(R.id.tvSignWay));
        click(a.findViewById(R.id.tvForgetPwd));
        PwdTypeUpdateActivity type = next(a, PwdTypeUpdateActivity.class);
        click(type.findViewById(R.id.tvTokenPwd));
        VeryCodeActivity very = next(type, VeryCodeActivity.class);
        PwdUpdateActivity upd = newPassportPassword(very, "13800000001", "demo7788");
        // This delivers the password screen's result to the sign-in screen through its pending
        // for-result intent, as the activity chain would on return.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(upd).getResultIntent());
        // The returned result fills the phone number into the user name field.
        assertEquals("13800000001", ((EditText) a.findViewById(R.id.etUsername)).getText().toString());
        ((EditText) a.findViewById(R.id.etPwdLogin)).setText("demo7788");
        click(a.findViewById(R.id.bnBoundLogin));
        waitUntil(a::isFinishing);
        // The token saved by the sign-in belongs to demo_user, the account behind this phone.
        assertEquals("demo_user", BackendServer.state().userOfToken(SharedFileUtils.getToken()).name);
    }
}
