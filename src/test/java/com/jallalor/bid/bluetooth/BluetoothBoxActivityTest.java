/*
 * Checks the box test screen end to end against a simulated box. The Bluetooth service is bound by
 * hand, and a VciLink plays the Bluetooth stack through found, bonded and linked. The screen is
 * then expected to connect, scan and list one faulty system. Each wait idles the main looper in 50
 * ms steps with a short real sleep and gives up after a fixed number of rounds. The OBD program is
 * written to disk only once discovery has started, and it is removed again before the assertions.
 */
package com.jallalor.bid.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.bid.bluetooth.detection.DetectionScanTest;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.bluetooth.VciLink;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The box test screen connects to its fixed box (sn 590000000152, PIN 9951), scans and lists the systems it read. */
@Config(application = CLYApplication.class)
public class BluetoothBoxActivityTest extends AppTestCase {

    @Test
    public void connectsToTheFixedBoxAndListsTheScannedSystems() throws Exception {
        CLYApplication app = (CLYApplication) RuntimeEnvironment.getApplication();
        // setupService creates the service; the loop below hands its binder to the connection the
        // application registered at start-up.
        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        // the system delivers the service that CLYApplication.onCreate bound through JBTApplication
        for (android.content.ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
            // Only connections whose class name starts with JBTApplication's name are served,
            // which covers that class and its nested or anonymous classes; other bound connections
            // are left alone.
            if (c.getClass().getName().startsWith(JBTApplication.class.getName())) {
                c.onServiceConnected(new ComponentName(app, BluetoothService.class), service.onBind(new Intent()));
            }
        }
        // These flags live in the BluetoothConnect singleton, which outlasts a test in the same
        // JVM; clearing them makes the screen start its connection from scratch.
        BluetoothConnect.getInstance().setConnected(false); // as in a new process
        BluetoothConnect.getInstance().setDiscovering(false);
        // The address and serial number are those of the screen's fixed box; link.vci is the
        // simulated box, loaded with the VIN and the two fault codes it will report.
        VciLink link = new VciLink("59:00:00:00:01:52", "590000000152");
        String vin = "LSVAB2180E2000001";
        link.vci.setVehicle(vin, "P0101", "P0300");

        BluetoothBoxActivity activity = Robolectric.buildActivity(BluetoothBoxActivity.class).setup().get();
        // Waits up to 200 rounds, which is 10 s of looper time, for the screen to start discovery
        // before the box is reported found.
        for (int i = 0; i < 200 && !BluetoothAdapter.getDefaultAdapter().isDiscovering(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // The route rows get vds LFM00000 and LSVAB218, so the scan finds the OBD program from
        // either VIN.
        DetectionScanTest.program("LFM00000000000000", vin); // the screen starts from its placeholder VIN
        link.found(activity);
        link.bonded(activity);
        assertEquals("9951", new String(shadowOf(link.device).getPin()));
        // linked gets the socket BluetoothConnect opened, which completes the connection as the
        // stack would.
        link.linked(activity, BluetoothConnect.getInstance().getBluetoothSocket());
        String connected = "与盒子连接成功，您可以检测您的爱车了！";
        // Polls until the newest toast is the connection message; the assertion after the loop
        // turns a timeout into a failure.
        for (int i = 0; i < 200 && !connected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(ShadowToast.showedToast(connected));
        RecyclerView rows = activity.findViewById(R.id.scan_system_Rv);
        // Up to 900 rounds, which is 45 s of looper time, for the scan list to get its first row.
        for (int i = 0; i < 900 && rows.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Removed before the assertions, so a failing assertion does not leave the program behind
        // for later tests.
        DetectionScanTest.removeProgram();
        // the engine system read P0101 and P0300: listed as faulty
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("OBD", ((TextView) rows.getChildAt(0).findViewById(R.id.scan_system_name_Tv)).getText().toString());
        assertEquals(activity.getString(com.jallalor.ui.R.string.str_scan_system_for_fault),
                ((TextView) rows.getChildAt(0).findViewById(R.id.scan_event_state_Tv)).getText().toString());
    }
}
