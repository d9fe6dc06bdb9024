/*
 * Opens the maintenance shop list, opens the type panel of the floating filter bar, picks its
 * second row, and checks that both filter bars show that row's text. The screen holds two
 * FilterView instances, the floating one and one inside the list's last header. The test shows
 * that a choice made on one is mirrored on the other.
 */
package com.jallalor.bid.activity.service.maintain.view;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.drop.FilterView;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The drop filter bar: choosing a row of the type panel reports that row to the screen. */
public class MaintainServiceFilterTest extends AppTestCase {

    @Test
    public void choosingATypeRowReportsThatRow() throws Exception {
        RepairTestSupport.signIn();
        SharedFileUtils.getInstance(RuntimeEnvironment.application).setShopsCity("北京市");
        MaintainServiceActivity activity = Robolectric.buildActivity(MaintainServiceActivity.class).setup().get();
        FilterView real = (FilterView) activity.findViewById(R.id.real_filterView);
        real.show(FilterView.POSITION_TYPE);
        ListView rows = (ListView) real.findViewById(R.id.lv_right);
        // Position 1 is the second row; its text is kept before the click so it can be compared
        // afterwards.
        String chosen = (String) rows.getAdapter().getItem(1);
        rows.performItemClick(null, 1, 1);
        ListView list = (ListView) activity.findViewById(R.id.pullRefreshMainTainService);
        int last = list.getHeaderViewsCount() - 1;   // the filter bar is the last header
        // The header is fetched through the list adapter at that position rather than searched for
        // among the list's children.
        FilterView header = (FilterView) list.getAdapter().getView(last, null, list).findViewById(R.id.fvHeaderFilter);
        assertEquals(chosen, ((TextView) header.findViewById(R.id.tvTypeDropMenu)).getText().toString());
        assertEquals(chosen, ((TextView) real.findViewById(R.id.tvTypeDropMenu)).getText().toString());
    }
}
