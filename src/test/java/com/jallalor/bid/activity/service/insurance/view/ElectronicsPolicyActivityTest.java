/*
 * Checks the e-policy screen on an inquiry brought to the issued state. issuedInquiry publishes a
 * renewal and uploads papers for its first quote. It then agrees the quote on the order confirm
 * screen until the pay screen is started, and marks the policy issued on the server. fromList
 * opens the e-policy screen the way the list's button does. The tests cover saving and showing the
 * PDF, confirming (state 60) and reporting the policy wrong (state 55 with the text kept), and
 * read the state through state().
 */
package com.jallalor.bid.activity.service.insurance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.common.PdfLookActivity;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The issued e-policy of an insurance order, opened from its row in the insurance list:
 * its PDF is fetched, saved under 电子保单 and shown; the confirm/report bar confirms it, or
 * reports it wrong (an empty text refused).
 */
public class ElectronicsPolicyActivityTest extends AppTestCase {

    /**
     * demo_user's renewal inquiry, its first quote agreed on the order confirm screen (papers in),
     * the policy then issued by the shop: the inquiry's number.
     */
    private static String issuedInquiry() throws Exception {
        String orderNumber = InsuranceServer.publishRenewal("demo_user");
        // The quote made with the inquiry is looked up by order number. Its biddingId keys the
        // papers upload, the confirm screen and the order.
        final String biddingId = InsuranceServer.row("ins.quotes", "orderNumber", orderNumber).get("biddingId").getAsString();
        ims("method", "ims.bid.bidding.publish.upload.papers", "offerBaseId", biddingId, "papersType", "1",
                "papersJson", "{\"name\":\"张伟\",\"idCardNum\":\"11010519491231002X\"}");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InsuranceOrderConfirmActivity.class).putExtra("biddingId", biddingId);
        InsuranceOrderConfirmActivity c = Robolectric.buildActivity(InsuranceOrderConfirmActivity.class, i).setup().get();
        final TextView pay = (TextView) c.findViewById(R.id.tvPayPrice);
        // The wait makes sure the confirm screen has loaded this quote, recognised by its price,
        // before tvConfirm is pressed.
        waitUntil(() -> pay.getText().toString().contains(InsuranceServer.row("ins.quotes", "biddingId", biddingId).get("price").getAsString()));
        click(c.findViewById(R.id.tvConfirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));
        // getNextStartedActivity hands out each started intent once, so the poll keeps taking them
        // until the pay screen's intent appears. That intent is what shows the order went through.
        waitUntil(() -> {
            Intent next = shadowOf(c).getNextStartedActivity(); // the pay screen for the new order
            return next != null && CommonPayActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The order's number comes from the orders row for this biddingId, and issuePolicy maps it
        // back to the inquiry.
        InsuranceServer.issuePolicy(InsuranceServer.row("ins.orders", "biddingId", biddingId).get("orderNum").getAsString());
        return orderNumber;
    }

    /** The e-policy screen as the inquiry's 电子保单 button in the insurance list opens it. */
    private static ElectronicsPolicyActivity fromList(String orderNumber) throws Exception {
        CarInsuranceActivity a = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.pullRefreshMainTainService);
        // The row's button is clicked only once the list shows this inquiry.
        waitUntil(() -> StartSteps.texts(list).toString().contains(orderNumber));
        click(list.findViewById(R.id.bnElecItemCI));
        return StartSteps.open(shadowOf(a).getNextStartedActivity());
    }

    private static int state(String orderNumber) {
        // Throws NullPointerException if no inquiry has this number, since row returns null.
        return InsuranceServer.row("ins.inquiries", "orderNumber", orderNumber).get("state").getAsInt();
    }

    @Test
    public void policyPdfIsSavedAndShown() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        // The storage permissions and a mounted external storage let the PDF screen write its
        // file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ElectronicsPolicyActivity a = fromList(issuedInquiry());
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // Four items with at least one child laid out means the policy list has loaded and
        // getChildAt(0) can be used.
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0);
        assertEquals("商业险电子保单", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        click(list.getChildAt(0).findViewById(R.id.imgPdfLook));
        // Robolectric only records started intents, so the PDF viewer is built from the recorded
        // intent.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfLookActivity.class.getName(), started.getComponent().getClassName());
        PdfLookActivity pdf = Robolectric.buildActivity(PdfLookActivity.class, started).setup().get();
        final TextView state = (TextView) pdf.findViewById(R.id.tvPdfState);
        waitUntil(() -> state.getText().toString().startsWith("文件已保存"));
        // The expected file is in the 电子保单 folder under external storage, named after the item's
        // shown name plus .pdf.
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "电子保单"), "商业险电子保单.pdf");
        assertTrue(saved.length() > 0);
    }

    @Test
    public void issuedPolicyIsConfirmed() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        String orderNumber = issuedInquiry();
        ElectronicsPolicyActivity a = fromList(orderNumber);
        waitUntil(() -> a.findViewById(R.id.layoutBottom).isShown());
        click(a.findViewById(R.id.tvConfirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));
        // Confirming is checked on the server first (state 60), then on the screen, where the
        // bottom bar goes away.
        waitUntil(() -> state(orderNumber) == 60);
        waitUntil(() -> !a.findViewById(R.id.layoutBottom).isShown());
    }

    @Test
    public void wrongPolicyIsReported() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        String orderNumber = issuedInquiry();
        ElectronicsPolicyActivity a = fromList(orderNumber);
        waitUntil(() -> a.findViewById(R.id.tvNoConfirm).isShown());
        click(a.findViewById(R.id.tvNoConfirm));
        // Confirming with the text box left empty is refused with a toast.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));
        assertEquals("保单有误内容不能为空", ShadowToast.getTextOfLatestToast());
        // The report dialog is opened again and given a text. The server stores that text as
        // wrongInfo while the state becomes 55.
        click(a.findViewById(R.id.tvNoConfirm));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edtContent)).setText("车架号有误");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));
        waitUntil(() -> state(orderNumber) == 55);
        assertEquals("车架号有误", InsuranceServer.row("ins.inquiries", "orderNumber", orderNumber).get("wrongInfo").getAsString());
        // opened again, the policy shows as reported wrong, without the bar
        ElectronicsPolicyActivity again = StartSteps.open(a.getIntent());
        // Reopened from the same intent, the screen shows the stored report in tvNotice and hides
        // the confirm/report bar.
        final TextView notice = (TextView) again.findViewById(R.id.tvNotice);
        waitUntil(() -> "保单有误：车架号有误".contentEquals(notice.getText()));
        assertFalse(again.findViewById(R.id.layoutBottom).isShown());
    }
}
