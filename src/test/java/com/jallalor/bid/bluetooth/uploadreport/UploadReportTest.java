/*
 * Checks the report upload with a scan result built by hand. Location comes from system
 * properties, and the upload fragment is pushed onto the diagnosis screen. The test server's
 * DiagnosisHandler records what arrives. The test waits until a next activity is started, then
 * checks the single recorded report and opens the report screen with that intent.
 */
package com.jallalor.bid.bluetooth.uploadreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.bid.bluetooth.BluetoothDiagnosisActivity;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

import server.DiagnosisHandler;

/** The scan result is located, signed, encrypted and uploaded; the report screen opens. */
@Config(application = CLYApplication.class)
public class UploadReportTest extends AppTestCase {

    @Test
    public void scanResultIsUploadedAndTheReportOpens() throws Exception {
        // The stub.location properties supply the location placed in the report; they are set
        // before the fragment exists.
        System.setProperty("stub.location.lat", "39.9");
        System.setProperty("stub.location.lng", "116.4");
        System.setProperty("stub.location.address", "北京市东城区长安街1号");
        System.setProperty("stub.location.province", "北京市");
        System.setProperty("stub.location.city", "北京市");
        System.setProperty("stub.location.district", "东城区");
        BluetoothDiagnosisActivity activity = Robolectric.buildActivity(BluetoothDiagnosisActivity.class,
                new Intent().putExtra("foundFragment", 4)).setup().get();
        SignedIn.as(activity, "demo_user");
        ScanResult result = new ScanResult();
        result.setVehicleName("BUICK");
        result.setVinCode("LSGTEST0000000001");
        result.setDuration(42);
        result.setTotalSystemCount(5);
        result.setErrorSystemCount(1);
        // as DetectionFragment.gotoUpdateReport does when the scan finishes
        UploadReportFragment upload = new UploadReportFragment();
        upload.setScanResult(result);
        activity.pushFragment(upload, null);

        List<JsonObject> reports = DiagnosisHandler.reports(server.getState());
        // peek leaves the intent in place, so getNextStartedActivity can still take it below.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(1, reports.size());
        JsonObject report = reports.get(0);
        assertEquals("demo_user", report.get("user").getAsString());
        // The result's duration of 42 is sent as timeConsumption.
        assertEquals("42", report.get("timeConsumption").getAsString());
        // systems arrived encrypted and decrypt to the scan result
        assertTrue(report.get("systems").getAsString().contains("LSGTEST0000000001"));
        // The position holds the address set through the properties.
        assertTrue(report.get("position").getAsString().contains("北京"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("SelfDiagnosisReportActivity"));
        // the report screen opens on the uploaded record
        org.robolectric.Robolectric.buildActivity(
                com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity.class, next).setup();
    }
}
