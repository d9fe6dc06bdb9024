package com.jallalor.bid.bluetooth.detection;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.mds.sdk.bluetooth.VciLink;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.vin.VciDBManager;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Job 6: after the connection the vehicle is scanned: the route database gives the OBD path, VCICfg.xml activates
 * the system through the protocol library and the box (reading its information needs a Main.xml: not made here). */
@Config(application = CLYApplication.class)
public class DetectionScanTest extends AppTestCase {

    private static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static void table(File db, String create, String insert, Object... row) {
        db.getParentFile().mkdirs();
        SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(db, null);
        d.execSQL(create);
        d.execSQL(insert, row);
        d.close();
    }

    @Test
    public void theObdSystemIsActivatedFromTheRouteDatabase() throws Exception {
        VciLink link = new VciLink("59:00:00:00:01:52", "590000000152");
        DetectionFragment detection = DetectionConnectTest.connect(link, () -> {
            // routes: the unidentified vehicle (VIN 0...0) goes to CHN/OBD, path OBDII
            File root = new File(VciDBManager.getRootDir());
            table(new File(root, "route.db"), "CREATE TABLE route (vds TEXT, name TEXT)",
                    "INSERT INTO route VALUES (?, ?)", "00000000", "CHN_OBD");
            table(new File(root, "CHN/OBD/activepath.db"), "CREATE TABLE activepath (vds TEXT, scope TEXT, model_num TEXT, "
                    + "action_path TEXT, caption TEXT)", "INSERT INTO activepath VALUES (?, ?, ?, ?, ?)",
                    "00000000", ".*", "1", "OBDII", "OBD");
            String brand = WorkPath.mDiagnosisProgramPath + "DIAGNOSIS/Function/CHN/OBD/";
            write(new File(brand, "Car_Type_Num_Debug.txt"), "debug"); // files in plain text
            write(new File(brand, "OBDII/VCICfg.xml"), "<VCICfg>"
                    + "<function ID=\"__Active_ECU_Function__\" file_path=\"ACTIVE\" quit_function=\"quit\">"
                    + "<call_protocol label=\"active_ecu\" function=\"active_ecu\"><param type=\"const\" value=\"OBD\"/></call_protocol>"
                    + "<judge_tip_jump label=\"j\" use_label=\"active_ecu\"/>"
                    + "</function></VCICfg>");
            write(new File(brand, "OBDII/ACTIVE/libprotocol.so"), "protocol library");
            write(new File(brand, "OBDII/ACTIVE/StrTable.txt"), "1\t发动机\tEngine\n");
            return null;
        });
        android.widget.TextView message = (android.widget.TextView) detection.getView().findViewById(R.id.tvCurrent);
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < 600 && !shown.contains("OBD激活成功"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown.add(message.getText().toString());
            Thread.sleep(10);
        }
        // the work folders outlive the test: its route and program go
        for (String dir : new String[]{VciDBManager.getRootDir(), WorkPath.mDiagnosisProgramPath + "DIAGNOSIS/Function/CHN/OBD"}) {
            Files.walk(new File(dir).toPath()).sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile)
                    .forEach(File::delete);
        }
        // the activation function of VCICfg.xml ran through the protocol library: the box answered the call
        assertTrue(shown.toString(), shown.contains("OBD激活成功"));
        assertTrue(link.vci.getCalls().contains("active_ecu"));
    }
}
