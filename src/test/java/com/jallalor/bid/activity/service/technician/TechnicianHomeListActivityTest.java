/*
 * Checks that the technician list for the stored shops city shows a seed technician, and that
 * tapping his row starts GoldTechDetailActivity.
 */
package com.jallalor.bid.activity.service.technician;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.bid.activity.service.technician.view.GoldTechDetailActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The city's technicians are listed; a tapped row, brands or none, opens that technician. */
public class TechnicianHomeListActivityTest extends AppTestCase {

    /**
     * The list carries header views, so its adapter is a HeaderViewListAdapter. Rows come from the
     * wrapped adapter, inflated fresh with getView and matched on tvUserName; the first match wins
     * and null means absent.
     */
    static View row(ListView list, String name) {
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, list);
            TextView tv = (TextView) row.findViewById(R.id.tvUserName);
            if (tv != null && name.equals(tv.getText().toString())) return row;
        }
        return null;
    }

    @Test
    public void tappedRowOpensTheTechnician() throws Exception {
        RepairTestSupport.signIn();
        // The list asks for this city's technicians, so the city has to be stored before the
        // activity is built.
        SharedFileUtils.getInstance(RuntimeEnvironment.application).setShopsCity("北京市");
        TechnicianHomeListActivity a = Robolectric.buildActivity(TechnicianHomeListActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.lvShopList);
        waitUntil(() -> row(list, "王师傅") != null);
        // the stand-in's technicians name no brands
        shadowOf(a).clearNextStartedActivities();
        click(row(list, "王师傅"));
        assertEquals(GoldTechDetailActivity.class.getName(), StartSteps.next(a).getComponent().getClassName());
    }
}
