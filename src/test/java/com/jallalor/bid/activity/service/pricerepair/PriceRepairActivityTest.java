/*
 * Tests the price repair screen. The screen takes its input as a PriceRepairActivity.Params sticky
 * EventBus event posted before the activity is built. One test follows the submitted request into
 * FreeCheckServiceShopsActivity until a bid is stored on the server. Another picks a home-service
 * address through PlaceSelectActivity with no city stored. The last opens price repair from a
 * self-diagnosis record and reads back the Params it posted.
 */
package com.jallalor.bid.activity.service.pricerepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.PlaceSelectActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.service.maintain.MaintainCarInfoEditFragmentTest;
import com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivity;
import com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivityTest;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.bid.activity.set.selfreport.SelfDiagnosisRecordActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import de.greenrobot.event.EventBus;
import server.BackendServer;
import server.State;
import server.VehicleHandler;

/**
 * The priced repair request goes on to the free-check shops with the request that screen
 * publishes (it used to fill only the legacy parameter map, and the shops screen failed).
 */
public class PriceRepairActivityTest extends AppTestCase {

    /**
     * Returns the newest row of the live bids table, or null when it is empty. Callers compare
     * references, so any newly appended row counts as a change.
     */
    static JsonObject lastBid() {
        List<JsonObject> bids = BackendServer.state().table("bids");
        return bids.isEmpty() ? null : bids.get(bids.size() - 1);
    }

    @Test
    public void sendsThePriceRepairRequestToTheFreeCheckShops() throws Exception {
        RepairTestSupport.signIn();
        PriceRepairActivity.Params params = new PriceRepairActivity.Params();
        params.from = 2;
        // Posted as sticky before the activity exists, so the event is still delivered when the
        // screen subscribes during setup.
        EventBus.getDefault().postSticky(params);
        PriceRepairActivity activity = Robolectric.buildActivity(PriceRepairActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etSRQuestion)).setText("发动机故障灯亮，加速无力");
        click(activity.findViewById(R.id.bnCommitSR));
        // Submitting starts the shops screen; a null intent here means the request never left the
        // price repair screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);

        // The newest bid is taken before the shops screen acts, so an older bid is not mistaken
        // for the new one.
        JsonObject before = lastBid();
        FreeCheckServiceShopsActivity shops = Robolectric.buildActivity(FreeCheckServiceShopsActivity.class, next).setup().get();
        ListView list = (ListView) shops.findViewById(R.id.pullRefreshMainTainService);
        // The shops list loads from the server; 金牌汽修 appearing shows the request was accepted as
        // the screen's input.
        waitUntil(() -> FreeCheckServiceShopsActivityTest.shopNames(list).contains("金牌汽修"));
        click(shops.findViewById(R.id.bnCommitFreeCheck));
        waitUntil(() -> lastBid() != before);
        // The description typed on the price repair screen arrives unchanged in the bid's content.
        assertEquals("发动机故障灯亮，加速无力", lastBid().getAsJsonObject("content").get("description").getAsString());
    }

    /** With no city stored yet, home service asks for the address: a city, then a region of it, then the street. */
    @Test
    public void picksTheHomeServiceAddressWithNoCityStored() throws Exception {
        RepairTestSupport.signIn();
        // An empty stored city makes home service ask for the address instead of using a saved
        // city.
        SharedFileUtils.getInstance(RuntimeEnvironment.application).setCity("");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PriceRepairActivity.Params params = new PriceRepairActivity.Params();
        params.from = 2;
        EventBus.getDefault().postSticky(params);
        PriceRepairActivity activity = Robolectric.buildActivity(PriceRepairActivity.class).setup().get();
        click(activity.findViewById(R.id.tbPlaceGoHomeSR));
        click(activity.findViewById(R.id.bnCommitSR));
        // Confirming the prompt starts PlaceSelectActivity, which is built from that recorded
        // intent.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_prompt_yes));
        PlaceSelectActivity place = Robolectric.buildActivity(PlaceSelectActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        click(place.findViewById(R.id.rlAreaProvince));
        shadowOf(place).receiveResult(shadowOf(place).getNextStartedActivity(), Activity.RESULT_OK, // the city picker's answer
                new Intent().putExtra("picked_city", "北京市").putExtra("picked_city_id", "110100"));
        // The region row is shown only once a city has been picked.
        assertEquals(View.VISIBLE, place.findViewById(R.id.rlAreaRegion).getVisibility());
        click(place.findViewById(R.id.rlAreaRegion));
        // The region dialog is confirmed with its default selection, so the chosen region is read
        // back from the view rather than fixed in the test.
        click(MaintainCarInfoEditFragmentTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        String region = ((TextView) place.findViewById(R.id.tvAreaRegion)).getText().toString();
        ((EditText) place.findViewById(R.id.eTDetailPlace)).setText("建国路88号");
        click(place.findViewById(R.id.tv_right));
        // 200 is the result code PlaceSelectActivity sets on tv_right; the city, region and street
        // come back as extras, the region under the key "regin".
        assertEquals(200, shadowOf(place).getResultCode());
        Intent picked = shadowOf(place).getResultIntent();
        assertEquals("建国路88号", picked.getStringExtra("address"));
        assertEquals("北京市", picked.getStringExtra("city"));
        assertEquals(region, picked.getStringExtra("regin"));
    }

    /** A self-diagnosis record with no faults asks first on its pay button; 是 opens price repair on that record. */
    @Test
    public void opensPriceRepairFromASelfDiagnosisRecordWithNoFaults() throws Exception {
        State.Vehicle v = RepairTestSupport.signIn();
        // Storing the vehicle's frame number makes the records screen list that vehicle's
        // self-diagnosis reports.
        SharedFileUtils.getInstance(RuntimeEnvironment.application).setFrameSn(v.frameNumber);
        List<JsonObject> reports = VehicleHandler.rows(BackendServer.state(), "selfReports");
        // deepCopy leaves the seed row untouched; the copy gets its own sn and zero faults.
        JsonObject clean = reports.get(0).deepCopy(); // the seed's record for this vehicle, without faults
        clean.addProperty("sn", "RPT-7002");
        clean.addProperty("faultCount", 0);
        // The copy is appended to the live table, so the records screen receives both rows, as the
        // wait for 2 checks.
        reports.add(clean);
        SelfDiagnosisRecordActivity records = Robolectric.buildActivity(SelfDiagnosisRecordActivity.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.pullRefreshSeftRecord);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.bnPayItemSelfRecord)); // the newest record first
        // btn_yes answers the question the pay button asks for a record with no faults.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertEquals(PriceRepairActivity.class.getName(), StartSteps.next(records).getComponent().getClassName());
        // The record screen posts its Params as a sticky event, so it can be read back here. from
        // is 1 on this path, against 2 in the tests above, and the record's sn becomes the
        // self-diagnosis uuid.
        PriceRepairActivity.Params params = EventBus.getDefault().getStickyEvent(PriceRepairActivity.Params.class);
        assertEquals(1, params.from);
        assertEquals("RPT-7002", params.selfDiagnosis.getUuid());
    }
}
