/*
 * Robolectric tests of password recovery through VeryCodeActivity and PwdUpdateActivity, by phone
 * code or by a scanned device SN. Each test drives the screens and reads the new password's hash
 * from the server. The result intent, which carries NAME, is passed back up the activity chain by
 * hand through the shadows' receiveResult.
 */
package com.jallalor.bid.activity.mine.setting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.activity.CustomCaptureActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.Secrets;
import server.State;

@Config(application = CLYApplication.class)
public class PwdRecoverTest extends AppTestCase {

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Removes and returns the next started intent, so each activity in the chain is built only
        // once.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Forgot password → user-name recovery by phone: code 70, check 62, new password 67; NAME comes back on 1001. */
    @Test
    public void recoverPasswordByPhoneCode() throws Exception {
        // FORGET_ACTION_CODE 1001 is the request code on which the NAME result comes back.
        Intent intent = new Intent().putExtra("actionCode", PwdTypeUpdateActivity.ACTION_CODE_FORGET)
                .putExtra("FORGET_ACTION_CODE", 1001);
        intent.setClassName("com.jallalor.bid.activity", PwdTypeUpdateActivity.class.getName());
        final PwdTypeUpdateActivity type = Robolectric.buildActivity(PwdTypeUpdateActivity.class, intent).setup().get();
        // tvOlPwd selects recovery by user name instead of the passport route.
        click(type.findViewById(R.id.tvOlPwd));
        final VeryCodeActivity very = next(type, VeryCodeActivity.class);

        ((EditText) very.findViewById(R.id.edtPhone)).setText("13800000002");
        click(very.findViewById(R.id.tvSendCode));
        // The toast shows that the server took the send request, so a code is recorded for this
        // phone.
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = BackendServer.state().lastSmsCode("13800000002");
        ((EditText) very.findViewById(R.id.edtVeryCode)).setText(code);
        click(very.findViewById(R.id.btnConfirm));
        // peek does not remove the intent, so next() can still take it.
        waitUntil(() -> shadowOf(very).peekNextStartedActivity() != null);
        final PwdUpdateActivity upd = next(very, PwdUpdateActivity.class);

        ((EditText) upd.findViewById(R.id.edtPwdVal)).setText("abc12345");
        ((EditText) upd.findViewById(R.id.edtPwdTwoVal)).setText("abc12345");
        click(upd.findViewById(R.id.btnConfirm));
        waitUntil(upd::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upd).getResultCode());
        Intent data = shadowOf(upd).getResultIntent();
        assertEquals("sample_user", data.getStringExtra("NAME"));
        // The server stores the MD5 hash of the new password, compared through Secrets.sameHash.
        assertTrue(Secrets.sameHash(BackendServer.state().user("sample_user").passwordHash, Secrets.md5("abc12345")));

        // the result passes back up the chain on request code 1001
        shadowOf(very).receiveResult(shadowOf(very).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
        // Receiving the result makes the code screen finish and pass NAME on to its own caller.
        assertTrue(very.isFinishing());
        assertEquals("sample_user", shadowOf(very).getResultIntent().getStringExtra("NAME"));
    }

    /** A wrong SMS code is refused by the server (62) and the password screen does not open. */
    @Test
    public void wrongCodeIsRefused() throws Exception {
        // The code screen is opened on its own, with no type screen before it.
        Intent intent = new Intent().putExtra("actionCode", VeryCodeActivity.ACTION_CODE_OLD_PWD_FORGET);
        final VeryCodeActivity very = Robolectric.buildActivity(VeryCodeActivity.class, intent).setup().get();
        ((EditText) very.findViewById(R.id.edtPhone)).setText("13800000001");
        click(very.findViewById(R.id.tvSendCode));
        waitUntil(() -> BackendServer.state().lastSmsCode("13800000001") != null);
        String code = BackendServer.state().lastSmsCode("13800000001");
        // This picks a code that is certain to differ from the real one: "111111" when the real
        // code is "000000", and "000000" otherwise.
        String wrong = code.equals("000000") ? "111111" : "000000";
        ((EditText) very.findViewById(R.id.edtVeryCode)).setText(wrong);
        click(very.findViewById(R.id.btnConfirm));
        waitUntil(() -> "验证验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, no password screen has been started.
        assertEquals(null, shadowOf(very).peekNextStartedActivity());
    }

    /** Recovery by device SN: the SN comes from the scan screen, the new password goes with the SN's check code (64). */
    @Test
    public void recoverPasswordByScannedSn() throws Exception {
        Intent intent = new Intent().putExtra("actionCode", VeryCodeActivity.ACTION_CODE_OLD_PWD_FORGET);
        final VeryCodeActivity very = Robolectric.buildActivity(VeryCodeActivity.class, intent).setup().get();
        // The permissions are granted before the click so that the scan screen is reached without
        // a permission request.
        shadowOf(very.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // tvFindBySN switches the code screen to recovery by SN.
        click(very.findViewById(R.id.tvFindBySN));
        click(very.findViewById(R.id.imgQrCoder));
        // The scan screen is started for a result, and its intent is later used to deliver that
        // result.
        Intent scanIntent = shadowOf(very).getNextStartedActivityForResult().intent;
        assertEquals(CustomCaptureActivity.class.getName(), scanIntent.getComponent().getClassName());
        CustomCaptureActivity scan = Robolectric.buildActivity(CustomCaptureActivity.class, scanIntent).setup().get();
        ((EditText) scan.findViewById(R.id.editText_capture_result)).setText("SN10000001");
        click(scan.findViewById(R.id.button_capture_ok));
        // This hands the scan screen's result code and intent back to the code screen on the scan
        // request.
        shadowOf(very).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("SN10000001", ((EditText) very.findViewById(R.id.edtSN)).getText().toString());

        ((EditText) very.findViewById(R.id.edtSNCode)).setText("123456");
        click(very.findViewById(R.id.btnConfirm));
        final PwdUpdateActivity upd = next(very, PwdUpdateActivity.class);
        ((EditText) upd.findViewById(R.id.edtPwdVal)).setText("snpass99");
        ((EditText) upd.findViewById(R.id.edtPwdTwoVal)).setText("snpass99");
        click(upd.findViewById(R.id.btnConfirm));
        waitUntil(upd::isFinishing);
        // The scanned SN is bound to demo_user, so the result names that account.
        assertEquals("demo_user", shadowOf(upd).getResultIntent().getStringExtra("NAME"));
        State s = BackendServer.state();
        assertTrue(Secrets.sameHash(s.user("demo_user").passwordHash, Secrets.md5("snpass99")));
    }
}
