/*
 * End-to-end Robolectric test that starts from a fresh process and goes through the main screen to
 * the evaluation list. The order is set up directly on the in-process BackendServer: a bid is
 * published, an order is created and its state is forced. The test then drives publishing and
 * viewing the evaluation through the real screens. StartSteps gives each started activity to the
 * test in the order it was launched.
 */
package com.jallalor.bid.activity.mine.evaluate.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.service.maintain.MaintainCarInfoEditFragmentTest;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import server.BackendServer;
import server.State;

/** An order rated from 我的 → 评价 then offers 查看评价, which shows the evaluation of its shop. */
@Config(application = CLYApplication.class)
public class RatedOrderTest extends AppTestCase {

    /**
     * Each test begins from a freshly started app process.
     */
    @Before
    public void freshProcess() throws Exception {
        StartSteps.freshProcess();
    }

    /**
     * Searches the whole window's view tree, using the helper from
     * MaintainCarInfoEditFragmentTest, for a view that shows this text.
     */
    static View shown(Activity a, String text) {
        return MaintainCarInfoEditFragmentTest.find(a.getWindow().getDecorView(), text);
    }

    @Test
    public void aRatedOrderOffersItsEvaluation() throws Exception {
        State.Vehicle v = RepairTestSupport.signIn();
        String bid = RepairTestSupport.publishBid(v, "{\"description\":\"更换刹车片\"}");
        // The order is created for shop 1001 against the published bid, and the server answers
        // with the new order number in "data".
        String orderNum = ims("method", "ims.bid.order.user.create", "username", RepairTestSupport.USER, "serviceModule", "1001",
                "biddingId", bid, "businessId", "1001", "payMode", "1", "arriveTime", "").get("data").getAsString();
        // paid, served and closed by the shop: it waits for the owner's evaluation
        synchronized (BackendServer.state()) {
            // The order state is set in the server's table directly, under the state's lock.
            for (JsonObject o : BackendServer.state().table("repairOrders")) {
                if (orderNum.equals(o.get("orderNum").getAsString())) o.addProperty("orderState", 40);
            }
        }

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.bnMainMine));
        // The Mine tab's content is the fragment that is visible after the tab click.
        View mine = StartSteps.visibleFragment(main).getView();
        click(mine.findViewById(R.id.layoutEva));
        // StartSteps.next gives the activity that main started from the evaluation row, and open
        // sets it up.
        Activity evaluations = StartSteps.open(StartSteps.next(main));
        // The evaluation list loads asynchronously, so the publish entry is polled for.
        waitUntil(() -> shown(evaluations, "评价晒单") != null);
        click(shown(evaluations, "评价晒单"));
        EvaluatePublishActivity publish = StartSteps.open(StartSteps.next(evaluations));
        ((EditText) publish.findViewById(R.id.edtEvaContent)).setText("刹车片换得很快");
        click(publish.findViewById(R.id.btnEvaPublish));
        waitUntil(publish::isFinishing);

        // the list reloads: the order is a rated one now
        waitUntil(() -> shown(evaluations, "查看评价") != null);
        click(shown(evaluations, "查看评价"));
        // The look screen comes from the list, not from the finished publish screen.
        EvaluateLookActivity look = StartSteps.open(StartSteps.next(evaluations));
        TextView company = (TextView) look.findViewById(R.id.tvItemCompanyNameEvaLook);
        waitUntil(() -> company.getText().length() > 0);
        // The shop expected is 1001, the businessId used when the order was created.
        assertEquals("金牌汽修(朝阳店)", company.getText().toString());
    }
}
