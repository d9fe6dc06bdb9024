/*
 * Robolectric tests of the order screens against the in-process BackendServer. Each test signs in
 * as demo_user, builds the screen, drives it by clicks, and polls with waitUntil until the
 * asynchronous server reply shows up. It then checks either the views or the stored row through
 * order(). The tests rely on the seed data: three orders for demo_user, order 101 cancellable and
 * order 103 in state "10".
 */
package com.jallalor.bid.activity.mine.orderform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

public class MineOrderFormActivityTest extends AppTestCase {

    /**
     * Linear scan of the live maintainOrders table that returns the first row whose id text
     * matches. It returns null when none matches, and a following .get() then throws
     * NullPointerException.
     */
    private static JsonObject order(String id) {
        for (JsonObject o : BackendServer.state().table("maintainOrders")) {
            // getAsString reads a numeric or a string id alike, so "101" matches either form in
            // the table.
            if (o.get("id").getAsString().equals(id)) return o;
        }
        return null;
    }

    /** The order screen lists the account's maintenance orders in its first tab. */
    @Test
    public void listsTheOrders() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        MineOrderFormActivity a = Robolectric.buildActivity(MineOrderFormActivity.class, new Intent()).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.pullRefreshMainTainService);
        // The adapter is null until the first load finishes, so both conditions are polled; the
        // expected 3 is the seed's order count for demo_user.
        waitUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 3);
    }

    /** The 维修订单 and 定价订单 tabs list the account's repair-bid and fixed-price records, each its own. */
    @Test
    public void repairAndPriceTabsListTheirOwnRecords() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        String servlet = "http://service.example:8080/bid/Service/";
        // Two records are posted straight to the servlet, one with serviceno 26 and one with
        // serviceno 24 plus a price of 300. The tabs below must each show only the record of their
        // own kind.
        post(servlet, "serviceno", "26", "username", "demo_user", "vehicle_info", "大众 朗逸", "description", "发动机抖动");
        post(servlet, "serviceno", "24", "username", "demo_user", "vehicle_info", "大众 朗逸", "description", "刹车异响", "price", "300");
        MineOrderFormActivity a = Robolectric.buildActivity(MineOrderFormActivity.class, new Intent()).setup().get();
        click(a.findViewById(R.id.bnRepairOrderForm));
        waitUntil(() -> StartSteps.texts(a.findViewById(R.id.linearContenerOrderForm)).contains("发动机抖动"));
        // This is checked only after the wait, so the tab has loaded and the other record is
        // really absent rather than just not yet shown.
        assertFalse(StartSteps.texts(a.findViewById(R.id.linearContenerOrderForm)).contains("刹车异响"));
        click(a.findViewById(R.id.bnPriceOrderForm));
        waitUntil(() -> StartSteps.texts(a.findViewById(R.id.linearContenerOrderForm)).contains("刹车异响"));
        assertFalse(StartSteps.texts(a.findViewById(R.id.linearContenerOrderForm)).contains("发动机抖动"));
    }

    /** An unpaid order is cancelled with a reason. */
    @Test
    public void cancelsAnUnpaidOrder() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        // The id picks the server row to cancel, and position is handed back with the result.
        Intent intent = new Intent().putExtra("id", "101").putExtra("position", 0);
        final OrderFormCancleActivity a = Robolectric.buildActivity(OrderFormCancleActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.etCancleReasonOFC)).setText("临时有事");
        click(a.findViewById(R.id.bnCommitOFC));
        waitUntil(() -> a.isFinishing());
        // 1003 is the result code the cancel screen sets when the server accepts; the row then has
        // state "5" and keeps the typed reason.
        assertEquals(1003, shadowOf(a).getResultCode());
        assertEquals("5", order("101").get("state").getAsString());
        assertEquals("临时有事", order("101").get("reason").getAsString());
    }

    /** A finished order can't be cancelled: the server refuses and the screen stays open. */
    @Test
    public void refusesToCancelAFinishedOrder() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        Intent intent = new Intent().putExtra("id", "103").putExtra("position", 2);
        final OrderFormCancleActivity a = Robolectric.buildActivity(OrderFormCancleActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.etCancleReasonOFC)).setText("不想要了");
        click(a.findViewById(R.id.bnCommitOFC));
        // A refusal changes nothing on screen, so the test waits on the server log for the refusal
        // message before checking that the row and the screen are unchanged.
        waitUntil(() -> BackendServer.state().log().toString().contains("该订单不能取消"));
        assertEquals("10", order("103").get("state").getAsString());
        assertFalse(a.isFinishing());
    }
}
