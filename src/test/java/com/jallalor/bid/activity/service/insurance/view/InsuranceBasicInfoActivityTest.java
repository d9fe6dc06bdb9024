package com.jallalor.bid.activity.service.insurance.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.BackendServer;

/**
 * Job 2: a new-car insurance inquiry filled in through the company and item pickers and sent; one
 * without an insurance company is refused by the server and nothing is published.
 */
public class InsuranceBasicInfoActivityTest extends AppTestCase {

    /** The new-car page, filled in except for the company. */
    private static InsuranceBasicNewCarFragment newCarForm(InsuranceBasicInfoActivity a) throws Exception {
        click(a.findViewById(R.id.tvNewCarIB));
        InsuranceBasicNewCarFragment f = null;
        for (Fragment x : a.getSupportFragmentManager().getFragments()) {
            if (x instanceof InsuranceBasicNewCarFragment) f = (InsuranceBasicNewCarFragment) x;
        }
        View v = f.getView();
        // the city picker and the vehicle screen answer as they do
        f.onActivityResult(300, Activity.RESULT_OK, // the city picker's request code
                new Intent().putExtra("picked_city", "北京市").putExtra("picked_city_id", "110100"));
        f.onActivityResult(108, 2000, new Intent().putExtra("maintainVehicle", "大众 朗逸 2018款 1.5L 自动舒适版")
                .putExtra("maintainVehicleCode", "DZ-LY-2018-15A"));
        ((TextView) v.findViewById(R.id.tvGetCarTime)).setText("2026-12-01");
        ((TextView) v.findViewById(R.id.edtCarPrice)).setText("¥150000");
        ((TextView) v.findViewById(R.id.edtPlateValueRBI)).setText("13800000001");
        ((TextView) v.findViewById(R.id.tvCarFrameNo)).setText("LSVAB2183J2000002");
        // the item picker: the compulsory cover comes chosen
        click(v.findViewById(R.id.tvInsuranceDesc));
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        CarInsuranceSelectActivity items = Robolectric.buildActivity(CarInsuranceSelectActivity.class, started.intent).setup().get();
        final RecyclerView list = (RecyclerView) items.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() >= 7);
        click(items.findViewById(R.id.tvNext));
        f.onActivityResult(started.requestCode & 0xffff, shadowOf(items).getResultCode(), shadowOf(items).getResultIntent());
        return f;
    }

    @Test
    public void newCarInquiryIsPublished() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        InsuranceBasicInfoActivity a = Robolectric.buildActivity(InsuranceBasicInfoActivity.class).setup().get();
        InsuranceBasicNewCarFragment f = newCarForm(a);

        // the company picker: choose the first company and confirm
        click(f.getView().findViewById(R.id.tvCompanyValueRBI));
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        InsuranceCompanyActivity companies = Robolectric.buildActivity(InsuranceCompanyActivity.class, started.intent).setup().get();
        final RecyclerView list = (RecyclerView) companies.findViewById(R.id.pullRefreshMainTainService);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        click(list.getChildAt(0));
        click(companies.findViewById(R.id.tv_right));
        f.onActivityResult(started.requestCode & 0xffff, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        assertEquals("中国人保财险", ((TextView) f.getView().findViewById(R.id.tvCompanyValueRBI)).getText().toString());

        click(a.findViewById(R.id.tvNext));
        waitUntil(() -> InsuranceServer.row("ins.inquiries", "vin", "LSVAB2183J2000002") != null);
        JsonObject q = InsuranceServer.row("ins.inquiries", "vin", "LSVAB2183J2000002");
        assertEquals("20", q.get("type").getAsString());
        assertEquals("PICC", q.getAsJsonObject("insuranceCompany").get("number").getAsString());
        assertEquals("交强险", q.getAsJsonArray("items").get(0).getAsJsonObject().get("insuranceItem").getAsString());
        assertEquals("150000.0", q.get("carPrices").getAsString());
    }

    @Test
    public void noCompanyNoInquiry() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        int before = BackendServer.state().table("ins.inquiries").size();
        InsuranceBasicInfoActivity a = Robolectric.buildActivity(InsuranceBasicInfoActivity.class).setup().get();
        newCarForm(a);
        click(a.findViewById(R.id.tvNext));
        StartSteps.pass(1500);
        assertEquals(before, BackendServer.state().table("ins.inquiries").size());
    }
}
