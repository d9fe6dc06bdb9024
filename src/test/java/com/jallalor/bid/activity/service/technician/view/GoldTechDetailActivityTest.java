/*
 * Walks from the technician search list into one technician's detail screen: a name search in one
 * city, a tap on the first row, then the detail activity built from the intent that tap recorded.
 * The detail page is a single RecyclerView. Its first rows carry the name and shop, and its later
 * rows carry reviews, so the test checks the top first and then scrolls to the end to find a
 * review. shows searches a whole view tree for a substring. scrolledDown forces a measure and
 * layout pass so that the rows at the new position exist as children shows can reach.
 */
package com.jallalor.bid.activity.service.technician.view;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.bid.activity.service.technician.TechnicianListSearchActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A technician tapped in the search list opens his detail: name, shop and reviews. */
public class GoldTechDetailActivityTest extends AppTestCase {

    /**
     * Walks the tree depth first and matches by contains. That lets a row whose text only includes
     * the name still count, and the shop line is given with its full label.
     */
    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Scrolls the list to its last row (the reviews lie below the technician's header). */
    static RecyclerView scrolledDown(RecyclerView list) {
        // Scrolling only asks for a new position. Measuring and laying out again at the list's
        // current size is what turns the rows there into child views.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list;
    }

    @Test
    public void tappedTechnicianShowsHisShopAndReviews() throws Exception {
        RepairTestSupport.signIn();
        TechnicianListSearchActivity search = Robolectric.buildActivity(TechnicianListSearchActivity.class).setup().get();
        SharedFileUtils.getInstance(search).setShopsCity("北京市");
        ((EditText) search.findViewById(R.id.edtSearch)).setText("王");
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recyclerViewNewList);
        // Waits until the first row is the technician, because the tap below always takes child 0.
        waitUntil(() -> list.getChildCount() > 0 && shows(list.getChildAt(0), "王师傅"));
        click(list.getChildAt(0));

        // the row posts the detail fragment and starts the screen with the technician's id
        Intent next = shadowOf(search).getNextStartedActivity();
        // Robolectric records the started intent but does not launch it, so the detail screen is
        // built from that intent to get the same extras.
        GoldTechDetailActivity detail = Robolectric.buildActivity(GoldTechDetailActivity.class, next).setup().get();
        RecyclerView page = (RecyclerView) detail.findViewById(R.id.recyGoldShopDetailEva);
        waitUntil(() -> shows(page, "王师傅") && shows(page, "店铺名称：金牌汽修(朝阳店)"));
        // The scroll runs inside the polled lambda, so every poll lays out the end of the list
        // again and reviews that load after the header still get seen.
        waitUntil(() -> shows(scrolledDown(page), "耐心细致"));
    }
}
