/*
 * Tests the single-field edit screen in its vehicle mode. The intent carries FROM_VEHICLE_EDIT and
 * the current VIN as "editKey", and tapping tv_right submits the etFrameNumber text. A
 * 17-character value is written to the server's vehicle and returned to the caller as
 * EDIT_KEY_NEW. A shorter one is refused with a toast, and the server keeps the old value.
 */
package com.jallalor.bid.activity.common.edit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

public class SingleMessageEditActivityTest extends AppTestCase {

    /**
     * The old VIN passed here is expected to belong to one of demo_user's vehicles on the server.
     */
    private static SingleMessageEditActivity open(String oldVin) {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        Intent intent = new Intent().putExtra("actionCode", SingleMessageEditActivity.FROM_VEHICLE_EDIT).putExtra("editKey", oldVin);
        return Robolectric.buildActivity(SingleMessageEditActivity.class, intent).setup().get();
    }

    /** A new 17-character VIN replaces the vehicle's frame number on the server and goes back to the caller. */
    @Test
    public void updatesTheVin() throws Exception {
        final SingleMessageEditActivity a = open("LFMAP22C8J0000002");
        ((EditText) a.findViewById(R.id.etFrameNumber)).setText("LFMAP22C8J0000022");
        click(a.findViewById(R.id.tv_right));
        // The screen finishes only after the server has answered, so the checks below run once the
        // update is done.
        waitUntil(() -> a.isFinishing());
        assertEquals("LFMAP22C8J0000022", shadowOf(a).getResultIntent().getStringExtra(SingleMessageEditActivity.EDIT_KEY_NEW));
        // The edited vehicle is expected at index 1 of demo_user's vehicles; the refusal test
        // reads index 0 for its own VIN.
        assertEquals("LFMAP22C8J0000022", BackendServer.state().user("demo_user").vehicles.get(1).frameNumber);
    }

    /** A VIN that is not 17 characters is refused on the screen. */
    @Test
    public void refusesAShortVin() throws Exception {
        final SingleMessageEditActivity a = open("LSVAB2183F2000001");
        ((EditText) a.findViewById(R.id.etFrameNumber)).setText("LSVAB2183F20");
        click(a.findViewById(R.id.tv_right));
        assertEquals("请输入17位车架号", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The server still holds the original VIN, so nothing was sent.
        assertEquals("LSVAB2183F2000001", BackendServer.state().user("demo_user").vehicles.get(0).frameNumber);
    }
}
