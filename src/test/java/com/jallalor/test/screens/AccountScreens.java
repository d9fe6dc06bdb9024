/*
 * Registers, per screen class name, a callback that fills an Intent with the extras the account
 * part's callers pass. Every value is built when the callback runs, and none of them needs server
 * state.
 */
package com.jallalor.test.screens;

import android.content.Intent;

import com.jallalor.bid.activity.AboutInfoActivity;
import com.jallalor.bid.activity.SetInfoShowActivity;
import com.jallalor.bid.activity.set.selfreport.SelfScanReportActivity;
import com.jallalor.bid.activity.set.view.CheckRealSetActivity;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.cly.sdk.bean.report.CheckRecord;

import java.util.Map;
import java.util.function.Consumer;

/** The extras that the callers of the account part's screens pass, for EveryScreenOpensTest. */
final class AccountScreens {
    private AccountScreens() {
    }

    /**
     * Adds entries to the shared map, keyed by fully qualified class name. Another part that puts
     * the same key later replaces the entry.
     */
    static void fill(Map<String, Consumer<Intent>> extras) {
        // SetFragment: CheckRealSetActivity.launch(..., mSharedFileUtils.getDiagCheckTime() (default "3"), 100)
        extras.put(CheckRealSetActivity.class.getName(), i -> i.putExtra("day", "3"));
        // AboutFragment: the privacy row puts "about" = 2
        extras.put(AboutInfoActivity.class.getName(), i -> i.putExtra("about", 2));
        // SetFragment: the about row puts "info" = 4
        extras.put(SetInfoShowActivity.class.getName(), i -> i.putExtra("info", 4));
        // CLYFaultReportFragment: SelfDiagnosisReportActivity.launch(activity, SelfDiagnosisReportActivity.FROM_REPORT_REPORT, checkRecord)
        extras.put(SelfDiagnosisReportActivity.class.getName(), i -> {
            // The uuid matches the one inside the scanned report link given to
            // SelfScanReportActivity below, so both report screens refer to one report.
            CheckRecord record = new CheckRecord();
            record.setUuid("RPT-9001");
            i.putExtra("actionCode", SelfDiagnosisReportActivity.FROM_REPORT_REPORT);
            // The whole record object, not just its id string, goes under the key uuid.
            i.putExtra("uuid", record);
        });
        // MainFragment.gotoSelfReport: the scanned report link under "selfreport"
        extras.put(SelfScanReportActivity.class.getName(),
                i -> i.putExtra("selfreport", "http://reports.example/report/h5?a=1&uuid=RPT-9001"));
    }
}
