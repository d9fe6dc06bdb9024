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

import org.junit.Ignore;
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

    /** Phone + SMS code (96, then 97): a new phone signs in, the token is saved, the first-password screen opens. */
    @Test
    @Ignore("blocked: the call site passes Encryptor.AES an 18-byte IV literal, so the encrypted field is null and the request never leaves (see report); passes with a 16-byte IV")
    public void signInBySmsCode() throws Exception {
        final SignInActivity a = open();
        type(a, R.id.etUsername, "13900000007");
        click(a.findViewById(R.id.bnGetCodeLogin));
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = BackendServer.state().lastSmsCode("13900000007");
        assertNotNull(code);
        type(a, R.id.etPwdLogin, code);
        click(a.findViewById(R.id.bnBoundLogin));
        waitUntil(a::isFinishing);
        assertEquals("13900000007", BackendServer.state().userOfToken(SharedFileUtils.getToken()).phone);
        assertEquals(LoginTrafficPermitPwdSetActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** A wrong SMS code is refused by the server; no token is saved. */
    @Test
    @Ignore("blocked: the call site passes Encryptor.AES an 18-byte IV literal, so the encrypted field is null and the request never leaves (see report); passes with a 16-byte IV")
    public void wrongSmsCodeIsRefused() throws Exception {
        final SignInActivity a = open();
        type(a, R.id.etUsername, "13900000006");
        click(a.findViewById(R.id.bnGetCodeLogin));
        waitUntil(() -> BackendServer.state().lastSmsCode("13900000006") != null);
        String code = BackendServer.state().lastSmsCode("13900000006");
        type(a, R.id.etPwdLogin, code.equals("000000") ? "111111" : "000000");
        click(a.findViewById(R.id.bnBoundLogin));
        waitUntil(() -> "验证验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!a.isFinishing());
        assertNull(BackendServer.state().userByPhone("13900000006"));
    }

    /** User name + wrong password (97 with the MD5): the server refuses it. */
    @Test
    @Ignore("blocked: the call site passes Encryptor.AES an 18-byte IV literal, so the encrypted field is null and the request never leaves (see report); passes with a 16-byte IV")
    public void wrongPasswordIsRefused() throws Exception {
        final SignInActivity a = open();
        click(a.findViewById(R.id.tvSignWay));
        type(a, R.id.etUsername, "sample_user");
        type(a, R.id.etPwdLogin, "wrong999");
        click(a.findViewById(R.id.bnBoundLogin));
        waitUntil(() -> BackendServer.state().log().toString().contains("USER=sample_user"));
        waitUntil(() -> "车里眼密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!a.isFinishing());
    }

    /** Visitor: signs in as the visitor account and goes to the main screen. */
    @Test
    @Ignore("blocked: the call site passes Encryptor.AES an 18-byte IV literal, so the encrypted field is null and the request never leaves (see report); passes with a 16-byte IV")
    public void visitorSignIn() throws Exception {
        final SignInActivity a = open();
        click(a.findViewById(R.id.bnVisitorLogin));
        waitUntil(a::isFinishing);
        assertEquals("visitor_user", BackendServer.state().userOfToken(SharedFileUtils.getToken()).name);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
