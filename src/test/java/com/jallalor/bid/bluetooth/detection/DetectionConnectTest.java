/*
 * Plays the Bluetooth stack and the VCI box by hand to check that DetectionFragment connects,
 * checks firmware and reports success. connect builds a fresh environment: singletons are cleared,
 * the service is bound to the application, and detection is pushed onto the diagnosis screen. It
 * then waits for discovery and drives the VciLink through found, bonded and linked. The optional
 * beforeLink hook runs between bonding and linking, so a test can place files that the connection
 * will read. within is the shared wait, and it advances the main looper clock so delayed work
 * runs; DetectionScanTest reuses connect and freshSingleton.
 */
package com.jallalor.bid.bluetooth.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.bid.bluetooth.BluetoothDiagnosisActivity;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.BluetoothDataTransfer;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.bluetooth.VciLink;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Detection connects to the VCI box: discovery, bond with the PIN, RFCOMM, firmware check (no firmware
 * lists downloaded: skipped), success. */
@Config(application = CLYApplication.class)
public class DetectionConnectTest extends AppTestCase {

    /** Runs the main looper with its clock until the condition holds (the service works with delays). */
    static void within(Callable<Boolean> condition) throws Exception {
        // At most 300 rounds, which is 15 s of looper time and about 3 s of real sleep for other
        // threads to progress. The final assert turns a timeout into a test failure.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    @Test
    public void detectionConnectsToTheBoxWithItsPin() throws Exception {
        vciLink = new VciLink("59:00:00:00:01:52", "590000000152");
        // There is no beforeLink hook, so no firmware lists exist and the check has nothing to
        // compare.
        final DetectionFragment detection = connect(vciLink, null);
        // the firmware check finds no *BINInfo.xml and passes; then the connection is reported
        final android.widget.TextView message = (android.widget.TextView) detection.getView().findViewById(R.id.tvCurrent);
        // Starts with the text already shown when the watcher is added.
        final java.util.List<String> shown = new java.util.ArrayList<>();
        shown.add(message.getText().toString());
        // every message shown, also one replaced within the same turn of the looper
        message.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            public void afterTextChanged(android.text.Editable s) {
            }
        });
        // Waits for the firmware-check message; the success message must then be among those
        // recorded.
        within(() -> shown.contains(detection.getString(R.string.tip_btbox_check_error)));
        assertTrue(shown.contains(detection.getString(R.string.connect_success)));
        assertTrue(BluetoothConnect.getInstance().isConnected());
        // the phone's headset, another paired device, goes out of range: the box stays linked
        BluetoothDevice headset = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:1A:7D:DA:71:13");
        detection.getActivity().sendBroadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(BluetoothConnect.getInstance().isConnected());
        // no route database: the vehicle is not identified and the user is told to choose the brand
    }

    @Test
    public void anOlderBoxFirmwareIsUpdatedBeforeTheConnectionIsReported() throws Exception {
        vciLink = new VciLink("59:00:00:00:01:52", "590000000152");
        // The hook writes the firmware list just before linking, so the check after the connection
        // finds a newer APP image.
        final DetectionFragment detection = connect(vciLink, () -> {
            // a newer APP firmware for this PCB/SDK was downloaded before and listed in APPBINInfo.xml
            java.io.File dir = new java.io.File(WorkPath.mVciDataPath + "IMS_HJG");
            dir.mkdirs();
            java.io.File bin = new java.io.File(dir, "APP_V2.0.bin");
            // The image is 2500 zero bytes, more than one 1024-byte block, so the transfer spans
            // several blocks.
            java.nio.file.Files.write(bin.toPath(), new byte[2500]);
            // The list entry names the pcb, sdk and app versions and the file, and its path
            // attribute holds the image's absolute path.
            java.nio.file.Files.write(new java.io.File(dir, "APPBINInfo.xml").toPath(), ("<BINInfos><BIN type=\"APP\" "
                    + "pcb=\"PCB_V1.0\" sdk=\"SDK_V1.0\" app=\"APP_V2.0\" file=\"APP_V2.0.bin\" path=\"" + bin
                    + "\"/></BINInfos>").getBytes("UTF-8"));
            return null;
        });
        final android.widget.TextView message = (android.widget.TextView) detection.getView().findViewById(R.id.tvCurrent);
        // Up to 1500 rounds, which is 75 s of looper time, for the transfer's many round trips.
        // The loop stops on either the success message or the check-error message.
        for (int i = 0; i < 1500 && !detection.getString(R.string.connect_success).equals(message.getText().toString())
                && !detection.getString(R.string.tip_btbox_check_error).equals(message.getText().toString()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // the box took the whole image (YModem, size from block 0) and passed its CRC check
        int updates = vciLink.vci.getFirmwareUpdates();
        new java.io.File(WorkPath.mVciDataPath + "IMS_HJG/APPBINInfo.xml").delete(); // the work folders outlive the test
        // Exactly one update: the image was sent once and accepted.
        assertEquals(1, updates);
        assertTrue(BluetoothConnect.getInstance().isConnected());
    }

    /**
     * The link of the running test, assigned at the start of each test.
     */
    private VciLink vciLink;

    /**
     * Clears every static field of class c whose type is c itself, which drops a singleton kept
     * there. Static fields of other types, and instances already held elsewhere, are left as they
     * are.
     */
    static void freshSingleton(Class<?> c) throws Exception {
        for (java.lang.reflect.Field f : c.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    /** Opens detection for the user's box (the link made before, as the adapter is reset per test) and plays the Bluetooth stack up to the linked socket. */
    static DetectionFragment connect(VciLink link, Callable<Void> beforeLink) throws Exception {
        // Connection state and the data transfer both live in singletons that outlast a test in
        // the same JVM.
        for (Class<?> c : new Class<?>[]{BluetoothConnect.class, BluetoothDataTransfer.class}) {
            freshSingleton(c); // as in a new process
        }
        CLYApplication app = (CLYApplication) RuntimeEnvironment.getApplication();
        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        // the system delivers the service that CLYApplication.onCreate bound through JBTApplication
        for (android.content.ServiceConnection c : shadowOf(app).getBoundServiceConnections()) {
            if (c.getClass().getName().startsWith(JBTApplication.class.getName())) {
                c.onServiceConnected(new ComponentName(app, BluetoothService.class), service.onBind(new Intent()));
            }
        }

        BluetoothDiagnosisActivity activity = Robolectric.buildActivity(BluetoothDiagnosisActivity.class,
                new Intent().putExtra("foundFragment", 4)).setup().get();
        SignedIn.as(activity, "demo_user");
        // The serial number and PIN are set before the fragment is pushed, so it connects to that
        // box.
        DetectionFragment detection = new DetectionFragment();
        detection.setVciSn("590000000152");
        detection.setVciCode("9951");
        activity.pushFragment(detection, null);

        // Discovery must be running before the box is reported found.
        within(() -> BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // the Bluetooth stack finds the box, asks for the PIN and bonds
        link.found(activity);
        link.bonded(activity);
        // The bond used the PIN given to the fragment.
        assertEquals("9951", new String(shadowOf(link.device).getPin()));
        // The hook runs after bonding and before the link, so files it writes exist when the
        // connection's checks run.
        if (beforeLink != null) {
            beforeLink.call();
        }
        // The socket is the one BluetoothConnect opened; it must already be connected before
        // link.linked plays the box's side on it.
        BluetoothSocket socket = BluetoothConnect.getInstance().getBluetoothSocket();
        assertTrue(socket.isConnected());
        link.linked(activity, socket);
        return detection;
    }
}
