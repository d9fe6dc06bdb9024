/*
 * Robolectric tests of the message screens against the in-process BackendServer. Each test signs
 * in a seeded account and drives the activity. It then reads the server's userMessages table, or
 * its request log, to confirm the effect on the server side.
 */
package com.jallalor.bid.activity.message.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

public class MessageContainerActivityTest extends AppTestCase {

    /**
     * Looks up the server-side message row with this id. It holds the state's lock while
     * iterating, and returns null when no row has that id.
     */
    private static JsonObject message(int id) {
        synchronized (BackendServer.state()) {
            for (JsonObject m : BackendServer.state().table("userMessages")) {
                if (m.get("id").getAsInt() == id) return m;
            }
        }
        return null;
    }

    /**
     * Only the RecyclerView's attached children are searched, so a row that is scrolled off screen
     * is not found. A row matches when either its description or its title equals the text.
     */
    private static View itemWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView desc = (TextView) list.getChildAt(i).findViewById(R.id.tvDesc);
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.tvTitle);
            // && binds tighter than ||, so each null check guards only its own comparison.
            if (desc != null && text.equals(desc.getText().toString()) || title != null && text.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The car-link tab lists the account's messages; tapping an unread one marks it read on the server. */
    @Test
    public void listsMessagesAndReadsOne() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        MessageContainerActivity a = Robolectric.buildActivity(MessageContainerActivity.class, new Intent()).setup().get();
        // The list sits inside the fragment that is hosted by frameMessageContainer, so it is
        // looked up through that container.
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.frameMessageContainer).findViewById(R.id.pullRefreshMainTain);
        final String text = "检测到发动机故障码P0301，请尽快检修";
        // The messages load asynchronously, so the row is polled until it has been bound.
        waitUntil(() -> itemWith(list, text) != null);
        // Message 2 must start unread. Otherwise the wait after the click would pass without the
        // click changing anything.
        assertEquals(0, message(2).get("readState").getAsInt());
        click(itemWith(list, text).findViewById(R.id.layoutMain));
        waitUntil(() -> message(2).get("readState").getAsInt() == 1);
    }

    /** "Clear messages" on the settings screen (confirmed in its dialog) empties the account's messages. */
    @Test
    public void settingsClearTheMessages() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "sample_user");
        MessageSettingActivity a = Robolectric.buildActivity(MessageSettingActivity.class, new Intent()).setup().get();
        // Waiting for the messageSettings request means the screen has finished its initial load
        // before the clear row is tapped.
        waitUntil(() -> BackendServer.state().log().toString().contains("ims.bid.user.messageSettings"));
        click(a.findViewById(R.id.rlClearMessage));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The confirm button of this confirmation dialog has the id tvReSignIn.
        click(dialog.findViewById(R.id.tvReSignIn));
        // The server's "cleared" reply is detected through its request log.
        waitUntil(() -> BackendServer.state().log().toString().contains("已清空"));
        // Every message row still left must belong to some other account.
        for (JsonObject m : BackendServer.state().table("userMessages")) {
            assertTrue(!"sample_user".equals(m.get("username").getAsString()));
        }
    }
}
