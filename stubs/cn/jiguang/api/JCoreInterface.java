// Stand-in for the JCore API of the JiGuang (JPush/JAnalytics) Android SDK, which is not served
// (the jiguang-sdk jar on the class path is the server-side REST SDK). Only the member the
// analytics code calls: it adds the common report fields to a report.
package cn.jiguang.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class JCoreInterface {

    private JCoreInterface() {
    }

    /**
     * Adds the report type and the report time (seconds) to the report.
     */
    public static void fillBaseReport(JSONObject report, String type) {
        if (report == null) {
            return;
        }
        try {
            report.put("type", type);
            report.put("itime", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
