/*
 * Drives the bid publish screen through four cases: a fixed-price bid, a fixed-price bid with no
 * description, and repair bids that attach a check record or a diagnosis report. Progress is
 * measured by counting the signed-in user's rows in the server's bids table before and after, and
 * the newest row's content shows what was sent. The repair cases reach the server only through the
 * free-check shops screen, which publish drives from the form's confirm button.
 */
package com.jallalor.bid.activity.service.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.BackendServer;
import server.State;

/** Publishing a fixed-price bid from the publish screen, as PublishActivity opens it. */
public class BiddingPushActivityTest extends AppTestCase {

    /**
     * The bid type is the first entry of the type_fix_price array, so it follows the resource
     * rather than a typed string; service module 2001 is what the stored bid must carry.
     */
    private BiddingPushActivity openFixedPrice() {
        SelectTypeBean type = new SelectTypeBean();
        type.setTypeName(RuntimeEnvironment.application.getResources().getStringArray(R.array.type_fix_price)[0],
                RuntimeEnvironment.application);
        Intent intent = new Intent().putExtra("actionCodeValue", type)
                .putExtra("serviceModule", ServiceModule.SERVICE_2001.getServiceModule());
        return Robolectric.buildActivity(BiddingPushActivity.class, intent).setup().get();
    }

    /**
     * Rows are counted by username rather than in total, so bids of other users in the shared
     * table do not change the result.
     */
    private static int bidsOf(String user) {
        int n = 0;
        for (JsonObject b : BackendServer.state().table("bids")) {
            if (user.equals(b.get("username").getAsString())) n++;
        }
        return n;
    }

    @Test
    public void publishesAFixedPriceBid() throws Exception {
        RepairTestSupport.signIn();
        int before = bidsOf(RepairTestSupport.USER);
        BiddingPushActivity activity = openFixedPrice();
        ((EditText) activity.findViewById(R.id.etPrice)).setText("300");
        ((EditText) activity.findViewById(R.id.etDescribe)).setText("发动机怠速抖动，请报价");
        click(activity.findViewById(R.id.tvConfirm));
        // The wait is for exactly one more row, and reading the last row then assumes the new bid
        // was appended at the end.
        waitUntil(() -> bidsOf(RepairTestSupport.USER) == before + 1);
        List<JsonObject> bids = BackendServer.state().table("bids");
        JsonObject bid = bids.get(bids.size() - 1);
        assertEquals(2001, bid.get("serviceModule").getAsInt());
        assertEquals("300", bid.get("price").getAsString());
        assertEquals("发动机怠速抖动，请报价", bid.getAsJsonObject("content").get("description").getAsString());
        // The form finishes after the publish answer, so the test waits for finishing instead of
        // asserting it at once.
        waitUntil(activity::isFinishing);
    }

    /** A bid without a description (and no fault report or photo) is not sent. */
    @Test
    public void refusesABidWithoutADescription() throws Exception {
        RepairTestSupport.signIn();
        int before = bidsOf(RepairTestSupport.USER);
        BiddingPushActivity activity = openFixedPrice();
        ((EditText) activity.findViewById(R.id.etPrice)).setText("300");
        click(activity.findViewById(R.id.tvConfirm));
        // The missing description is refused at the click itself, so the toast can be checked
        // right away.
        assertEquals(activity.getString(R.string.toast_repair_describe_service), ShadowToast.getTextOfLatestToast());
        // A fixed pause gives any stray request time to reach the server; the unchanged count
        // after it shows nothing was sent.
        Thread.sleep(300);
        assertEquals(before, bidsOf(RepairTestSupport.USER));
        assertTrue(!activity.isFinishing());
    }

    /** A check record picked on the repair bid form shows its faults there and goes with the bid. */
    @Test
    public void picksACheckRecordForTheBid() throws Exception {
        RepairTestSupport.signIn();
        // A device serial is set on the SDK before the record list is opened.
        com.jallalor.cly.sdk.ClySDK.getInstance().setSn("SN10000001");
        SelectTypeBean type = new SelectTypeBean();
        // The first type_bid entry makes this a repair bid, the form on which the fault and report
        // pickers are used below.
        type.setTypeName(RuntimeEnvironment.application.getResources().getStringArray(R.array.type_bid)[0], RuntimeEnvironment.application);
        BiddingPushActivity push = Robolectric.buildActivity(BiddingPushActivity.class, new Intent().putExtra("actionCodeValue", type)).setup().get();
        click(push.findViewById(R.id.tvFaults));
        // The record screen is built from the intent the form started, and the same intent is used
        // later to hand back the result.
        Intent pick = org.robolectric.Shadows.shadowOf(push).getNextStartedActivity();
        CheckRecordActivity records = com.jallalor.bid.activity.StartSteps.open(pick);
        android.widget.ListView lv = (android.widget.ListView) records.findViewById(R.id.listView_checkrecord);
        waitUntil(() -> lv.getCount() == 1); // the seed record of the user's device with a faulty engine system
        // Tapping the single record closes the record screen at once.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        assertTrue(records.isFinishing());
        // The result carries no data, so the faults the form then shows do not come from result
        // extras.
        org.robolectric.Shadows.shadowOf(push).receiveResult(pick, android.app.Activity.RESULT_OK, null);
        android.widget.TextView faults = (android.widget.TextView) push.findViewById(R.id.tvFaults);
        assertTrue(faults.getText().toString(), faults.getText().toString().contains("发动机"));

        // The faults shown on the form must also reach the faults field of the published content.
        assertTrue(publish(push).get("faults").getAsString().contains("发动机"));
    }

    /** A diagnosis report chosen on the repair bid form goes with the bid (its number). */
    @Test
    public void picksADiagnosisReportForTheBid() throws Exception {
        RepairTestSupport.signIn();
        SelectTypeBean type = new SelectTypeBean();
        type.setTypeName(RuntimeEnvironment.application.getResources().getStringArray(R.array.type_bid)[0], RuntimeEnvironment.application);
        BiddingPushActivity push = Robolectric.buildActivity(BiddingPushActivity.class, new Intent().putExtra("actionCodeValue", type)).setup().get();
        click(push.findViewById(R.id.tvCheckReport));
        Intent pick = org.robolectric.Shadows.shadowOf(push).getNextStartedActivity();
        com.jallalor.bid.activity.mine.report.view.FaultReportActivity reports = com.jallalor.bid.activity.StartSteps.open(pick);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) reports.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getChildCount() == 1); // the seed report of the default car
        // The report's checkbox is ticked before the choose button, so the button has a report to
        // return.
        click(list.getChildAt(0).findViewById(R.id.cbFaultReport));
        click(reports.findViewById(R.id.bnChooseFaultRreport));
        waitUntil(reports::isFinishing);
        // Unlike the record case, the report screen's own result code and intent are passed back,
        // since here the choice is carried in that result.
        org.robolectric.Shadows.shadowOf(push).receiveResult(pick, org.robolectric.Shadows.shadowOf(reports).getResultCode(),
                org.robolectric.Shadows.shadowOf(reports).getResultIntent());
        assertTrue(push.findViewById(R.id.tvSelfCheckReport).isShown());

        // The chosen report's number, RPT-7001, must appear in the content's diagnosticId.
        assertEquals("RPT-7001", publish(push).get("diagnosticId").getAsString());
        waitUntil(push::isFinishing); // the form closes on the publish answer
    }

    /** Describes the fault, publishes the form from the free-check shops screen; the published bid's content. */
    private static JsonObject publish(BiddingPushActivity push) throws Exception {
        ((EditText) push.findViewById(R.id.etDescribe)).setText("故障灯亮，请检查");
        // On a repair form, confirm opens the free-check shops screen instead of publishing, so
        // the bid count is taken only after that screen is built.
        click(push.findViewById(R.id.tvConfirm));
        FreeCheckServiceShopsActivity shops = com.jallalor.bid.activity.StartSteps.open(org.robolectric.Shadows.shadowOf(push).getNextStartedActivity());
        int before = bidsOf(RepairTestSupport.USER);
        // The shops screen's commit publishes the bid, and the newest row's content is returned
        // for the caller to check.
        click(shops.findViewById(R.id.bnCommitFreeCheck));
        waitUntil(() -> bidsOf(RepairTestSupport.USER) == before + 1);
        List<JsonObject> bids = BackendServer.state().table("bids");
        return bids.get(bids.size() - 1).getAsJsonObject("content");
    }
}
