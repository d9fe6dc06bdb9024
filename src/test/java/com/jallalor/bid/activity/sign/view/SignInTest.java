package com.jallalor.bid.activity.sign.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@Config(application = CLYApplication.class)
public class SignInTest extends AppTestCase {

    private SignInActivity open() {
        Intent intent = new Intent().putExtra("isReSignIn", false).putExtra("isLogOutLogin", true);
        return Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
    }

    private static void type(SignInActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** An empty phone is refused before any code is asked for. */
    @Test
    public void emptyPhoneIsRefused() throws Exception {
        SignInActivity a = open();
        type(a, R.id.etUsername, "");
        click(a.findViewById(R.id.bnGetCodeLogin));
        assertEquals("请输入11位数字的手机号码", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.bnBoundLogin));
        assertEquals("请输入11位数字的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(BackendServer.state().lastSmsCode(""));
    }

    /** No sign-in request reached the server (SERVICE=97). */
    private static boolean noSignInRequest() {
        for (String line : BackendServer.state().log()) {
            if (line.contains("SERVICE=97")) return false;
        }
        return true;
    }

    /** The refused request leaves the user on the sign-in screen, unsigned. */
    private static void stillSignedOut(SignInActivity a) {
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(SharedFileUtils.getToken() == null || SharedFileUtils.getToken().isEmpty());
        assertTrue(noSignInRequest());
    }

    /**
     * SMS sign-in: the code is sent (SERVICE=96); an empty code is refused on the screen. The
     * login itself carries AUTHCODE encrypted with BuildConfig's placeholder keys, whose IV is not
     * 16 bytes: encrypt gives null, Retrofit refuses the request (-9999), so the server's check of
     * a wrong code is never reached.
     */
    @Test
    public void smsCodeSentThenSignInRefusedBeforeTheServer() throws Exception {
        SignInActivity a = open();
        type(a, R.id.etUsername, "13800000002");
        click(a.findViewById(R.id.bnGetCodeLogin));
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = BackendServer.state().lastSmsCode("13800000002");
        assertNotNull(code);
        type(a, R.id.etPwdLogin, "");
        click(a.findViewById(R.id.bnBoundLogin));
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etPwdLogin, code.equals("000000") ? "111111" : "000000");
        click(a.findViewById(R.id.bnBoundLogin));
        waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        stillSignedOut(a);
    }

    /** Password sign-in: empty name or password is refused on the screen; a (wrong) password is refused before the server. */
    @Test
    public void passwordSignInChecks() throws Exception {
        SignInActivity a = open();
        click(a.findViewById(R.id.tvSignWay));
        type(a, R.id.etUsername, "");
        type(a, R.id.etPwdLogin, "");
        click(a.findViewById(R.id.bnBoundLogin));
        assertEquals("请输入手机号/用户名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etUsername, "sample_user");
        click(a.findViewById(R.id.bnBoundLogin));
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etPwdLogin, "wrongpass");
        click(a.findViewById(R.id.bnBoundLogin));
        waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        stillSignedOut(a);
    }

    /** Visitor sign-in: "visitor_user" with the placeholder-encrypted password is refused before the server too. */
    @Test
    public void visitorSignInRefusedBeforeTheServer() throws Exception {
        SignInActivity a = open();
        click(a.findViewById(R.id.bnVisitorLogin));
        waitUntil(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        stillSignedOut(a);
    }

}
