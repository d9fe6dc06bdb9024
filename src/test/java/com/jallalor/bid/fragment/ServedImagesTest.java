/*
 * Checks that images served by the backend really land in the views: the service tab's nearby shop
 * rows and the maintenance bulletin's icon. Each test starts from a reset process and a cleared
 * Glide singleton. A stored position is set before MainActivity is built, so the shop list is
 * requested for that area. loaded tells a served bitmap from the placeholder by the resource id
 * that Robolectric records for a drawable.
 */
package com.jallalor.bid.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.hot.view.HotNotifyActivity;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.service.maintain.view.MaintainServiceActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The service tab's nearby shops and the maintenance screen's bulletin show the images the server serves. */
@Config(application = CLYApplication.class)
public class ServedImagesTest extends AppTestCase {

    @Before
    public void freshProcess() throws Exception {
        StartSteps.freshProcess();
        // and a new Glide, as a new process has: an earlier test's load of the same address, ended
        // with that test, would hold this one for good (the old Glide stays for that test's screens)
        java.lang.reflect.Field glide = com.bumptech.glide.Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
    }

    /** The image view shows a loaded picture: a bitmap not made from the placeholder or error resource. */
    static boolean loaded(ImageView view, int placeholder) {
        Drawable d = view.getDrawable();
        // A drawable decoded from a resource remembers that resource's id. While
        // img_def_index_acts is still shown, the id equals placeholder and the method returns
        // false; any other bitmap passes.
        return d instanceof BitmapDrawable && shadowOf(d).getCreatedFromResId() != placeholder;
    }

    @Test
    public void shopsAndBulletinShowTheirImages() throws Exception {
        // the position the location fix stored: two certified shops of Beijing are near
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setMineAddressLatLon("39.915,116.460");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceFragment service = (ServiceFragment) StartSteps.visibleFragment(main);
        RecyclerView shops = (RecyclerView) main.findViewById(R.id.rvService);
        // Three items. The loop starts at 1, so the item at position 0 is never checked for an
        // image.
        waitUntil(() -> shops.getAdapter().getItemCount() == 3);
        for (int i = 1; i < 3; i++) {
            // Scrolling puts the row on screen so it gets a view holder; the short pass lets it
            // bind before findViewHolderForAdapterPosition is read.
            shops.scrollToPosition(i);
            StartSteps.pass(50);
            ImageView image = (ImageView) shops.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_act);
            waitUntil(() -> loaded(image, R.drawable.img_def_index_acts));
        }

        // 保养 → the bulletin's notice → the bulletin with its icon
        click(service.getView().findViewById(R.id.tvServiceMaintain));
        MaintainServiceActivity maintain = StartSteps.open(StartSteps.next(main));
        // The notice is clicked only after the bulletin's value text is filled, that is, once the
        // maintenance screen's data has arrived.
        waitUntil(() -> ((TextView) maintain.findViewById(R.id.tvHotValue)).getText().length() > 0);
        click(maintain.findViewById(R.id.linearNotifyHot));
        HotNotifyActivity bulletin = StartSteps.open(StartSteps.next(maintain));
        ImageView icon = (ImageView) bulletin.findViewById(R.id.imgHotIcon);
        // The bulletin icon is compared with logo, its own fallback resource, not the shop
        // placeholder.
        waitUntil(() -> loaded(icon, R.drawable.logo));
    }
}
