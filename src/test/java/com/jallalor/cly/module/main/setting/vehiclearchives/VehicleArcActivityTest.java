/*
 * Checks the VIN editor on the vehicle archive screen. A 16-character VIN is stopped by the screen
 * with a toast, and no SERVICE=69 request appears in the server log. A 17-character VIN is then
 * stored as the default vehicle's frame number and shown in the VIN row.
 */
package com.jallalor.cly.module.main.setting.vehiclearchives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.State;

public class VehicleArcActivityTest extends AppTestCase {

    /** The VIN row opens the editor; a VIN that is not 17 characters is refused on the screen, a valid one is saved (SERVICE 69). */
    @Test
    public void editsTheVinOf17Characters() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        final VehicleArcActivity a = Robolectric.buildActivity(VehicleArcActivity.class, new Intent()).setup().get();
        click(a.findViewById(R.id.linear_set_device_vin));
        ((EditText) a.findViewById(R.id.editText)).setText("LSVAB2183F200009");
        // The VIN typed above has 16 characters, one short of 17, so ok is refused on the screen
        // without a request.
        shadowOf(a).clickMenuItem(R.id.ok);
        assertEquals("请输入17位车架号", ShadowToast.getTextOfLatestToast());
        // The log holds every request, so the absence of SERVICE=69 proves nothing was sent for
        // the refused VIN.
        assertFalse(BackendServer.state().log().toString().contains("SERVICE=69"));

        ((EditText) a.findViewById(R.id.editText)).setText("LSVAB2183F2000009");
        shadowOf(a).clickMenuItem(R.id.ok);
        State.User u = BackendServer.state().user("demo_user");
        waitUntil(() -> "LSVAB2183F2000009".equals(BackendServer.state().defaultVehicle(u).frameNumber));
        // The null check lets the wait keep polling while textView_vin is not in the current
        // layout.
        waitUntil(() -> a.findViewById(R.id.textView_vin) != null
                && "LSVAB2183F2000009".equals(((TextView) a.findViewById(R.id.textView_vin)).getText().toString()));
    }
}
