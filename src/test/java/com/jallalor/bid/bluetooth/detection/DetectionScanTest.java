/*
 * Builds an OBD diagnosis program on disk and checks that a connected detection scans the vehicle
 * with it and hands the result to the report upload. program writes the route databases and the
 * CHN/OBD files. removeProgram deletes them and clears the singletons that hold the loaded
 * program, and it must run after every use because the folders are shared across tests.
 * BluetoothBoxActivityTest also uses both. The scan test records each tvCurrent message while
 * polling for UploadReportFragment, then checks the result and the calls the box received.
 */
package com.jallalor.bid.bluetooth.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.mds.sdk.bluetooth.VciLink;
import com.jallalor.bid.bluetooth.uploadreport.UploadReportFragment;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.scan.bean.ScanResult;
import com.jallalor.mds.sdk.vin.VciDBManager;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** After the connection the vehicle is scanned: the route database gives the OBD path, VCICfg.xml activates
 * the system through the protocol library and the box, Main.xml reads the VIN (which routes to the vehicle's own path)
 * and then the system's information and fault codes, and the scan result goes on to the report upload. */
@Config(application = CLYApplication.class)
public class DetectionScanTest extends AppTestCase {

    /**
     * Creates the parent folders first, then writes the text as UTF-8, replacing any earlier file.
     */
    private static void write(File f, String text) throws Exception {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Opens or creates the database, runs the create statement and then one insert per row, with
     * the row's values bound to the placeholders. The create statement fails if the table already
     * exists, so the file must not be left over from an earlier call.
     */
    private static void table(File db, String create, String insert, Object[]... rows) {
        db.getParentFile().mkdirs();
        SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(db, null);
        d.execSQL(create);
        for (Object[] row : rows) {
            d.execSQL(insert, row);
        }
        d.close();
    }

    /** The OBD program of CHN/OBD (activation, VIN, ECU information, fault codes) routed from these VINs. */
    public static void program(String... vins) throws Exception {
        // routes: the unidentified vehicle (VIN 0...0) and these VINs' vds all go to CHN/OBD, path OBDII
        File root = new File(VciDBManager.getRootDir());
        // One route row per VIN plus the 00000000 row, each naming CHN_OBD.
        table(new File(root, "route.db"), "CREATE TABLE route (vds TEXT, name TEXT)", "INSERT INTO route VALUES (?, ?)",
                rows(vins, "CHN_OBD"));
        // Each vds gets scope .*, model number 1, action path OBDII and caption OBD; that caption
        // is the system name shown in the scan list.
        table(new File(root, "CHN/OBD/activepath.db"), "CREATE TABLE activepath (vds TEXT, scope TEXT, model_num TEXT, "
                + "action_path TEXT, caption TEXT)", "INSERT INTO activepath VALUES (?, ?, ?, ?, ?)",
                rows(vins, ".*", "1", "OBDII", "OBD"));
        String brand = WorkPath.mDiagnosisProgramPath + "DIAGNOSIS/Function/CHN/OBD/";
        write(new File(brand, "Car_Type_Num_Debug.txt"), "debug"); // files in plain text
        // The activation function calls the protocol's active_ecu with OBD and then judges that
        // call's result; its file_path ACTIVE names the folder holding Main.xml.
        write(new File(brand, "OBDII/VCICfg.xml"), "<VCICfg>"
                + "<function ID=\"__Active_ECU_Function__\" file_path=\"ACTIVE\" quit_function=\"quit\">"
                + "<call_protocol label=\"active_ecu\" function=\"active_ecu\"><param type=\"const\" value=\"OBD\"/></call_protocol>"
                + "<judge_tip_jump label=\"j\" use_label=\"active_ecu\"/>"
                + "</function></VCICfg>");
        write(new File(brand, "OBDII/ACTIVE/libprotocol.so"), "protocol library");
        // Tab-separated rows of id, Chinese text and English text; the captions below refer to
        // these ids, for example caption 2 is ECU information.
        write(new File(brand, "OBDII/ACTIVE/StrTable.txt"), "1\t发动机\tEngine\n2\t版本信息\tECU information\n"
                + "3\t故障码\tDTC\n4\tVIN码\tVIN\n");
        // Main.xml: its functions are the quit function; the scan menus, the VIN's place and the system's functions
        // come from the included file
        write(new File(brand, "OBDII/ACTIVE/Main.xml"), "<Main><include file=\"Scan.xml\"/><function ID=\"quit\"/></Main>");
        // VIN_CODE_ID places the VIN in the info menu's information 1. read_info reads it with
        // read_vin and shows it, and read_dtc reads and shows the fault codes.
        write(new File(brand, "OBDII/ACTIVE/Scan.xml"), "<Scan><VIN_CODE_ID scan_menu_id=\"info\" vin_cfg_id=\"1\"/>"
                + "<scan_menus><scan_menu ID=\"info\" function=\"read_info\" caption=\"2\"/>"
                + "<scan_menu ID=\"dtc\" function=\"read_dtc\" caption=\"3\"/></scan_menus>"
                + "<ECU_informations><group ID=\"1\" caption=\"2\"><ECU_information ID=\"1\" caption=\"4\"/></group></ECU_informations>"
                + "<function ID=\"read_info\"><call_protocol label=\"vin\" function=\"read_vin\"><param type=\"const\" value=\"1\"/>"
                + "</call_protocol><show type=\"ecu_info\"><param type=\"protocol_data\" value=\"vin\"/></show></function>"
                + "<function ID=\"read_dtc\"><call_protocol label=\"dtc\" function=\"read_dtc\"/>"
                + "<show type=\"dtc\"><param type=\"protocol_data\" value=\"dtc\"/></show></function></Scan>");
    }

    /**
     * Builds a first row for 00000000 and then one row per VIN. Each row starts with a vds, which
     * is the first 8 characters of the VIN, followed by the rest values. For LSVAB2180E2000001 and
     * rest CHN_OBD, the rows are {00000000, CHN_OBD} and {LSVAB218, CHN_OBD}. A VIN shorter than 8
     * characters throws.
     */
    private static Object[][] rows(String[] vins, Object... rest) {
        Object[][] rows = new Object[vins.length + 1][];
        for (int i = 0; i <= vins.length; i++) {
            rows[i] = new Object[rest.length + 1];
            rows[i][0] = i == 0 ? "00000000" : vins[i - 1].substring(0, 8);
            System.arraycopy(rest, 0, rows[i], 1, rest.length);
        }
        return rows;
    }

    /** The work folders and the loaded program outlive the test: they go, as in a new process. */
    public static void removeProgram() throws Exception {
        // Deletes each tree deepest first, because reverse order puts a folder's contents before
        // the folder; the results of File.delete are ignored.
        for (String dir : new String[]{VciDBManager.getRootDir(), WorkPath.mDiagnosisProgramPath + "DIAGNOSIS/Function/CHN/OBD"}) {
            Files.walk(new File(dir).toPath()).sorted(java.util.Comparator.reverseOrder()).map(java.nio.file.Path::toFile)
                    .forEach(File::delete);
        }
        // The DebugState and ProtocolSo singletons are cleared so the next test loads its program
        // afresh.
        DetectionConnectTest.freshSingleton(com.jallalor.mds.sdk.utils.DebugState.class);
        DetectionConnectTest.freshSingleton(com.jallalor.mds.sdk.protocol.ProtocolSo.class);
    }

    @Test
    public void theVehicleIsScannedFromTheVinTheBoxReads() throws Exception {
        String vin = "LSVAB2180E2000001";
        VciLink link = new VciLink("59:00:00:00:01:52", "590000000152");
        // The simulated box reports this VIN and two fault codes.
        link.vci.setVehicle(vin, "P0300", "P0171");
        // program runs in connect's hook, after bonding and before the link, so the files exist
        // when the scan begins.
        DetectionFragment detection = DetectionConnectTest.connect(link, () -> {
            program(vin);
            return null;
        });
        android.widget.TextView message = (android.widget.TextView) detection.getView().findViewById(R.id.tvCurrent);
        android.support.v4.app.FragmentActivity activity = detection.getActivity();
        java.util.List<String> shown = new java.util.ArrayList<>();
        UploadReportFragment report = null;
        // Up to 900 rounds, which is 45 s of looper time, sampling the message each round and
        // stopping once an UploadReportFragment is among the activity's fragments.
        for (int i = 0; i < 900 && report == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown.add(message.getText().toString());
            for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // Keeps the last UploadReportFragment found; other fragments leave report
                // unchanged.
                report = f instanceof UploadReportFragment ? (UploadReportFragment) f : report;
            }
            Thread.sleep(10);
        }
        // Removed before asserting, so a failure still clears the shared folders.
        removeProgram();
        // the OBD activation read the VIN from the box; the VIN's own path was activated, read and its result reported
        assertTrue(shown.toString(), shown.contains("OBD激活成功") && shown.contains("读取到VIN码:" + vin));
        assertTrue(shown.toString(), report != null);
        ScanResult result = report.getScanResult();
        assertEquals(vin, result.getVinCode());
        // Only one activation is reported, although two were made.
        assertEquals(1, result.getActivateInfoList().size());
        assertEquals(vin, result.getActivateInfoList().get(0).getObdEcuInfoList().get(0).getStrInformation());
        assertEquals(java.util.Arrays.asList("P0300", "P0171"),
                result.getActivateInfoList().get(0).getDtcInfoList().get(0).getDtcIdCodeList());
        // Activation and VIN reading happen twice, first on the route found before the VIN is
        // known and then on the VIN's route, which goes on to read fault codes.
        assertEquals(java.util.Arrays.asList("active_ecu", "read_vin", "active_ecu", "read_vin", "read_dtc"), link.vci.getCalls()
                .stream().filter(c -> !c.startsWith("Init")).collect(java.util.stream.Collectors.toList())); // not the set-up calls
    }
}
