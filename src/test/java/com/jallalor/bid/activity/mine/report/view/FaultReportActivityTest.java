package com.jallalor.bid.activity.mine.report.view;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

public class FaultReportActivityTest extends AppTestCase {

    private static RecyclerView listOf(FaultReportActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    private static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? 0 : ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /**
     * From "mine": the diagnosis-report tab lists the reports of the default vehicle's VIN, and the
     * car-link tab the check records of the account's devices.
     */
    @Test
    public void listsDiagnosisReportsAndCheckRecords() throws Exception {
        SharedFileUtils.getInstance(RuntimeEnvironment.application).setUserName("demo_user");
        VehicleListBean car = new VehicleListBean();
        car.setFrameNumber("LSVAB2183F2000001");
        car.setIsDefault(1);
        SharedFileUtils.setVehicleMessage(car);
        final FaultReportActivity a = Robolectric.buildActivity(FaultReportActivity.class,
                new Intent().putExtra("actionCode", FaultReportActivity.RECORD_MINE)).setup().get();
        waitUntil(() -> rows(listOf(a, JXZFaultReportFragment.class)) >= 1);
        assertTrue(BackendServer.state().log().toString().contains("vin=LSVAB2183F2000001"));

        click(a.findViewById(R.id.tvCLY));
        waitUntil(() -> rows(listOf(a, CLYFaultReportFragment.class)) >= 2);
    }
}
