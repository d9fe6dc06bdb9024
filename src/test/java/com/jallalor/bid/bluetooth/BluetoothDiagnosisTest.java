/*
 * Exercises one-key detection from the diagnosis screen's web page. Programs are served as zip
 * packages through the test server's DiagnosisHandler. The page's AppClient bridge method is
 * invoked by reflection, and the download prompt is confirmed. The test then waits until the
 * screen either switches to DetectionFragment or reports a download error. The static helpers
 * search Robolectric's list of shown dialogs and the fragment in R.id.fl_main, so they observe the
 * screen without holding references to its dialogs.
 */
package com.jallalor.bid.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.bluetooth.detection.DetectionFragment;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.jallalor.bid.application.CLYApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.DiagnosisHandler;

/** One-key detection from the Bluetooth diagnosis screen downloads the program and opens detection. */
@Config(application = CLYApplication.class)
public class BluetoothDiagnosisTest extends AppTestCase {

    /**
     * Builds a zip in memory from alternating entry names and UTF-8 texts. For example, zip("a",
     * "x", "b", "y") gives two entries. An odd trailing name is ignored because the loop needs
     * both i and i + 1.
     */
    static byte[] zip(String... nameAndText) throws Exception {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            for (int i = 0; i + 1 < nameAndText.length; i += 2) {
                z.putNextEntry(new ZipEntry(nameAndText[i]));
                z.write(nameAndText[i + 1].getBytes("UTF-8"));
                z.closeEntry();
            }
        }
        return b.toByteArray();
    }

    /** Two packages to fetch (main and OBD): one tap opens detection once, after the last one. */
    @Test
    public void oneKeyDetectionDownloadsTheProgramAndOpensDetection() throws Exception {
        // The BUICK main package carries Menu.xml and both licence text files. The OBD package
        // below carries only the licence files, so one tap must fetch two packages.
        DiagnosisHandler.addProgram(server, "main", "V1001", "BUICK", "CHN/BUICK", "V1.00",
                zip("Menu.xml", "<menus><menu scan_vin=\"LSGTEST0000000001\"/></menus>",
                        "Car_Type_Num.txt", "CHN,BUICK,V1001", "Car_Type_Num_Debug.txt", "debug"));
        DiagnosisHandler.addProgram(server, "obd", "V0001", "OBD", "CHN/OBD", "V1.00",
                zip("Car_Type_Num.txt", "CHN,OBD,V0001", "Car_Type_Num_Debug.txt", "debug"));
        BluetoothDiagnosisActivity activity = Robolectric.buildActivity(BluetoothDiagnosisActivity.class,
                new Intent().putExtra("foundFragment", 4)).setup().get();
        SignedIn.as(activity, "demo_user");
        WebView web = (WebView) activity.findViewById(R.id.webView);
        // AppClient is the name under which the screen registered its bridge object; calling
        // OneKeyDetection by reflection does what the page's script would, without loading a page.
        Object client = shadowOf(web).getJavascriptInterface("AppClient");
        client.getClass().getMethod("OneKeyDetection").invoke(client);

        // not on WiFi: the user confirms the download of the program
        waitUntil(() -> promptYes() != null);
        click(promptYes());
        waitUntil(() -> current(activity) instanceof DetectionFragment);
        // Runs the looper about 1 s longer (50 rounds of 20 ms sleep), so a second opening of
        // detection would already have happened before the count below.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Exactly one DetectionFragment among all fragments: detection opened once, not once per
        // package.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DetectionFragment).count());
        // The OBD package's licence file shows that the second download also finished.
        assertTrue(new File(WorkPath.mDiagnosisProgramPath + "CHN/OBD/Authentication.txt").isFile());
        DetectionFragment detection = (DetectionFragment) current(activity);
        // Menu.xml is read as an encrypted file (placeholder keys): scan_vin stays unknown, the whole vehicle is scanned
        assertEquals(null, detection.getScanVin());
        // The box's serial number and PIN reach the opened detection.
        assertEquals("590000000152", detection.getVciSn());
        assertEquals("9951", detection.getVciCode());
        assertTrue(new File(WorkPath.mDiagnosisProgramPath + "CHN/BUICK/Menu.xml").isFile());
        // the package's licence: Authentication.txt written from Car_Type_Num.txt and the cipher code
        assertTrue(new File(WorkPath.mDiagnosisProgramPath + "CHN/BUICK/Authentication.txt").isFile());
    }

    /**
     * With a package lacking Car_Type_Num.txt, the download ends with the btbox_error text in the
     * progress dialog. The screen stays on BluetoothDiagnosisFragment, and no Authentication.txt
     * is written for that package.
     */
    @Test
    public void aProgramWithoutItsLicenceFileIsRefused() throws Exception {
        // a licensed package (cipher code) must carry Car_Type_Num.txt to register; this one does not
        DiagnosisHandler.addProgram(server, "main", "V1002", "AUDI", "CHN/AUDI", "V1.00",
                zip("Menu.xml", "<menus><menu/></menus>"));
        BluetoothDiagnosisActivity activity = Robolectric.buildActivity(BluetoothDiagnosisActivity.class,
                new Intent().putExtra("foundFragment", 4)).setup().get();
        SignedIn.as(activity, "demo_user");
        WebView web = (WebView) activity.findViewById(R.id.webView);
        Object client = shadowOf(web).getJavascriptInterface("AppClient");
        client.getClass().getMethod("OneKeyDetection").invoke(client);
        waitUntil(() -> promptYes() != null);
        click(promptYes());
        // The error text appears in the progress dialog's tvSpeed view, read through
        // downloadState.
        waitUntil(() -> activity.getString(R.string.btbox_error).equals(downloadState()));
        assertTrue(current(activity) instanceof BluetoothDiagnosisFragment);
        assertTrue(!new File(WorkPath.mDiagnosisProgramPath + "CHN/AUDI/Authentication.txt").exists());
    }

    /**
     * Returns the tvSpeed text of the first shown dialog that has that view, or null if none has
     * it. Unlike promptYes it does not check isShowing, so a dismissed dialog's last text still
     * counts.
     */
    static String downloadState() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            android.view.View v = d.findViewById(R.id.tvSpeed);
            if (v != null) return ((android.widget.TextView) v).getText().toString();
        }
        return null;
    }

    /**
     * Returns the yes button of the first dialog still showing that has one, or null; a non-null
     * result is how the tests know the confirmation prompt is up.
     */
    static android.view.View promptYes() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.button_prompt_yes) != null) return d.findViewById(R.id.button_prompt_yes);
        }
        return null;
    }

    /**
     * The fragment in the R.id.fl_main container, which the tests treat as the screen currently
     * shown.
     */
    static Fragment current(BluetoothDiagnosisActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }
}
