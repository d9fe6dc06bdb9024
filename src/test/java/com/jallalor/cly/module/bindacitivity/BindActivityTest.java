/*
 * Walks BindActivity's SN binding against the fake backend. The SN and PIN are typed and
 * submitted; with a correct PIN, a brand, then a series, then a model are chosen from the
 * car-model list. typeSnAndPin signs a user in, builds the activity with ACTION_SNBIND and clicks
 * Next, and choose waits for a named row and clicks it. The backend state then shows who owns the
 * device and which vehicle became the user's default.
 */
package com.jallalor.cly.module.bindacitivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.view.carmodelview.CarViewBean;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;
import server.State;

public class BindActivityTest extends AppTestCase {

    /**
     * Both tests sign in the same user, but each uses its own SN, so one test's device is never
     * the other's.
     */
    private static BindActivity typeSnAndPin(String sn, String pin) {
        SignedIn.as(RuntimeEnvironment.application, "sample_user");
        Intent intent = new Intent(RuntimeEnvironment.application, BindActivity.class).setAction(BindActivity.ACTION_SNBIND);
        BindActivity a = Robolectric.buildActivity(BindActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.editText_forget_sn)).setText(sn);
        ((EditText) a.findViewById(R.id.editText_forget_sncode)).setText(pin);
        click(a.findViewById(R.id.button_Next));
        return a;
    }

    /** The row of the car-model list whose name is given, clicked once the list holds it. */
    private static void choose(BindActivity a, String name) throws Exception {
        // A one-element array, because the lambda may capture only effectively final locals yet
        // has to report the matching row.
        final int[] at = {-1};
        waitUntil(() -> {
            ListView list = (ListView) a.findViewById(R.id.country_lvcountry);
            // The list is looked up again on every poll because it appears only after the SN step.
            // A null list ends the loop and returns false.
            for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
                if (name.equals(((CarViewBean) list.getAdapter().getItem(i)).getName())) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        ListView list = (ListView) a.findViewById(R.id.country_lvcountry);
        // Clicks through the ListView itself, with the row's view, so the activity's item-click
        // listener runs as it would for a tap.
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
    }

    /** SN and PIN bind the device (SERVICE 68), then brand, series and model bind the car's model (SERVICE 44). */
    @Test
    public void bindsTheDeviceThenTheCarModel() throws Exception {
        final BindActivity a = typeSnAndPin("8866000000000001", "4321");
        State.User u = BackendServer.state().user("sample_user");
        // Binding counts as done once the server's record for this device names the user as owner;
        // only then is the user's sn checked.
        waitUntil(() -> BackendServer.state().devices.containsKey("8866000000000001")
                && "sample_user".equals(BackendServer.state().devices.get("8866000000000001").owner));
        assertEquals("8866000000000001", u.sn);
        choose(a, "大众");
        choose(a, "朗逸");
        choose(a, "2015款 1.6L 自动舒适版");
        // The activity finishes after the last choice, and its result and the server's default
        // vehicle are checked after that.
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("DZ-LY-2015-16A", BackendServer.state().defaultVehicle(u).vehicleNum);
    }

    /** A wrong PIN is refused by the server: the device stays free and the SN step stays open. */
    @Test
    public void refusesAWrongPin() throws Exception {
        final BindActivity a = typeSnAndPin("8866000000000002", "0000");
        // The refusal is detected through the error text in the server's log, not through the
        // screen.
        waitUntil(() -> BackendServer.state().log().toString().contains("设备校验码错误"));
        assertNull(BackendServer.state().devices.get("8866000000000002").owner);
        assertFalse(a.isFinishing());
        // The car-model list was never inflated, so looking it up finds nothing.
        assertEquals(null, a.findViewById(R.id.country_lvcountry));
    }
}
