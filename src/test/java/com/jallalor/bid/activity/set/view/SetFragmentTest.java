/*
 * Exercises the settings tab fragment inside a plain FragmentActivity signed in as a sample user.
 * It covers the oil price shown and refreshed, the auto-bidding switch kept in step with the
 * server, logging out, and the security row's way to the password screen. Every test calls open
 * first, because the host and fragment exist only after it runs.
 */
package com.jallalor.bid.activity.set.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.setting.view.PwdTypeUpdateActivity;
import com.jallalor.bid.activity.mine.setting.view.PwdUpdateActivity;
import com.jallalor.bid.activity.mine.setting.view.VeryCodeActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.cly.module.main.setting.oilprice.OilPriceActivity;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@Config(application = CLYApplication.class)
public class SetFragmentTest extends AppTestCase {

    /**
     * Built by open; null until then.
     */
    private FragmentActivity host;
    private SetFragment fragment;

    private void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignedIn.as(host, "sample_user");
        fragment = new SetFragment();
        // commitNow attaches the fragment at once, so getView is non-null as soon as open returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** The tab shows the last oil price (SERVICE=50) and the auto-bidding switch flips on the server. */
    @Test
    public void oilPriceAndAutoBidding() throws Exception {
        open();
        // 7.85 is the oil price the server returns; startsWith leaves room for any unit text after
        // it.
        waitUntil(() -> ((TextView) fragment.getView().findViewById(R.id.textView_set_oilprice)).getText().toString().startsWith("7.85"));
        // Auto bidding starts off ("0") on the server.
        assertEquals("0", BackendServer.state().user("sample_user").autoBidding);
        // the switch starts on (the stored default) until the server's setting arrives
        waitUntil(() -> !SharedFileUtils.getInstance(host).getAutoBidding());
        // The tap has to reach the server (autoBidding "1"), and then the locally stored flag has
        // to follow it.
        click(fragment.getView().findViewById(R.id.ivAutoBiddingSet));
        waitUntil(() -> "1".equals(BackendServer.state().user("sample_user").autoBidding));
        waitUntil(() -> SharedFileUtils.getInstance(host).getAutoBidding());
    }

    /** A price saved on the 油价 screen shows on the tab, also after the tab's view was rebuilt (detached, attached). */
    @Test
    public void savedOilPriceShowsAfterTheViewIsRebuilt() throws Exception {
        open();
        // Detaching and reattaching destroys and rebuilds the fragment's view, and the new
        // TextView has to load the price again.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        waitUntil(() -> ((TextView) fragment.getView().findViewById(R.id.textView_set_oilprice)).getText().toString().startsWith("7.85"));
        OilPriceActivity oil = Robolectric.buildActivity(OilPriceActivity.class).setup().get();
        ((EditText) oil.findViewById(R.id.editText_oilprice)).setText("8.12");
        // The save happens in a separate activity; the tab must show the new price without the
        // test reloading it.
        click(oil.findViewById(R.id.button_oilprice_save));
        waitUntil(() -> ((TextView) fragment.getView().findViewById(R.id.textView_set_oilprice)).getText().toString().startsWith("8.12"));
    }

    /** Log out: confirm, all data is cleared and the sign-in screen opens. */
    @Test
    public void logOut() throws Exception {
        open();
        click(fragment.getView().findViewById(R.id.linearLayout_set_cancel));
        // The logout prompt is the newest dialog, and its yes button does the clearing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.button_prompt_yes));
        // A null token and an empty token both count as cleared.
        assertEquals("", SharedFileUtils.getToken() == null ? "" : SharedFileUtils.getToken());
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), started.getComponent().getClassName());
        // isLogOutLogin marks the sign-in screen as reached through logout.
        assertTrue(started.getBooleanExtra("isLogOutLogin", false));
        assertTrue(host.isFinishing());
    }

    /**
     * Security row (安全中心): PwdTypeUpdateActivity in set mode offers only the passport password;
     * its code goes to the signed-in phone (SERVICE=96), and the check (104, the code encrypted)
     * opens the password screen (the run to "success" is in PassportPasswordTest).
     */
    @Test
    public void securityRowChangesPasswordByPhone() throws Exception {
        open();
        click(fragment.getView().findViewById(R.id.linear_set_safe));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PwdTypeUpdateActivity.class.getName(), started.getComponent().getClassName());
        // The tapped intent is replayed into a new activity, so its extras put the screen in set
        // mode.
        PwdTypeUpdateActivity type = Robolectric.buildActivity(PwdTypeUpdateActivity.class, started).setup().get();
        assertEquals("安全设置", ((TextView) type.findViewById(R.id.tv_title)).getText().toString());
        // In this mode the old-password option is hidden, leaving only the passport-password
        // choice.
        assertEquals(View.GONE, type.findViewById(R.id.tvOlPwd).getVisibility());
        click(type.findViewById(R.id.tvTokenPwd));
        final VeryCodeActivity very = Robolectric.buildActivity(VeryCodeActivity.class,
                shadowOf(type).getNextStartedActivity()).setup().get();
        // The phone field is filled in with the signed-in user's number.
        assertEquals("13800000002", ((EditText) very.findViewById(R.id.edtPhone)).getText().toString());
        click(very.findViewById(R.id.tvSendCode));
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) very.findViewById(R.id.edtVeryCode)).setText(BackendServer.state().lastSmsCode("13800000002"));
        click(very.findViewById(R.id.btnConfirm));
        // The password screen starts only after the server accepts the code; peek leaves the
        // intent in place for the assertion that follows.
        waitUntil(() -> shadowOf(very).peekNextStartedActivity() != null);
        assertEquals(PwdUpdateActivity.class.getName(), shadowOf(very).peekNextStartedActivity().getComponent().getClassName());
    }
}
