/*
 * Checks that the care-records page lists the signed-in owner's stored maintenance records and
 * that its add button opens the record screen. A new CarOwner is signed in. One record under that
 * owner's name goes straight into the backend's maintainRecords table. FragmentSaveActivity is
 * then built with foundFragment=3, the way the 发现 page starts it. The list is filled
 * asynchronously, so the test waits for an adapter before reading row zero.
 */
package com.jallalor.bid.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.FragmentSaveActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.found.MaintainRecordActivity;
import com.jallalor.cly.module.main.CarOwner;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;
import server.State;

public class MaintenanceCareFragmentTest extends AppTestCase {

    @Test
    public void listsTheOwnersRecordsAndAddOpensTheRecordScreen() throws Exception {
        CarOwner owner = CarOwner.signIn(RuntimeEnvironment.getApplication());
        State s = BackendServer.state();
        // The backend state is held locked while the table changes, as CarOwner also does, so a
        // request served meanwhile never sees a half-built record.
        synchronized (s) {
            JsonObject r = new JsonObject();
            r.addProperty("id", s.nextId("maintainRecords"));
            r.addProperty("owner", owner.name);
            r.addProperty("maintainStore", "朝阳保养店");
            r.addProperty("mileage", "12000");
            r.addProperty("spend", "380");
            r.addProperty("time", 1500000000000L);
            // program is a list of items, and the row's project text is expected to show the
            // item's program value, 机油.
            JsonArray program = new JsonArray();
            JsonObject p = new JsonObject();
            p.addProperty("id", 1);
            p.addProperty("program", "机油");
            program.add(p);
            r.add("program", program);
            s.table("maintainRecords").add(r);
        }

        // 与 FoundFragment.ckMaintin 一样启动
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentSaveActivity.class);
        intent.putExtra("foundFragment", 3);
        FragmentSaveActivity activity = Robolectric.buildActivity(FragmentSaveActivity.class, intent).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.lvMaintainCare);
        // getAdapter() stays null until the records have been loaded and bound, so this wait is
        // what orders the reads below.
        waitUntil(() -> list.getAdapter() != null);

        // Exactly one row, because the owner is new: CarOwner gives every call its own name, so no
        // other record matches.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("朝阳保养店", ((TextView) row.findViewById(R.id.tvAddressItemMT)).getText().toString());
        assertEquals("机油", ((TextView) row.findViewById(R.id.tvProjectItemMT)).getText().toString());

        click(activity.findViewById(R.id.bnAddMaintainCare));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MaintainRecordActivity.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing maintainrecord extra fail, since the add button is
        // expected to pass 0.
        assertEquals(0, started.getIntExtra("maintainrecord", -1));
    }
}
