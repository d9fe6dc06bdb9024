/*
 * Drives the maintenance car info fragment end to end. The model comes back from a faked picker
 * result, and the plate is typed on the fragment's popup keyboard. Saving is tried twice, once
 * with the mileage empty and once with the form complete. The vehicle object returned by sign-in
 * is the shared state read at the end: its fields must change before the activity finishes and
 * starts the shop list. find is public, and other tests also use it to locate dialog buttons by
 * their text.
 */
package com.jallalor.bid.activity.service.maintain;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.view.MaintainServiceActivity;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.bid.intent.IntentArgument;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.State;

/** The car the maintenance booking works on is entered and saved; an empty mileage is refused. */
public class MaintainCarInfoEditFragmentTest extends AppTestCase {

    /** The shown TextView under v with exactly this text, else null. */
    public static View find(View v, String text) {
        // A hidden subtree is cut off at its root, so a match under a GONE or INVISIBLE parent is
        // never returned.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        // The search is depth first in child order, so when two shown views share the text, the
        // first one in layout order wins.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a key of the plate keyboard the fragment shows. */
    static void key(MaintainCarInfoEditFragment fragment, String key) {
        // The keyboard lives in the fragment's popup window, not in the activity's layout, so its
        // RecyclerView is looked up in the popup's content view.
        RecyclerView keys = (RecyclerView) fragment.platePopupWindow.getContentView().findViewById(com.jallalor.ui.R.id.recyclerView);
        // A popup that is never drawn has no laid-out children; measuring and laying out the
        // RecyclerView by hand makes it create the key views that find searches.
        keys.measure(0, 0);
        keys.layout(0, 0, 1000, 1000);
        View k = find(keys, key);
        while (k != null && !k.isClickable() && k.getParent() != keys) k = (View) k.getParent();
        click(k);
    }

    @Test
    public void savesTheCarInfoAndRefusesAnEmptyMileage() throws Exception {
        State.Vehicle v = RepairTestSupport.signIn();
        Intent intent = new Intent(RuntimeEnvironment.application, MainTainFragmentActivity.class)
                .putExtra(IntentArgument.INTENT_MAINTAIN_EHICLE_KEY, 0); // first entry
        MainTainFragmentActivity activity = Robolectric.buildActivity(MainTainFragmentActivity.class, intent).setup().get();
        // The fragment is taken from its container so that key can reach the fragment's plate
        // popup.
        MaintainCarInfoEditFragment fragment = (MaintainCarInfoEditFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.linearMaintainContainer);

        // the model, as the model picker (CarVehicleMaintainServiceActivity) returns it
        click(activity.findViewById(R.id.linearCarVehicleMCE));
        // The picker is never really launched; its result is delivered straight back with result
        // code 2000 and the name and code extras.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, 2000, new Intent()
                .putExtra("maintainVehicle", "大众-朗逸-2015款 1.6L 自动舒适版").putExtra("maintainVehicleCode", "DZ-LY-2015-16A"));
        // the plate, on the plate keyboard
        click(activity.findViewById(R.id.tvCarNumMCE));
        // The seven taps build the plate 京B66889, the value checked on the vehicle at the end.
        for (String k : new String[]{"京", "B", "6", "6", "8", "8", "9"}) key(fragment, k);

        // The first save has the mileage still empty and must show the mileage toast; the
        // AssertionError carries whatever toast was actually shown.
        click(activity.findViewById(R.id.linearMaintainRight));
        if (!activity.getString(R.string.toast_maintain_service_miles).equals(ShadowToast.getTextOfLatestToast())) {
            throw new AssertionError("an empty mileage is not refused: " + ShadowToast.getTextOfLatestToast());
        }

        ((EditText) activity.findViewById(R.id.etCarMilesMCE)).setText("36500");
        // The date dialog is confirmed with its preset day, so later only a non-empty buying time
        // is checked, never an exact date.
        click(activity.findViewById(R.id.linearCarTimeMCE));
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")); // today
        click(activity.findViewById(R.id.linearMaintainRight));
        // The test waits on the mileage and then checks the plate, model code and buying time
        // together.
        waitUntil(() -> "36500".equals(v.mileage));
        if (!"京B66889".equals(v.plateNum) || !"DZ-LY-2015-16A".equals(v.vehicleNum) || v.buyingTime.isEmpty()) {
            throw new AssertionError("stored " + v.plateNum + " " + v.vehicleNum + " " + v.buyingTime);
        }
        // The next started intent is read only after the activity finishes, and for a first entry
        // it must be the shop list.
        waitUntil(() -> activity.isFinishing());
        if (!MaintainServiceActivity.class.getName().equals(shadowOf(activity).getNextStartedActivity().getComponent().getClassName())) {
            throw new AssertionError("a first entry goes on to the shop list");
        }
    }
}
