package com.jallalor.bid.activity.service.insurance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.PdfLookActivity;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Job 6: the issued e-policy of an insurance order: its PDF is fetched, saved under 电子保单 and
 * shown; reporting the policy wrong puts the order under correction (not confirmed).
 */
public class ElectronicsPolicyActivityTest extends AppTestCase {

    private static ElectronicsPolicyActivity open(String orderNum) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ElectronicsPolicyActivity.class);
        i.putExtra("orderNumber", orderNum);
        i.putExtra("orderState", 50);
        return Robolectric.buildActivity(ElectronicsPolicyActivity.class, i).setup().get();
    }

    private static String orderNumberOf(String orderNum) {
        return InsuranceServer.row("ins.orders", "orderNum", orderNum).get("orderNumber").getAsString();
    }

    @Test
    public void policyPdfIsSavedAndShown() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String orderNum = InsuranceServer.insuranceOrder("demo_user");
        InsuranceServer.issuePolicy(orderNum);
        ElectronicsPolicyActivity a = open(orderNum);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        assertEquals("商业险电子保单", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        click(list.getChildAt(0).findViewById(R.id.imgPdfLook));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfLookActivity.class.getName(), started.getComponent().getClassName());
        PdfLookActivity pdf = Robolectric.buildActivity(PdfLookActivity.class, started).setup().get();
        final TextView state = (TextView) pdf.findViewById(R.id.tvPdfState);
        waitUntil(() -> state.getText().toString().startsWith("文件已保存"));
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "电子保单"), "商业险电子保单.pdf");
        assertTrue(saved.length() > 0);
    }

    @Test
    public void wrongPolicyIsReported() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        String orderNum = InsuranceServer.insuranceOrder("demo_user");
        InsuranceServer.issuePolicy(orderNum);
        final String orderNumber = orderNumberOf(orderNum);
        ElectronicsPolicyActivity a = open(orderNum);
        waitUntil(() -> a.findViewById(R.id.tvNoConfirm).isShown());
        click(a.findViewById(R.id.tvNoConfirm));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edtContent)).setText("车架号有误");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));
        waitUntil(() -> InsuranceServer.row("ins.inquiries", "orderNumber", orderNumber).get("state").getAsInt() != 50);
        assertEquals(55, InsuranceServer.row("ins.inquiries", "orderNumber", orderNumber).get("state").getAsInt());
        assertEquals("车架号有误", InsuranceServer.row("ins.inquiries", "orderNumber", orderNumber).get("wrongInfo").getAsString());
    }
}
