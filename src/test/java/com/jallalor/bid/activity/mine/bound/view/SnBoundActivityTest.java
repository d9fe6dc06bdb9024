/*
 * Robolectric tests of the device-binding screen in SN_BOUND mode. open() signs in sample_user and
 * starts the screen for a VIN, and type() submits an SN and a PIN. Success is then checked in the
 * server's user, vehicle and device records, and failure through the toast.
 */
package com.jallalor.bid.activity.mine.bound.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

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
import server.State;

public class SnBoundActivityTest extends AppTestCase {

    /**
     * Builds the screen with the SN_BOUND action, the vehicle's VIN and a state extra of "1",
     * always as sample_user.
     */
    private static SnBoundActivity open(String vin) {
        SignedIn.as(RuntimeEnvironment.application, "sample_user");
        Intent intent = new Intent().putExtra("actionCode", SnBoundActivity.SN_BOUND)
                .putExtra("vin", vin).putExtra("state", "1");
        return Robolectric.buildActivity(SnBoundActivity.class, intent).setup().get();
    }

    private static void type(SnBoundActivity a, String sn, String pin) {
        ((EditText) a.findViewById(R.id.editText_forget_sn)).setText(sn);
        ((EditText) a.findViewById(R.id.editText_forget_sncode)).setText(pin);
        // Submitting only starts the request, so callers must wait for its effect.
        click(a.findViewById(R.id.button_Next));
    }

    /** SN and PIN typed on the bind screen bind the device to the vehicle of that VIN. */
    @Test
    public void bindsTheDeviceToTheVehicle() throws Exception {
        final SnBoundActivity a = open("LHGFC1658H8000003");
        type(a, "8866000000000001", "4321");
        // u is the server's own user object, so the waits below see changes to it made while
        // handling the request.
        final State.User u = BackendServer.state().user("sample_user");
        // The test expects the bound vehicle to be the user's first vehicle.
        waitUntil(() -> "8866000000000001".equals(u.vehicles.get(0).sn));
        // Binding also records sample_user as the owner of the device.
        assertEquals("sample_user", BackendServer.state().devices.get("8866000000000001").owner);
        assertEquals("8866000000000001", u.sn);
        waitUntil(() -> "绑定设备成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A wrong device PIN is refused by the server and nothing is bound. */
    @Test
    public void refusesAWrongPin() throws Exception {
        final SnBoundActivity a = open("LHGFC1658H8000003");
        type(a, "8866000000000002", "9999");
        waitUntil(() -> "设备校验码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The device record exists on the server, but its owner stays null after the refusal.
        assertNull(BackendServer.state().devices.get("8866000000000002").owner);
        // A refused bind leaves the screen open.
        assertFalse(a.isFinishing());
    }
}
