/*
 * Follows a photo through the request form. The add cell of the photo grid opens the picture
 * selector. A gallery result is fed into the selector, and the selector's own result is fed back
 * into the form. The submitted request must carry one image path ending in .png. The form is
 * reached as in the plain create test, and each activity result is handed on by hand because
 * Robolectric starts none of these activities itself.
 */
package com.jallalor.bid.activity.service.biddingprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.BiddingRecordActivity;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.test.AppTestCase;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.BackendServer;

/** Image pick (ImagePickerHelper): a photo chosen in the gallery joins the request's grid and is sent with it. */
public class BinddingOrderCreateImagePickTest extends AppTestCase {

    @Test
    public void pickedPhotoIsSentWithTheRequest() throws Exception {
        // signed in, with the default car the main screen stores (MainFragment)
        String car = RepairTestSupport.signIn().vehicleName;
        com.jallalor.bid.utils.SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setCarVehicle(car);
        BiddingRecordActivity records = Robolectric.buildActivity(BiddingRecordActivity.class,
                new Intent().putExtra("iconFunctionActivity", 1)).setup().get();
        click(records.findViewById(R.id.tvCreateOrder));
        BinddingOrderCreateActivity create = Robolectric.buildActivity(BinddingOrderCreateActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();

        // Granted before the add cell is clicked, so the picker path already has storage and
        // camera access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // the "+" cell of the photo grid opens the picker
        IconGridView grid = (IconGridView) create.findViewById(R.id.noScrollgridview);
        ListAdapter photos = grid.getAdapter();
        // The add cell is the adapter's last position. With no photos the count is 1, so the view
        // is built straight from the adapter instead of being looked up among the grid's children.
        View add = photos.getView(photos.getCount() - 1, null, grid);
        click(add.findViewById(R.id.layoutItem));
        Intent toPicker = shadowOf(create).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), toPicker.getComponent().getClassName());

        // the gallery hands back one photo
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery_photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 64x48 PNG so the selector is handed a readable image file.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, toPicker).setup().get();
        // Takes the gallery intent the selector launched for a result during setup, and answers
        // that same intent with the file URI.
        Intent gallery = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The selector finishes by itself after handling the gallery result, so the test waits for
        // that before reading its result code and intent.
        waitUntil(picker::isFinishing);
        // Forwards the selector's result under the original picker intent, so the form takes it as
        // the answer to its own request.
        shadowOf(create).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The adapter count goes from 1 to 2 once the photo is added in front of the add cell.
        assertEquals(2, photos.getCount());    // the photo and the "+" cell

        ((EditText) create.findViewById(R.id.etPhoneSR)).setText("13800000001");
        ((EditText) create.findViewById(R.id.etPrice)).setText("¥300");
        ((EditText) create.findViewById(R.id.edtDesc)).setText("左前门凹陷需要钣金");
        click(create.findViewById(R.id.bnCommitSR));
        List<JsonObject> bids = BackendServer.state().table("fixedBids");
        waitUntil(() -> !bids.isEmpty());
        // Reads the last row and not the first, because earlier rows in the table may come from
        // other requests.
        assertEquals(1, bids.get(bids.size() - 1).getAsJsonArray("image").size());
        assertTrue(bids.get(bids.size() - 1).getAsJsonArray("image").get(0).getAsString().endsWith(".png"));
    }
}
