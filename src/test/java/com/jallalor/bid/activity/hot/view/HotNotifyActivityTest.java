/*
 * Follows the bulletin from the maintenance screen. The test waits for the bulletin.board answer
 * in the server log and pulls the hotline number from it with a regex. It then taps the notice and
 * builds HotNotifyActivity from the started intent. The hotline shown there must equal the number
 * the server sent, and the icon must be fetched from the host the bulletin names.
 */
package com.jallalor.bid.activity.hot.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.maintain.view.MaintainServiceActivity;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.BackendServer;

public class HotNotifyActivityTest extends AppTestCase {

    /** The maintenance screen loads the bulletin board (ims.bid.bulletin.board); its notice opens the bulletin with the hotline and icon. */
    @Test
    public void showsTheBulletinFromTheMaintenanceScreen() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        final MaintainServiceActivity service = Robolectric.buildActivity(MaintainServiceActivity.class).setup().get();
        // Matches a bulletin.board log entry, then the first "> 200 " after it and, without
        // crossing a "]", the first "tel" field; group 1 captures the number's text.
        final Pattern tel = Pattern.compile("ims\\.bid\\.bulletin\\.board[^>]*> 200 [^]]*?\"tel\":\"([^\"]+)\"");
        waitUntil(() -> tel.matcher(BackendServer.state().log().toString()).find());
        // A fresh matcher on a fresh snapshot of the log; find() must run before group(1) can be
        // read.
        Matcher m = tel.matcher(BackendServer.state().log().toString());
        m.find();
        // A non-empty hotline on the maintenance screen shows the bulletin has been loaded before
        // the notice is tapped.
        waitUntil(() -> ((TextView) service.findViewById(R.id.tvHotValue)).getText().length() > 0);
        click(service.findViewById(R.id.linearNotifyHot));
        Intent next = shadowOf(service).getNextStartedActivity();
        assertEquals(HotNotifyActivity.class.getName(), next.getComponent().getClassName());
        HotNotifyActivity hot = Robolectric.buildActivity(HotNotifyActivity.class, next).setup().get();
        // The number shown must be exactly the one the server returned.
        assertEquals(m.group(1), ((TextView) hot.findViewById(R.id.tvPhoneHotNotify)).getText().toString());
        // and loads its icon from the address the bulletin names
        waitUntil(() -> BackendServer.state().log().toString().contains("image.demo-host.example/jbt/bulletin-winter.png"));
    }
}
