/*
 * Drives the vehicle edit screen through its two pickers and checks what ends up in the form
 * fields. Each test opens a new edit activity for a signed-in user, with the vehicle name and
 * number passed as extras. The keypad test clicks the plate field and presses keys it finds in the
 * popup's RecyclerView. The date test walks the latest dialog's view tree to set both wheels and
 * press its submit text. Both tests read the result back from the activity's own views.
 */
package com.jallalor.bid.activity.mine.vehicle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The plate keypad (PlatePopupWindow) and the buy-date wheel picker fill the vehicle form. */
public class VehicleInfoEditPickersTest extends AppTestCase {

    /**
     * Signs in before the activity is built, because setup() runs the whole start-up with these
     * extras already present.
     */
    private VehicleInfoEditActivity open() {
        SignedIn.as(RuntimeEnvironment.application, "sample_user");
        Intent intent = new Intent().putExtra("actionCode", 0)
                .putExtra("vehicleName", "大众 帕萨特 2017款 1.8T 自动尊荣版").putExtra("vehicleNum", "DZ-PST-2017-18T");
        return Robolectric.buildActivity(VehicleInfoEditActivity.class, intent).setup().get();
    }

    /** Presses the key showing this text ("-" is the delete key, drawn as an icon) on the open keypad. */
    private static void press(String key) {
        // Always takes the newest popup, so each press reads whichever keypad the previous press
        // left showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.application).getLatestPopupWindow();
        RecyclerView keys = (RecyclerView) popup.getContentView().findViewById(R.id.recyclerView);
        // Nothing lays out the popup in the test, so the list is measured and laid out by hand at
        // 1080x1200. Without this step getChildCount would be zero and every press would fail.
        keys.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        keys.layout(0, 0, 1080, 1200);
        for (int i = 0; i < keys.getChildCount(); i++) {
            View item = keys.getChildAt(i);
            TextView text = (TextView) item.findViewById(R.id.tvItemPopup);
            // The delete key is found by its visible icon. Any other key needs a visible text
            // equal to the key, so hidden text views on icon cells never match.
            boolean match = "-".equals(key) ? item.findViewById(R.id.ivItemPopup).getVisibility() == View.VISIBLE
                    : text.getVisibility() == View.VISIBLE && key.contentEquals(text.getText());
            if (match) {
                click(item);
                return;
            }
        }
        // Fails the test when no laid-out row matches, for example a key that belongs to a keypad
        // that has not switched in yet.
        throw new AssertionError("no key " + key);
    }

    @Test
    public void plateKeypadTypesAndDeletes() {
        VehicleInfoEditActivity edit = open();
        EditText plate = (EditText) edit.findViewById(R.id.etCarNum);
        click(plate);
        press("粤");          // province keypad; then the letter keypad follows
        press("B");
        press("1");
        press("2");
        // Two digits and then one delete: 粤B12 loses its last character, which leaves 粤B1.
        press("-");
        assertEquals("粤B1", plate.getText().toString());
    }

    @Test
    public void buyDateWheelGivesYearAndMonth() {
        VehicleInfoEditActivity edit = open();
        click(edit.findViewById(R.id.tvCarBuyTime));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<WheelView> wheels = new ArrayList<>();
        List<TextView> texts = new ArrayList<>();
        // The views are gathered depth-first, so the first wheel found is treated as the year and
        // the second as the month.
        collect(dialog.getWindow().getDecorView(), wheels, texts);
        wheels.get(0).setSelectedItem("2019");
        wheels.get(1).setSelectedItem("03");
        TextView submit = null;
        // Keeps the last text view whose text is 确定 if several match.
        for (TextView t : texts) {
            if ("确定".contentEquals(t.getText())) submit = t;
        }
        assertNotNull(submit);
        click(submit);
        assertEquals("2019-03", ((TextView) edit.findViewById(R.id.tvCarBuyTime)).getText().toString());
    }

    /**
     * The two instanceof checks are independent, so one view can be added to both lists.
     */
    private static void collect(View v, List<WheelView> wheels, List<TextView> texts) {
        if (v instanceof WheelView) wheels.add((WheelView) v);
        if (v instanceof TextView) texts.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), wheels, texts);
        }
    }
}
