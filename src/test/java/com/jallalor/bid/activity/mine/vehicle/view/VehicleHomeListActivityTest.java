/*
 * Robolectric tests of the vehicle list and the vehicle edit screen against the in-process
 * BackendServer. Rows are located by plate through the list's attached children. Effects are
 * checked on the server's user record, on its default vehicle and in its request log. add()
 * submits a new vehicle without a frame number and without waiting.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.State;

public class VehicleHomeListActivityTest extends AppTestCase {

    /**
     * Only attached rows are searched, so a row that is scrolled off screen gives null until it is
     * scrolled into view.
     */
    static View itemWith(RecyclerView list, String plate) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            TextView tv = (TextView) item.findViewById(R.id.tvCarNumItemVehicleHomeList);
            if (tv != null && plate.equals(tv.getText().toString())) {
                return item;
            }
        }
        return null;
    }

    /** The list shows the account's vehicles; "set as default" moves the default on the server and in the list. */
    @Test
    public void listsVehiclesAndSetsTheDefault() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        // The list is opened in the Mine settings mode, which shows the set-default and delete
        // controls.
        final VehicleHomeListActivity activity = Robolectric.buildActivity(VehicleHomeListActivity.class,
                new Intent().putExtra(VehicleHomeListActivity.actionCode, VehicleHomeListActivity.ENTER_VEHICLLE_SET_MINE)).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewVehicleHomeList);
        // The rows load asynchronously, so the list is polled until the second plate is bound.
        waitUntil(() -> itemWith(list, "京B67890") != null);
        assertNotNull(itemWith(list, "京A12345"));

        click(itemWith(list, "京B67890").findViewById(R.id.tvAutoSet));
        State.User u = BackendServer.state().user("demo_user");
        // The server's default vehicle for demo_user must switch to this plate.
        waitUntil(() -> "京B67890".equals(BackendServer.state().defaultVehicle(u).plateNum));
        // The list reloads after the change, so the row is looked up again before its default
        // marker is checked.
        waitUntil(() -> itemWith(list, "京B67890") != null
                && itemWith(list, "京B67890").findViewById(R.id.tvCarAutoItemVehicleHomeList).getVisibility() == View.VISIBLE);
        // After the switch, the user's sn on the server is the empty string.
        assertEquals("", u.sn);
    }

    /**
     * Opens the edit screen in add mode (actionCode 0) with a model already picked, fills the
     * plate, mileage and buy time, and submits. Callers must wait for the server's vehicle count
     * to change.
     */
    static void add(String plate, String miles) {
        Intent intent = new Intent().putExtra("actionCode", 0)
                .putExtra("vehicleName", "大众 帕萨特 2017款 1.8T 自动尊荣版").putExtra("vehicleNum", "DZ-PST-2017-18T");
        VehicleInfoEditActivity edit = Robolectric.buildActivity(VehicleInfoEditActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.etCarNum)).setText(plate);
        ((EditText) edit.findViewById(R.id.etMiles)).setText(miles);
        ((TextView) edit.findViewById(R.id.tvCarBuyTime)).setText("2019-3");
        click(edit.findViewById(R.id.bnVehicleInfoEdit));
    }

    /**
     * Two vehicles added through the edit screen (model picked, plate, mileage; no frame number):
     * "set as default" and "delete" on the second name no single car, so the user sees the refusal
     * and no car changes.
     */
    @Test
    public void twoCarsAddedWithoutFrameNumberAreNotMistaken() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "sample_user");
        State.User u = BackendServer.state().user("sample_user");
        add("京D13579", "8800");
        // sample_user starts with one vehicle, so the first add brings the count to two.
        waitUntil(() -> u.vehicles.size() == 2);
        // The mileage is stored as the typed string on the new vehicle at index 1.
        assertEquals("8800", u.vehicles.get(1).mileage);
        add("京D24680", "100");
        waitUntil(() -> u.vehicles.size() == 3);
        final VehicleHomeListActivity activity = Robolectric.buildActivity(VehicleHomeListActivity.class,
                new Intent().putExtra(VehicleHomeListActivity.actionCode, VehicleHomeListActivity.ENTER_VEHICLLE_SET_MINE)).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewVehicleHomeList);
        // The item count must be more than three, one more than the number of vehicles, before the
        // list is used.
        waitUntil(() -> list.getAdapter().getItemCount() > 3);
        list.scrollToPosition(2); // the third row is below the screen
        waitUntil(() -> itemWith(list, "京D24680") != null);
        String refusal = "该车辆没有车架号，请先填写车架号";
        click(itemWith(list, "京D24680").findViewById(R.id.tvAutoSet));
        waitUntil(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts makes the next wait see a new refusal rather than the one from the
        // set-default attempt.
        ShadowToast.reset();
        click(itemWith(list, "京D24680").findViewById(R.id.ivCarDeleteItemVehicleHomeList));
        // The confirm button of the delete dialog has the id tvReSignIn.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));
        waitUntil(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, u.vehicles.size());
        // The default stays the seeded car that has a frame number.
        assertEquals("LHGFC1658H8000003", BackendServer.state().defaultVehicle(u).frameNumber);
    }

    /** A plate that is already registered is refused by the server. */
    @Test
    public void refusesAPlateAlreadyRegistered() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "sample_user");
        Intent intent = new Intent().putExtra("actionCode", 0)
                .putExtra("vehicleName", "丰田 卡罗拉 2018款 1.2T CVT").putExtra("vehicleNum", "FT-KLL-2018-12T");
        final VehicleInfoEditActivity edit = Robolectric.buildActivity(VehicleInfoEditActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.etCarNum)).setText("京A12345");
        ((EditText) edit.findViewById(R.id.etMiles)).setText("100");
        ((TextView) edit.findViewById(R.id.tvCarBuyTime)).setText("2020-1");
        // The vehicle count is recorded before the submit so that it can be compared after the
        // refusal.
        int before = BackendServer.state().user("sample_user").vehicles.size();
        click(edit.findViewById(R.id.bnVehicleInfoEdit));
        // The refusal is detected by its code 24033 appearing in the server log.
        waitUntil(() -> BackendServer.state().log().toString().contains("24033"));
        assertEquals(before, BackendServer.state().user("sample_user").vehicles.size());
        // A refused add leaves the edit screen open.
        assertTrue(!edit.isFinishing());
    }
}
