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

}
