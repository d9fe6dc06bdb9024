/*
 * Picks a vehicle through the brand, series and model lists, with the brand found on the separate
 * search screen, and checks the value handed back. The helpers work on adapter views rather than
 * laid-out children. shows searches a view tree for an exact text, and tap waits for a matching
 * adapter row, pauses, then performs the item click. The search screen's result is passed back to
 * the first screen by hand with receiveResult, because Robolectric does not deliver it between
 * built activities.
 */
package com.jallalor.bid.activity.vehicle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.SearchVehicleActivity;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CarVehicleActivityTest extends AppTestCase {

    private static boolean shows(View v, String text) {
        // Matches exact text, so a row only containing the text does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Waits until the list shows a row with the text, then taps it (a second apart, as the lists ignore quicker taps). */
    private static void tap(ListView list, String text) throws Exception {
        // A one-element array, so the lambda can record the matching position for the click below.
        final int[] at = {-1};
        waitUntil(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                // getView with no recycled view builds a fresh row on each poll, whatever the list
                // has laid out.
                if (shows(list.getAdapter().getView(i, null, list), text)) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        // 1100 ms keeps the gap just over a second, even when the previous tap came moments
        // before.
        Thread.sleep(1100);
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
    }

    /** Brand searched by its pinyin on the search screen (sort list), then series and model: the pick goes back to the maintenance screen. */
    @Test
    public void picksAModelThroughTheBrandSearch() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        final CarVehicleActivity a = Robolectric.buildActivity(CarVehicleActivity.class,
                new Intent().putExtra("regeistintent", 5)).setup().get();
        final ListView brands = (ListView) a.findViewById(R.id.listBrandVehicle);
        // The brand list must hold all three brands before the search is used.
        waitUntil(() -> brands.getAdapter() != null && brands.getAdapter().getCount() == 3);
        click(a.findViewById(R.id.etSearchVehicle));
        Intent toSearch = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchVehicleActivity.class.getName(), toSearch.getComponent().getClassName());

        SearchVehicleActivity search = Robolectric.buildActivity(SearchVehicleActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.etSearchVehicle)).setText("ben");
        ListView found = (ListView) search.findViewById(R.id.listviewBrandVehicle);
        assertEquals(1, found.getAdapter().getCount());
        tap(found, "本田");
        assertEquals(200, shadowOf(search).getResultCode());

        // Hands the search screen's result code and intent back to the first screen, as if it had
        // returned, which fills in the series list.
        shadowOf(a).receiveResult(toSearch, 200, shadowOf(search).getResultIntent());
        tap((ListView) a.findViewById(R.id.listLineVehicle), "思域");
        tap((ListView) a.findViewById(R.id.listModelVehicle), "2017款 1.5T CVT");
        // Picking a model ends the flow with result code 2000 and the brand, series and model
        // joined with dashes.
        assertEquals(2000, shadowOf(a).getResultCode());
        assertEquals("本田-思域-2017款 1.5T CVT", shadowOf(a).getResultIntent().getStringExtra("maintainVehicle"));
    }
}
