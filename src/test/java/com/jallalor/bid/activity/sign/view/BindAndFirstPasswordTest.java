package com.jallalor.bid.activity.sign.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AccountHandler;
import server.BackendServer;
import server.Secrets;

@Config(application = CLYApplication.class)
public class BindAndFirstPasswordTest extends AppTestCase {

    /** Sign-in answered 5002 (sequence + old accounts): the old account's password binds the phone, then 7777 signs in. */
    @Test
    public void bindPhoneToOldAccount() throws Exception {
        String seq = AccountHandler.offerBinding(BackendServer.state(), "13900000008");
        Intent intent = new Intent().putExtra("squence", seq).putExtra("user_list", "[\"old_user\"]")
                .putExtra("bindType", SignInBindOldAccountActivity.TYPE_PHONE_2_USERNAME);
        final SignInBindOldAccountActivity a = Robolectric.buildActivity(SignInBindOldAccountActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.etPwdLogin)).setText("123456");
        click(a.findViewById(R.id.bnBoundLogin));
        waitUntil(a::isFinishing);
        assertEquals("13900000008", BackendServer.state().user("old_user").phone);
        assertEquals("old_user", BackendServer.state().userOfToken(SharedFileUtils.getToken()).name);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** First password: a password outside the rule is refused on the screen; "skip" goes to the main screen. */
    @Test
    public void firstPasswordRuleAndSkip() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "sample_user");
        final LoginTrafficPermitPwdSetActivity a = Robolectric.buildActivity(LoginTrafficPermitPwdSetActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etNameTrafficPermitSet)).setText("abc");
        click(a.findViewById(R.id.btnSetPwd));
        assertEquals("请输入6-18位字符密码", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_right));
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

}
