/*
 * Signs in, opens the technician search screen with a shop city stored, types a skill into the
 * search box and polls the list until the technician who has that skill appears. It then checks
 * that a technician without the skill is absent. The static shows helper scans only the rows the
 * list has laid out.
 */
package com.jallalor.bid.activity.service.technician;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Searching the city's technicians by skill lists the ones that have it. */
public class TechnicianListSearchActivityTest extends AppTestCase {

    /**
     * Looks only at rows that exist as child views, not at every adapter item, so a match further
     * down an unscrolled list is missed. Rows without a user-name view are skipped.
     */
    static boolean shows(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = (TextView) list.getChildAt(i).findViewById(R.id.tvUserName);
            if (tv != null && name.equals(tv.getText().toString())) return true;
        }
        return false;
    }

    @Test
    public void searchesTechniciansBySkill() throws Exception {
        RepairTestSupport.signIn();
        TechnicianListSearchActivity activity = Robolectric.buildActivity(TechnicianListSearchActivity.class).setup().get();
        SharedFileUtils.getInstance(activity).setShopsCity("北京市");
        ((EditText) activity.findViewById(R.id.edtSearch)).setText("喷漆");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerViewNewList);
        waitUntil(() -> shows(list, "钱师傅"));
        // This is checked only after the first name has shown up. By then the list has loaded, so
        // a missing name means it was filtered out rather than not yet fetched.
        if (shows(list, "王师傅")) throw new AssertionError("王师傅 does not paint");
    }
}
