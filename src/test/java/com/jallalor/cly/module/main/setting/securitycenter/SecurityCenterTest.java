/*
 * Drives the password-change screen against BackendServer. open() sets the user's stored hash and
 * signs in before the activity is built. type() fills the three fields and presses confirm. Each
 * test then checks both the screen and the hash the server holds afterwards.
 */
package com.jallalor.cly.module.main.setting.securitycenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jallalor.bid.activity.R;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.jallalor.bid.application.CLYApplication;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.Secrets;

@Config(application = CLYApplication.class)
public class SecurityCenterTest extends AppTestCase {

    /**
     * The hash is set before signing in and building the activity, so every test starts from the
     * old password 123456, whatever an earlier test in the class stored.
     */
    private SecurityCenterActivity open() {
        BackendServer.state().user("sample_user").passwordHash = Secrets.md5("123456");
        SignedIn.as(RuntimeEnvironment.application, "sample_user");
        return Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
    }

    private static void type(SecurityCenterActivity a, String old, String pwd, String sure) {
        ((EditText) a.findViewById(R.id.et_set_safe_uoldpassword)).setText(old);
        ((EditText) a.findViewById(R.id.et_set_safe_newpassword)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_set_safe_sure)).setText(sure);
        // click idles the main looper, so the confirm handler has run when type() returns; the
        // server reply still comes later.
        click(a.findViewById(R.id.button_safeset_sure));
    }

    /** Old + new password (SERVICE=36): the server keeps the new one and the screen closes. */
    @Test
    public void changePassword() throws Exception {
        final SecurityCenterActivity a = open();
        type(a, "123456", "newpass1", "newpass1");
        // Only after the screen finishes are the toast and the server's hash checked.
        waitUntil(a::isFinishing);
        assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(Secrets.sameHash(BackendServer.state().user("sample_user").passwordHash, Secrets.md5("newpass1")));
    }

    /** A wrong old password is refused by the server; the stored password stays. */
    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        final SecurityCenterActivity a = open();
        type(a, "999999", "newpass1", "newpass1");
        // The server log shows the 1002 refusal once the reply is sent, but the app may not have
        // handled it yet.
        waitUntil(() -> BackendServer.state().log().toString().contains("\"RESULT\":\"1002\""));
        // One more pass of the main looper, so the reply's handling runs before the screen is
        // checked for still being open.
        waitUntil(() -> true);
        assertTrue(!a.isFinishing());
        assertTrue(Secrets.sameHash(BackendServer.state().user("sample_user").passwordHash, Secrets.md5("123456")));
    }
}
