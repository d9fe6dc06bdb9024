/*
 * Drives the fragments inside InsuranceBasicInfoActivity without starting real sub-screens. Some
 * answers are fed straight into the fragment's onActivityResult. Pickers whose answer depends on
 * server data are built from the intent the fragment recorded, used, and their result and code
 * handed back to the fragment. Sent inquiries are found on the server through InsuranceServer.row.
 * The company picker runs only after newCarForm, because the new-car page must be shown and filled
 * first.
 */
package com.jallalor.bid.activity.service.insurance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.BackendServer;

/**
 * A new-car insurance inquiry filled in through the company and item pickers and sent; one
 * without an insurance company is refused by the server and nothing is published. A renewal inquiry
 * (licence photos read by OCR) is held back on the screen until the plate is typed, then sent.
 */
public class InsuranceBasicInfoActivityTest extends AppTestCase {

    /** The new-car page, filled in except for the company. */
    private static InsuranceBasicNewCarFragment newCarForm(InsuranceBasicInfoActivity a) throws Exception {
        // The new-car page is only among the manager's fragments after its tab is clicked. If it
        // is still missing, f stays null and f.getView() throws.
        click(a.findViewById(R.id.tvNewCarIB));
        InsuranceBasicNewCarFragment f = null;
        // The loop keeps the last matching fragment.
        for (Fragment x : a.getSupportFragmentManager().getFragments()) {
            if (x instanceof InsuranceBasicNewCarFragment) f = (InsuranceBasicNewCarFragment) x;
        }
        View v = f.getView();
        // the city picker and the vehicle screen answer as they do
        f.onActivityResult(300, Activity.RESULT_OK, // the city picker's request code
                new Intent().putExtra("picked_city", "北京市").putExtra("picked_city_id", "110100"));
        // The vehicle screen's answer is delivered as the request and result code pair the
        // fragment checks, with the vehicle name and code as extras.
        f.onActivityResult(108, 2000, new Intent().putExtra("maintainVehicle", "大众 朗逸 2018款 1.5L 自动舒适版")
                .putExtra("maintainVehicleCode", "DZ-LY-2018-15A"));
        ((TextView) v.findViewById(R.id.tvGetCarTime)).setText("2026-12-01");
        ((TextView) v.findViewById(R.id.edtCarPrice)).setText("¥150000");
        ((TextView) v.findViewById(R.id.edtPlateValueRBI)).setText("13800000001");
        ((TextView) v.findViewById(R.id.tvCarFrameNo)).setText("LSVAB2183J2000002");
        // Items are chosen last, so every field the item picker might read is already set.
        chooseItems(a, f);
        return f;
    }

    /** The item picker: the compulsory cover comes chosen. */
    private static void chooseItems(InsuranceBasicInfoActivity a, Fragment f) throws Exception {
        // The click starts CarInsuranceSelectActivity for a result; Robolectric records the intent
        // instead of launching it, and the next line takes that intent.
        click(f.getView().findViewById(R.id.tvInsuranceDesc));
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Building the picker from the recorded intent gives it the same extras the fragment sent.
        CarInsuranceSelectActivity items = Robolectric.buildActivity(CarInsuranceSelectActivity.class, started.intent).setup().get();
        final RecyclerView list = (RecyclerView) items.findViewById(R.id.recyclerView);
        // The list fills asynchronously; at least seven items means the server's list has arrived
        // and the compulsory cover is already ticked, so tvNext can be tapped at once.
        waitUntil(() -> list.getAdapter().getItemCount() >= 7);
        click(items.findViewById(R.id.tvNext));
        // A fragment's request made through its activity carries the fragment's index in the upper
        // 16 bits, so masking with 0xffff gives back the code the fragment itself used. For
        // example, 0x10065 & 0xffff gives 0x65.
        f.onActivityResult(started.requestCode & 0xffff, shadowOf(items).getResultCode(), shadowOf(items).getResultIntent());
    }

    /** A licence photo through the camera screen (its stand-in copies the file stub.camera.image names). */
    private static void licencePhoto(InsuranceBasicInfoActivity a, Fragment f, int side) {
        // side is the view id of the licence side to photograph, either tvCardOne or tvCardTwo.
        click(f.getView().findViewById(side));
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Only create() runs, so the result read next must already be set while the camera screen
        // is created.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, started.intent).create().get();
        f.onActivityResult(started.requestCode & 0xffff, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    /** Presses a key of the open plate keypad. */
    private static void pressPlateKey(String key) {
        // The latest popup is the plate keypad opened by the earlier click on tvCarNum.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView keys = (RecyclerView) popup.getContentView().findViewById(R.id.recyclerView);
        // The popup's content is never laid out here, so its RecyclerView would have no children.
        // Measuring and laying it out at 1080 by 1200 binds the keys that fit, and the loop can
        // then find them.
        keys.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        keys.layout(0, 0, 1080, 1200);
        for (int i = 0; i < keys.getChildCount(); i++) {
            TextView text = (TextView) keys.getChildAt(i).findViewById(R.id.tvItemPopup);
            // contentEquals compares against the shown CharSequence directly; the first key whose
            // text matches is clicked.
            if (key.contentEquals(text.getText())) {
                click(keys.getChildAt(i));
                return;
            }
        }
        // A key that was not bound, or does not exist, fails the test.
        throw new AssertionError("no key " + key);
    }

    /**
     * Fills the new-car page, picks a company through its picker, sends the inquiry, and checks
     * the stored row.
     */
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
        // The click below needs a real child row, so the wait covers both the three companies
        // loaded and at least one row laid out.
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 0);
        click(list.getChildAt(0));
        // tv_right confirms the choice and sets the picker's result, which the next line hands to
        // the fragment.
        click(companies.findViewById(R.id.tv_right));
        f.onActivityResult(started.requestCode & 0xffff, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        assertEquals("中国人保财险", ((TextView) f.getView().findViewById(R.id.tvCompanyValueRBI)).getText().toString());

        click(a.findViewById(R.id.tvNext));
        // The inquiry is looked up by the frame number typed in newCarForm.
        waitUntil(() -> InsuranceServer.row("ins.inquiries", "vin", "LSVAB2183J2000002") != null);
        JsonObject q = InsuranceServer.row("ins.inquiries", "vin", "LSVAB2183J2000002");
        // A new-car inquiry is stored with type "20", while the renewal test below expects "10".
        assertEquals("20", q.get("type").getAsString());
        assertEquals("PICC", q.getAsJsonObject("insuranceCompany").get("number").getAsString());
        assertEquals("交强险", q.getAsJsonArray("items").get(0).getAsJsonObject().get("insuranceItem").getAsString());
        // The typed "¥150000" reaches the server as the number 150000.0, so the currency sign is
        // dropped and the text is sent as a decimal.
        assertEquals("150000.0", q.get("carPrices").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real decoding, so a cached photo that does not decode stays hidden
    public void renewalInquiryNeedsPlate() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        // Camera and storage permissions are granted up front, so the photo path below runs
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InsuranceBasicInfoActivity a = Robolectric.buildActivity(InsuranceBasicInfoActivity.class).setup().get();
        // The renewal page is among the fragments right after setup, with no tab click.
        InsuranceBasicRenewalFragment f = null;
        for (Fragment x : a.getSupportFragmentManager().getFragments()) {
            if (x instanceof InsuranceBasicRenewalFragment) f = (InsuranceBasicRenewalFragment) x;
        }
        final View v = f.getView();
        // the city picker, the vehicle screen and the company picker answer as they do
        f.onActivityResult(300, Activity.RESULT_OK, new Intent().putExtra("picked_city", "北京市").putExtra("picked_city_id", "110100"));
        f.onActivityResult(108, 2000, new Intent().putExtra("maintainVehicle", "大众 朗逸 2015款 1.6L 自动舒适版")
                .putExtra("maintainVehicleCode", "DZ-LY-2015-16A"));
        // The company picker's answer is fed straight in here, unlike the new-car test, which runs
        // the picker itself.
        f.onActivityResult(1001, 200, new Intent().putExtra("companyName", "中国人保财险").putExtra("companyNum", "PICC"));
        ((TextView) v.findViewById(R.id.edtPlateValueRBI)).setText("13800000001");
        chooseItems(a, f);
        // both sides of the driving licence photographed; OCR reads the owner and register date, no plate
        File photo = new File(a.getCacheDir(), "licence.jpg");
        // A small real JPEG is written, so the photos handled below decode under native graphics.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The system properties are read during the photo and OCR steps, and the finally block
        // clears them so later tests never see them.
        System.setProperty("stub.camera.image", photo.getPath());
        System.setProperty("stub.ocr.vehicle.owner", "张伟");
        System.setProperty("stub.ocr.vehicle.registerDate", "20150601");
        try {
            licencePhoto(a, f, R.id.tvCardOne);
            // The owner name appears asynchronously after the first side is read, so the test
            // waits for it before photographing the second side.
            waitUntil(() -> "张伟".contentEquals(((TextView) v.findViewById(R.id.edtUserName)).getText()));
            licencePhoto(a, f, R.id.tvCardTwo);
            waitUntil(() -> v.findViewById(R.id.imgCardTwo).getVisibility() == View.VISIBLE);
        } finally {
            System.clearProperty("stub.camera.image");
            System.clearProperty("stub.ocr.vehicle.owner");
            System.clearProperty("stub.ocr.vehicle.registerDate");
        }
        // The OCR date "20150601" is shown as "2015-06-01".
        assertEquals("2015-06-01", ((TextView) v.findViewById(R.id.tvRegisterDate)).getText().toString());

        // no plate: refused on the screen, no confirmation, nothing sent
        Dialog before = ShadowDialog.getLatestDialog();
        click(a.findViewById(R.id.tvNext));
        assertEquals(a.getString(R.string.toast_insurance_carnum), ShadowToast.getTextOfLatestToast());
        assertSame(before, ShadowDialog.getLatestDialog());

        // the plate through the plate keypad, then 报价 and 立即报价
        click(v.findViewById(R.id.tvCarNum));
        // Keys are pressed in order, province first, and each press appends to tvCarNum, giving
        // "京A12345".
        for (String key : new String[]{"京", "A", "1", "2", "3", "4", "5"}) pressPlateKey(key);
        assertEquals("京A12345", ((TextView) v.findViewById(R.id.tvCarNum)).getText().toString());
        click(a.findViewById(R.id.tvNext));
        // tvReSignIn is the confirmation dialog's button that sends the inquiry.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));
        waitUntil(() -> InsuranceServer.row("ins.inquiries", "plateNum", "京A12345") != null);
        JsonObject q = InsuranceServer.row("ins.inquiries", "plateNum", "京A12345");
        assertEquals("10", q.get("type").getAsString());
        assertEquals("张伟", q.get("ownerName").getAsString());
        assertEquals("2015-06-01", q.get("registerTime").getAsString());

        // the form opened again: the cached front photo shows in place of the upload prompt
        InsuranceBasicInfoActivity again = Robolectric.buildActivity(InsuranceBasicInfoActivity.class).setup().get();
        for (Fragment x : again.getSupportFragmentManager().getFragments()) {
            if (x instanceof InsuranceBasicRenewalFragment) f = (InsuranceBasicRenewalFragment) x;
        }
        assertEquals(View.VISIBLE, f.getView().findViewById(R.id.imgCardOne).getVisibility());
    }

    /**
     * Sends a new-car form that has no company and checks that the server stored no inquiry.
     */
    @Test
    public void noCompanyNoInquiry() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        // Rows are counted before the form is sent, so rows left by other tests do not matter.
        int before = BackendServer.state().table("ins.inquiries").size();
        InsuranceBasicInfoActivity a = Robolectric.buildActivity(InsuranceBasicInfoActivity.class).setup().get();
        newCarForm(a);
        click(a.findViewById(R.id.tvNext));
        // Nothing observable appears on a refusal, so the test waits a fixed 1500 ms for the
        // request to finish before comparing counts.
        StartSteps.pass(1500);
        assertEquals(before, BackendServer.state().table("ins.inquiries").size());
    }
}
