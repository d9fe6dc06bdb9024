/*
 * Opens the maintenance shop list with 北京市 stored as the shops city, then checks by company name
 * which shops appear. shows walks every item of the list adapter, and header views are skipped
 * because they are not MaintainServiceBean items.
 */
package com.jallalor.bid.activity.service.maintain.view;

import android.widget.ListView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.maintain.MaintainServiceBean;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The maintenance booking lists the city's shops that do maintenance for the chosen car. */
public class MaintainServiceActivityTest extends AppTestCase {

    /** The shops the list holds (its rows past the header views). */
    static boolean shows(ListView list, String company) {
        // The adapter is read again on every pass and a null adapter ends the loop, so shows can
        // be polled before the list has an adapter.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof MaintainServiceBean && company.equals(((MaintainServiceBean) item).getCompany())) return true;
        }
        return false;
    }

    @Test
    public void listsTheShopsThatDoMaintenance() throws Exception {
        RepairTestSupport.signIn();
        SharedFileUtils.getInstance(RuntimeEnvironment.application).setShopsCity("北京市");
        MaintainServiceActivity activity = Robolectric.buildActivity(MaintainServiceActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.pullRefreshMainTainService);
        waitUntil(() -> shows(list, "金牌汽修(朝阳店)"));
        // This check runs only after a maintenance shop has appeared, so the list has loaded by
        // the time the wash-only shop's absence is asserted.
        if (shows(list, "速洁洗车(国贸店)")) throw new AssertionError("a wash-only shop is listed");
    }
}
