/*
 * Runs a route update end to end against BackendServer. The test builds a zip holding route.db and
 * activepath.db and registers it on the server as CHN_BUICK version 2.0. It starts
 * BluetoothDiagnosisActivity to prepare the work folders, then runs VinUtils.checkUpdate and
 * records its listener events. Finally it checks that the package request was logged, that the
 * update finished, and that findActivatePaths resolves a VIN through the merged rows.
 */
package com.jallalor.mds.sdk.vin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.jallalor.bid.application.CLYApplication;
import com.jallalor.bid.bluetooth.BluetoothDiagnosisActivity;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.vin.bean.ActivatePathList;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import server.DiagnosisHandler;

/** The route list is queried, a changed route package is downloaded, MD5-checked, unpacked and merged
 * into the route databases (through SQLCipher's stand-in); the VIN then finds its path. */
@Config(application = CLYApplication.class)
public class VinRouteUpdateTest extends AppTestCase {

    /**
     * Creates or opens the file, creates one table and inserts one row with row bound to the ?
     * placeholders. Closing the file completes it on disk before it is zipped.
     */
    private static void table(File db, String create, String insert, Object... row) {
        SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(db, null);
        d.execSQL(create);
        d.execSQL(insert, row);
        d.close();
    }

    @Test
    public void changedRoutePackageIsDownloadedAndMerged() throws Exception {
        // the package: route.db (vds -> CHN_BUICK) and the brand's activepath.db
        File made = Files.createTempDirectory("route").toFile();
        table(new File(made, "route.db"), "CREATE TABLE route (vds TEXT, name TEXT)", "INSERT INTO route VALUES (?, ?)",
                "LSGTEST0", "CHN_BUICK");
        table(new File(made, "activepath.db"), "CREATE TABLE activepath (vds TEXT, scope TEXT, model_num TEXT, "
                + "action_path TEXT, caption TEXT)", "INSERT INTO activepath VALUES (?, ?, ?, ?, ?)",
                "LSGTEST0", ".*", "7", "ENGINE", "发动机");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(zip)) {
            // Each entry is named as its file and sits at the root of the zip.
            for (String name : new String[]{"route.db", "activepath.db"}) {
                z.putNextEntry(new ZipEntry(name));
                z.write(Files.readAllBytes(new File(made, name).toPath()));
                z.closeEntry();
            }
        }
        DiagnosisHandler.addRoute(server, "CHN_BUICK", "2.0", zip.toByteArray());
        // as DetectionFragment does, after the diagnosis screen prepared the work folders
        Application app = Robolectric.buildActivity(BluetoothDiagnosisActivity.class).setup().get().getApplication();
        VinUtils.init(app);
        final List<String> events = new ArrayList<>();
        VinUtils.checkUpdate(new OnVciUpdateListener() {
            @Override public void onStart() { events.add("start"); }
            @Override public void onProgress(Progress progress) { events.add("p" + progress.status); }
            @Override public void onError(Progress progress, Throwable t) { events.add("error " + t.getMessage()); }
            @Override public void onFinish() { events.add("finish"); }
        });
        // Also stops on the first error event, so a failed update does not wait out the full
        // timeout.
        waitUntil(() -> events.contains("finish") || events.toString().contains("error"));
        boolean fetched = false;
        for (String line : server.getState().log()) {
            // |= keeps fetched true once any log line names the route update method with this
            // target and version.
            fetched |= line.contains("method=ds.resource.route.update") && line.contains("target=CHN_BUICK") && line.contains("version=2.0");
        }
        assertTrue(fetched);
        // The VIN begins with LSGTEST0, the vds value of both inserted rows.
        ActivatePathList paths = VinUtils.findActivatePaths("LSGTEST0000000001");
        // the work folders outlive the test: the merged databases go
        Files.walk(new File(VciDBManager.getRootDir()).toPath()).sorted(Comparator.reverseOrder()).map(Path::toFile)
                .forEach(File::delete);
        assertTrue(events.toString(), events.contains("finish"));
        assertEquals(1, paths.size());
        assertEquals("ENGINE", paths.get(0).getActionPath());
        // The brand comes back as BUICK, not the route name CHN_BUICK.
        assertEquals("BUICK", paths.get(0).getBrand());
    }
}
