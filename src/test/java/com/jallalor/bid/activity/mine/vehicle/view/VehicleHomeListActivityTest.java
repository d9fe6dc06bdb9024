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
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import server.State;

public class VehicleHomeListActivityTest extends AppTestCase {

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
        final VehicleHomeListActivity activity = Robolectric.buildActivity(VehicleHomeListActivity.class,
                new Intent().putExtra(VehicleHomeListActivity.actionCode, VehicleHomeListActivity.ENTER_VEHICLLE_SET_MINE)).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewVehicleHomeList);
        waitUntil(() -> itemWith(list, "京B67890") != null);
        assertNotNull(itemWith(list, "京A12345"));

        click(itemWith(list, "京B67890").findViewById(R.id.tvAutoSet));
        State.User u = BackendServer.state().user("demo_user");
        waitUntil(() -> "京B67890".equals(BackendServer.state().defaultVehicle(u).plateNum));
        waitUntil(() -> itemWith(list, "京B67890") != null
                && itemWith(list, "京B67890").findViewById(R.id.tvCarAutoItemVehicleHomeList).getVisibility() == View.VISIBLE);
        assertEquals("", u.sn);
    }

    /** A vehicle picked in the model picker is added through the edit screen with its plate and mileage. */
    @Test
    public void addsAVehicleFromTheEditScreen() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "sample_user");
        Intent intent = new Intent().putExtra("actionCode", 0)
                .putExtra("vehicleName", "大众 帕萨特 2017款 1.8T 自动尊荣版").putExtra("vehicleNum", "DZ-PST-2017-18T");
        final VehicleInfoEditActivity edit = Robolectric.buildActivity(VehicleInfoEditActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.etCarNum)).setText("京D13579");
        ((EditText) edit.findViewById(R.id.etMiles)).setText("8800");
        ((TextView) edit.findViewById(R.id.tvCarBuyTime)).setText("2019-3");
        click(edit.findViewById(R.id.bnVehicleInfoEdit));
        State.User u = BackendServer.state().user("sample_user");
        waitUntil(() -> u.vehicles.size() == 2);
        assertEquals("京D13579", u.vehicles.get(1).plateNum);
        assertEquals("8800", u.vehicles.get(1).mileage);
        waitUntil(() -> edit.isFinishing());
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
        int before = BackendServer.state().user("sample_user").vehicles.size();
        click(edit.findViewById(R.id.bnVehicleInfoEdit));
        waitUntil(() -> BackendServer.state().log().toString().contains("24033"));
        assertEquals(before, BackendServer.state().user("sample_user").vehicles.size());
        assertTrue(!edit.isFinishing());
    }
}
