/*
 * Walks two rows of the owner-info screen end to end. A tap swaps a fragment into fl_main, and the
 * test fills that fragment's fields. waitUntil then holds until both BackendServer's user record
 * and the row's text on screen carry the new value.
 */
package com.jallalor.cly.module.main.setting.userinfo;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.module.edit.EditInfoFragment;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import server.BackendServer;

@Config(application = CLYApplication.class)
public class UserInfoTest extends AppTestCase {

    /** Owner info → name row → EditInfoFragment → ok: SERVICE=46 stores the name, the row shows it. */
    @Test
    public void editName() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        final UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(a.findViewById(R.id.layout_Name));
        // The fragment is looked up after the click has idled the looper, so the replacement is
        // already committed.
        Fragment top = a.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        assertEquals(EditInfoFragment.class, top.getClass());
        ((EditText) top.getView().findViewById(R.id.editText)).setText("王五");
        // The ok item goes straight to the fragment's handler, as a toolbar press would.
        top.onOptionsItemSelected(new RoboMenuItem(R.id.ok));
        // Both the stored nickname and the tv_Name text must match; the server may hold the name
        // before the row is refreshed.
        waitUntil(() -> "王五".equals(BackendServer.state().user("demo_user").nickname)
                && "王五".equals(((TextView) a.findViewById(R.id.tv_Name)).getText().toString()));
    }

    /** Owner info → phone row → SetPhoneFragment: code to the new phone (70), then set (66). */
    @Test
    public void changePhone() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "sample_user");
        final UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(a.findViewById(R.id.layout_Phone));
        final View top = a.getSupportFragmentManager().findFragmentById(R.id.fl_main).getView();
        ((EditText) top.findViewById(R.id.editText_register_phone)).setText("13900000005");
        click(top.findViewById(R.id.button_regeist_getcode));
        // The code is read from the server's record of the last SMS sent to that number, so the
        // test waits until it exists.
        waitUntil(() -> BackendServer.state().lastSmsCode("13900000005") != null);
        ((EditText) top.findViewById(R.id.editText_register_code)).setText(BackendServer.state().lastSmsCode("13900000005"));
        click(top.findViewById(R.id.imageView_regeist_next));
        waitUntil(() -> "13900000005".equals(BackendServer.state().user("sample_user").phone)
                && "13900000005".equals(((TextView) a.findViewById(R.id.tv_Phone)).getText().toString()));
        // Restores the seed phone, since BackendServer's state is reset only before each test
        // class, not before each test.
        BackendServer.state().user("sample_user").phone = "13800000002";
    }
}
