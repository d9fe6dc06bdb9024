/*
 * Runs the insured-party papers screen for a quote. The test publishes a renewal, opens the screen
 * with its order number and biddingId, and drives the personal fragment. The OCR answers come from
 * the stub.ocr.idcard system properties, and the photo comes from the file FileUtil.getSaveFile
 * names. Camera results are fed straight to the fragment's onActivityResult. After both sides are
 * uploaded, the OCR ID number is refused by a toast with nothing saved, and a typed one is saved
 * as the quote's papers.
 */
package com.jallalor.bid.activity.service.insurance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.sdk.FileUtil;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import server.BackendServer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The insured party's papers for a quote: both sides of the ID card are read by OCR and
 * uploaded, an ID number of the wrong length is refused, a right one is saved on the quote.
 */
public class InsuranceInfoActivityTest extends AppTestCase {

    @Test
    public void idCardPapers() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String orderNumber = InsuranceServer.publishRenewal("demo_user");
        final String biddingId = InsuranceServer.row("ins.quotes", "orderNumber", orderNumber).get("biddingId").getAsString();

        Intent i = new Intent(RuntimeEnvironment.getApplication(), InsuranceInfoActivity.class);
        i.putExtra("orderNumber", orderNumber);
        i.putExtra("biddingId", biddingId);
        InsuranceInfoActivity a = Robolectric.buildActivity(InsuranceInfoActivity.class, i).setup().get();
        Fragment personal = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof InsuranceInfoPersonalFragment) personal = f;
        }

        // the photo the camera screen leaves, and what OCR reads from it
        Bitmap photo = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        // The photo is written where the camera screen saves, so the OCR path finds an image when
        // the result arrives.
        try (FileOutputStream out = new FileOutputStream(FileUtil.getSaveFile(a))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty("stub.ocr.idcard.name", "张伟");
        // This OCR number is one character shorter than the one typed later, and that difference
        // is what gets it refused.
        System.setProperty("stub.ocr.idcard.idNumber", "11010519491231002");
        System.setProperty("stub.ocr.idcard.signDate", "20150101");
        System.setProperty("stub.ocr.idcard.expiryDate", "20350101");

        final EditText name = (EditText) personal.getView().findViewById(R.id.edtName);
        click(personal.getView().findViewById(R.id.tvCardOne));
        // Result 102 with content type IDCardFront is handed straight to the fragment, which
        // starts OCR of the front side. The back side follows the same way.
        personal.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra(CameraActivity.KEY_CONTENT_TYPE, "IDCardFront"));
        waitUntil(() -> "张伟".equals(name.getText().toString()));
        click(personal.getView().findViewById(R.id.tvCardTwo));
        personal.onActivityResult(102, Activity.RESULT_OK, new Intent().putExtra(CameraActivity.KEY_CONTENT_TYPE, "IDCardBack"));
        // At least two rows in ins.images shows that both photos reached the server.
        waitUntil(() -> BackendServerImages.count() >= 2);

        // the server has both photos; the screen takes the second answer a moment later
        waitUntil(() -> {
            // The click is repeated on every poll until the refusal toast appears. A click can
            // come before the screen has handled the second answer.
            click(a.findViewById(R.id.tvNext));
            return "请输入正确的身份证号".equals(ShadowToast.getTextOfLatestToast());
        });
        // A refused number leaves the quote without papers.
        assertFalse(InsuranceServer.row("ins.quotes", "biddingId", biddingId).has("papers"));

        ((EditText) personal.getView().findViewById(R.id.edtNum)).setText("11010519491231002X");
        click(a.findViewById(R.id.tvNext));
        waitUntil(() -> InsuranceServer.row("ins.quotes", "biddingId", biddingId).has("papers"));
        JsonObject papers = InsuranceServer.row("ins.quotes", "biddingId", biddingId).getAsJsonObject("papers");
        assertEquals("11010519491231002X", papers.get("idCardNum").getAsString());
        assertEquals("张伟", papers.get("name").getAsString());
    }

    /** Images the server has stored. */
    static final class BackendServerImages {
        static int count() {
            return BackendServer.state().table("ins.images").size();
        }
    }
}
