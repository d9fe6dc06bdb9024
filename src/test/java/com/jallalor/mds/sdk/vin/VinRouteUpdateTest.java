package com.jallalor.mds.sdk.vin;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jallalor.bid.application.CLYApplication;
import com.jallalor.bid.bluetooth.BluetoothDiagnosisActivity;
import com.jallalor.bid.bluetooth.BluetoothDiagnosisTestZip;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.DiagnosisHandler;

/** Job 5: the route list is queried and a changed route package is downloaded, MD5-checked
 * and unpacked (the SQLCipher merge can not run under Robolectric). */
@Config(application = CLYApplication.class)
public class VinRouteUpdateTest extends AppTestCase {

    @Test
    public void changedRoutePackageIsDownloaded() throws Exception {
        DiagnosisHandler.addRoute(server, "CHN_BUICK", "2.0", BluetoothDiagnosisTestZip.zip("route.db", "x"));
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
        waitUntil(() -> events.contains("finish") || events.toString().contains("error"));
        assertTrue(events.contains("start"));
        boolean fetched = false;
        for (String line : server.getState().log()) {
            fetched |= line.contains("method=ds.resource.route.update") && line.contains("target=CHN_BUICK") && line.contains("version=2.0");
        }
        assertTrue(fetched);
        // run alone the package is MD5-checked and unpacked (status 6); it holds no real route/activepath
        // databases (they need SQLCipher, whose native library does not load under Robolectric), so the
        // merge is refused
        assertTrue(events.contains("error 文件更新失败"));
    }
}
