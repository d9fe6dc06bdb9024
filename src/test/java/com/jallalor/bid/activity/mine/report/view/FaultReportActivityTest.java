/*
 * Robolectric tests of the fault-report screen in its two modes, RECORD_MINE and RECORD_ALL. Each
 * test first stores a default vehicle through SharedFileUtils, which the screen reads to build its
 * request. Results are checked through the server's request log or the rows of the list.
 */
package com.jallalor.bid.activity.mine.report.view;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;
import com.jallalor.test.screens.VehicleScreens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

public class FaultReportActivityTest extends AppTestCase {

    /**
     * From "mine": the diagnosis-report tab asks for the reports of the default vehicle's VIN and the server
     * answers with them.
     */
    @Test
    public void listsTheDiagnosisReportsOfTheVin() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        // A default car is built with only a frame number and the default flag, which is just
        // enough for the screen to derive the VIN it sends.
        VehicleListBean car = new VehicleListBean();
        car.setFrameNumber("LSVAB2183F2000001");
        car.setIsDefault(1);
        SharedFileUtils.setVehicleMessage(car);
        final FaultReportActivity a = Robolectric.buildActivity(FaultReportActivity.class,
                new Intent().putExtra("actionCode", FaultReportActivity.RECORD_MINE)).setup().get();
        // The seeded report id appearing in the server log shows that the server answered with the
        // reports.
        waitUntil(() -> BackendServer.state().log().toString().contains("RPT-7001"));
        // The request carried the stored frame number as its vin parameter.
        assertTrue(BackendServer.state().log().toString().contains("vin=LSVAB2183F2000001"));

    }

    /** The car-link tab (SERVICE 74) lists the check records of the default car's device. */
    @Test
    public void listsTheCheckRecordsOfTheDevice() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        // This mode takes the device from VehicleScreens' default car.
        SharedFileUtils.setVehicleMessage(VehicleScreens.defaultCar());
        final FaultReportActivity a = Robolectric.buildActivity(FaultReportActivity.class,
                new Intent().putExtra("actionCode", FaultReportActivity.RECORD_ALL)).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // An adapter, at least one item and at least one laid-out child are all needed before
        // getChildAt(0) can be read.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        TextView time = (TextView) list.getChildAt(0).findViewById(R.id.tvFaultReportTime);
        // The first row shows the time of a seeded check record.
        assertTrue(time.getText().toString().startsWith("2026-12"));
    }
}
