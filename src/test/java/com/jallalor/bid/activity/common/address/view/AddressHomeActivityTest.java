/*
 * Robolectric tests of the address book screens against the in-process BackendServer. Each test
 * signs in demo_user and opens the home screen. It waits for the address list request, taps add,
 * and builds the edit screen from the intent the home screen started. One test feeds a map-picker
 * result in and saves. The other leaves the name empty. Both judge the outcome by the size of the
 * server's "addresses" table taken just before saving.
 */
package com.jallalor.bid.activity.common.address.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.MapAddressPickerActivity;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.BackendServer;

public class AddressHomeActivityTest extends AppTestCase {

    /**
     * Reads the live table on every call, so the lambdas given to waitUntil see rows added after
     * they were created.
     */
    private static List<JsonObject> addresses() {
        return BackendServer.state().table("addresses");
    }

    private static AddressEditActivity openEditorFromHome() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        AddressHomeActivity home = Robolectric.buildActivity(AddressHomeActivity.class, new Intent()).setup().get();
        // Waits until the home screen's list request has reached the server, so the add button is
        // tapped on a loaded screen.
        waitUntil(() -> BackendServer.state().log().toString().contains("ims.bid.address.list"));
        click(home.findViewById(R.id.btnAddressAdd));
        // The intent the home screen tried to start; building the edit screen from it carries over
        // whatever extras the home screen put in.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AddressEditActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddressEditActivity.class, next).setup().get();
    }

    /** A new address: contact, a place picked on the map and the detail are saved to the address book. */
    @Test
    public void addsAnAddressPickedOnTheMap() throws Exception {
        final AddressEditActivity edit = openEditorFromHome();
        ((EditText) edit.findViewById(R.id.edtName)).setText("李四");
        ((EditText) edit.findViewById(R.id.edtContact)).setText("13900000009");
        click(edit.findViewById(R.id.tvAddress));
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(MapAddressPickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker's answer as a JSON string: province, city, region, street, the full address
        // line and a latLng pair.
        String picked = "{\"province\":\"北京市\",\"city\":\"北京市\",\"region\":\"海淀区\",\"street\":\"学院路\","
                + "\"address\":\"北京市海淀区学院路30号\",\"latLng\":{\"latitude\":39.99,\"longitude\":116.35}}";
        // Delivers the answer through the edit screen's result handling, as if the picker had
        // returned RESULT_OK with the JSON under RESULT_LOCATION_ADDRESS.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra(MapAddressPickerActivity.RESULT_LOCATION_ADDRESS, picked));
        ((EditText) edit.findViewById(R.id.edtAddressDetail)).setText("3号楼502");
        // Counted right before saving, so the wait below expects exactly one new row.
        int before = addresses().size();
        click(edit.findViewById(R.id.btnSave));
        waitUntil(() -> addresses().size() == before + 1);
        // The new row is taken to be the table's last.
        JsonObject saved = addresses().get(addresses().size() - 1);
        assertEquals("李四", saved.get("linkman").getAsString());
        // The saved "street" holds the picked full address line, not the picked street value
        // "学院路".
        assertEquals("北京市海淀区学院路30号", saved.get("street").getAsString());
        assertEquals("海淀区", saved.get("region").getAsString());
        // A successful save is expected to close the edit screen.
        waitUntil(() -> edit.isFinishing());
    }

    /** An empty contact name is caught on the screen; nothing is sent. */
    @Test
    public void refusesAnEmptyContactName() throws Exception {
        // Here the address text is typed straight into tvAddress instead of coming from the
        // picker, so the contact name is the only field left empty.
        final AddressEditActivity edit = openEditorFromHome();
        ((EditText) edit.findViewById(R.id.edtContact)).setText("13900000009");
        ((TextView) edit.findViewById(R.id.tvAddress)).setText("北京市海淀区学院路30号");
        ((EditText) edit.findViewById(R.id.edtAddressDetail)).setText("3号楼502");
        int before = addresses().size();
        click(edit.findViewById(R.id.btnSave));
        // The toast plus the unchanged row count show the check stops the save before any request
        // is sent.
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        assertEquals(before, addresses().size());
        assertFalse(edit.isFinishing());
    }
}
