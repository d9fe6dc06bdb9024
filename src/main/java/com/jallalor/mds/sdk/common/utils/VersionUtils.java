/*
 * Compares dotted version strings number by number, segment by segment. It also decides whether a
 * vehicle program needs downloading by checking its download record against the server's maximum
 * version.
 */
package com.jallalor.mds.sdk.common.utils;

import java.io.File;
import com.jallalor.mds.sdk.okhttp.model.Progress;
import com.jallalor.mds.sdk.okhttp.db.OkHttpDownloadDB;
import com.jallalor.mds.sdk.httpbean.VehicleData;
/**
 * 版本号比较："V1.02.3"、"1.2" 之类按点分的数字逐段比较
 */
public class VersionUtils {

    /**
     * @return 服务器版本比本地版本新
     */
    public static boolean checkVersionNew(String localVersion, String serverVersion) {
        return compare(serverVersion, localVersion) > 0;
    }

    /**
     * Missing segments count as 0, so "1.2" equals "1.2.0". "V1.02.3" against "1.2" compares 1,2,3
     * with 1,2,0 and returns 1.
     */
    public static int compare(String v1, String v2) {
        String[] a = split(v1);
        String[] b = split(v2);
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            long x = i < a.length ? toLong(a[i]) : 0;
            long y = i < b.length ? toLong(b[i]) : 0;
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    private static String[] split(String v) {
        if (v == null) {
            return new String[0];
        }
        // Leading non-digits are dropped, then the rest is split on any run of non-digits; null
        // gives no segments.
        return v.trim().replaceAll("^[^0-9]+", "").split("[^0-9]+");
    }

    private static long toLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            // A segment too large for a long counts as 0.
            return 0;
        }
    }

    /**
     * 车型程序是否需要下载：0 已是最新，1 未下载（或已下载的目录不在了），2 有新版本
     */
    public static int hasNewVehicleData(VehicleData data) {
        if (data == null || data.getVehiclenum() == null) {
            return 0;
        }
        Progress progress = OkHttpDownloadDB.getInstance().get(data.getVehiclenum());
        if (progress == null) {
            return 1;
        }
        // A newer server version returns 2 even if the stored download is unfinished. Only when
        // there is no newer version does an unfinished or removed unpack give 1.
        if (checkVersionNew(progress.fileVersion, data.getMaxver())) {
            return 2;
        }
        if (progress.status != Progress.FINISH || progress.unzipPath == null || !new File(progress.unzipPath).exists()) {
            return 1;
        }
        return 0;
    }
}
