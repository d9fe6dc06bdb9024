package com.jallalor.bid.bluetooth.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.bid.bluetooth.BluetoothDiagnosisActivity;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.bluetooth.BluetoothDataTransfer;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.bluetooth.VciLink;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Jobs 2 and 3: detection connects to the VCI box: discovery, bond with the PIN, RFCOMM, firmware check (no firmware
 * lists downloaded: skipped), success. */
@Config(application = CLYApplication.class)
public class DetectionConnectTest extends AppTestCase {

    /** Runs the main looper with its clock until the condition holds (the service works with delays). */
    static void within(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    @Test
    public void detectionConnectsToTheBoxWithItsPin() throws Exception {
        final DetectionFragment detection = connect();
        // the firmware check finds no *BINInfo.xml and passes; then the connection is reported
        final android.widget.TextView message = (android.widget.TextView) detection.getView().findViewById(R.id.tvCurrent);
        final java.util.List<String> shown = new java.util.ArrayList<>();
        within(() -> {
            shown.add(message.getText().toString());
            return shown.contains(detection.getString(R.string.tip_btbox_check_error));
        });
        assertTrue(shown.contains(detection.getString(R.string.connect_success)));
        assertTrue(BluetoothConnect.getInstance().isConnected());
        // no route database: the vehicle is not identified and the user is told to choose the brand
    }

    private VciLink vciLink;

    private static void freshSingleton(Class<?> c) throws Exception {
        for (java.lang.reflect.Field f : c.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                f.setAccessible(true);
                f.set(null, null);
            }
        }
    }

    /** Opens detection for the user's box and plays the Bluetooth stack up to the linked socket. */
    private DetectionFragment connect() throws Exception {
        for (Class<?> c : new Class<?>[]{JBTApplication.class, BluetoothConnect.class, BluetoothDataTransfer.class}) {
            freshSingleton(c); // as in a new process
        }
        CLYApplication app = (CLYApplication) RuntimeEnvironment.getApplication();
        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothService.class),
                service.onBind(new Intent()));
        JBTApplication.getInstance(); // binds the service (the line CLYApplication.onCreate lacks, see report)
        VciLink link = vciLink = new VciLink("59:00:00:00:01:52", "590000000152");

        BluetoothDiagnosisActivity activity = Robolectric.buildActivity(BluetoothDiagnosisActivity.class,
                new Intent().putExtra("foundFragment", 4)).setup().get();
        SignedIn.as(activity, "demo_user");
        DetectionFragment detection = new DetectionFragment();
        detection.setVciSn("590000000152");
        detection.setVciCode("9951");
        activity.pushFragment(detection, null);

        within(() -> BluetoothAdapter.getDefaultAdapter().isDiscovering());
        // the Bluetooth stack finds the box, asks for the PIN and bonds
        link.found(activity);
        link.bonded(activity);
        assertEquals("9951", new String(shadowOf(link.device).getPin()));
        BluetoothSocket socket = BluetoothConnect.getInstance().getBluetoothSocket();
        assertTrue(socket.isConnected());
        link.linked(activity, socket);
        return detection;
    }
}
