/*
 * Drives the repair-bidding flow screen by screen through Robolectric against the in-process
 * BackendServer, and also checks the appointment time picker on its own. In the long test, each
 * StartSteps.next takes the intent the previous activity started and StartSteps.open builds the
 * next screen from it. The steps therefore have to run in the same order as the screens. Backend
 * tables are read directly to check what the screens sent.
 */
package com.jallalor.bid.activity.service.repair.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.activity.service.common.view.BidServiceListActivity;
import com.jallalor.bid.activity.service.common.view.BidServiceListActivityTest;
import com.jallalor.bid.activity.service.common.view.BidQuoteListActivity;
import com.jallalor.bid.activity.service.common.view.OrderTrackingActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivity;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;
import com.jallalor.ui.wheelpicker.picker.DateConfirmFutureTimePicker;
import com.jallalor.ui.wheelpicker.widget.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import server.BackendServer;

/**
 * By clicks from the main screen: a bid published from 我的 → 故障报告 lands in my
 * bids; a quote is accepted from its quotes, its order is confirmed at that price, paid (the pay host
 * answers unpaid) and tracked from its row; a quote of an ordered bid is refused.
 */
@Config(application = CLYApplication.class)
public class RepairOrderConfirmActivityTest extends AppTestCase {

    /**
     * Looks only at the rows the RecyclerView has laid out, since getChildCount counts attached
     * children rather than the whole adapter. Returns the first tvRight with this label, or null
     * when there is none, so callers can use it as a waitUntil condition.
     */
    static TextView button(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = (TextView) list.getChildAt(i).findViewById(R.id.tvRight);
            // isShown skips rows whose button is hidden, so a quote that offers no accept action
            // is never picked.
            if (tv != null && tv.isShown() && label.equals(tv.getText().toString())) return tv;
        }
        return null;
    }

    @Test
    public void appointmentPickerForAShopWithNoHoursOffersWholeHoursWhenOpenedAtHourZero() {
        // as onDateTimePicker sets it up when startHour == endHour == 0: no time limit, the preset at startHour (0):30
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        DateConfirmFutureTimePicker picker = new DateConfirmFutureTimePicker(activity, 3);
        picker.setLimitTime(false);
        // Start and end hours both 0 are the setup for a shop with no opening hours.
        picker.setRange(year, year + 1, 0, 0, 0, 0);
        // The preset time is 00:30; the selection that follows moves the picker to hour 0, minute
        // 0.
        picker.setAutoItem(year, 1, 1, 0, 30);
        picker.setSelectedItem(year, 1, 1, 0, 0);
        picker.show();
        List<WheelView> wheels = new ArrayList<>();
        RepairTestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        // Indexes 3 and 4 are read as the hour and minute wheels, in the order
        // RepairTestSupport.find collects them from the dialog's view tree.
        assertEquals("00", wheels.get(3).getSelectedItem());
        // Hour 0 must offer both half-hour minutes, not just the preset's 30.
        assertEquals(Arrays.asList("00", "30"), wheels.get(4).getItems()); // was only "30", for every hour
    }

    @Test
    public void acceptsAQuoteConfirmsPaysAndTracksTheOrder() throws Exception {
        StartSteps.freshProcess();
        RepairTestSupport.signIn();
        // 我的 → 故障报告 → the seed report → 发起竞价 → the bid form → 提交 → free-check shops → 提交 (no shop): my bids
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.bnMainMine));
        click(StartSteps.visibleFragment(main).getView().findViewById(R.id.linear_set_report));
        FaultReportActivity reports = StartSteps.open(StartSteps.next(main));
        RecyclerView rl = (RecyclerView) reports.findViewById(R.id.recyclerView);
        // Waits for the single seed fault report; its checkbox has to be ticked before the choose
        // button works.
        waitUntil(() -> rl.getChildCount() == 1);
        click(rl.getChildAt(0).findViewById(R.id.cbFaultReport));
        click(reports.findViewById(R.id.bnChooseFaultRreport));
        BiddingPushActivity push = StartSteps.open(StartSteps.next(reports));
        click(push.findViewById(R.id.tvConfirm));
        FreeCheckServiceShopsActivity shops = StartSteps.open(StartSteps.next(push));
        click(shops.findViewById(R.id.bnCommitFreeCheck));
        BidServiceListActivity bids = StartSteps.open(StartSteps.next(shops));
        RecyclerView bl = (RecyclerView) bids.findViewById(R.id.recyclerView);
        // With no shop chosen the bid is published open, so the city's shops quote it at once and
        // its row reaches 已报价.
        waitUntil(() -> BidServiceListActivityTest.rowOf(bl, "已报价") != null);
        click(BidServiceListActivityTest.rowOf(bl, "已报价").findViewById(R.id.tvStateFourBidService));
        BidQuoteListActivity quotes = StartSteps.open(StartSteps.next(bids));
        // The bid's order number, compared later with the biddingId of the created order.
        String bid = quotes.getIntent().getStringExtra("actionOrderNumCode");
        RecyclerView list = (RecyclerView) quotes.findViewById(R.id.recyclerView);
        waitUntil(() -> button(list, "接受报价") != null);
        // Climbs from the button up to the list's direct child, so that tvPrice is read from the
        // same quote's row.
        View row = (View) button(list, "接受报价").getParent();
        while (row.getParent() != list) row = (View) row.getParent();
        // Keeps only digits and dots, so a shown "¥180.00" becomes "180.00", the two-decimal form
        // the server stores prices in.
        String price = ((TextView) row.findViewById(R.id.tvPrice)).getText().toString().replaceAll("[^0-9.]", "");
        click(button(list, "接受报价"));

        RepairOrderConfirmActivity confirm = StartSteps.open(StartSteps.next(quotes));
        TextView total = (TextView) confirm.findViewById(R.id.tvTotalPriceOrderConfirm);
        // The total is loaded from ims.bid.order.user.confirm and must show the accepted quote's
        // price.
        waitUntil(() -> total.getText().toString().contains(price));
        click(confirm.findViewById(R.id.tvOrderConfimCommit));
        Intent payIntent = StartSteps.next(confirm);
        assertEquals(CommonPayActivity.class.getName(), payIntent.getComponent().getClassName());
        // orderCreate appends, so the newest row of repairOrders is the order this commit created.
        JsonObject order = BackendServer.state().table("repairOrders").get(BackendServer.state().table("repairOrders").size() - 1);
        assertEquals(bid, order.get("biddingId").getAsString());
        assertEquals(price, order.get("price").getAsString());

        CommonPayActivity pay = StartSteps.open(payIntent);
        Button bn = (Button) pay.findViewById(R.id.bnPayPrice);
        waitUntil(() -> bn.getText().toString().contains(price));
        click(bn);
        // The pay host reports failure, so the order has to stay at state 10 (unpaid).
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, order.get("orderState").getAsInt());

        click(pay.findViewById(R.id.ivMaintainBack)); // back to my bids, now refreshed: the ordered bid's 订单跟进
        waitUntil(() -> BidServiceListActivityTest.rowOf(bl, "已下单") != null);
        // On an ordered row, tvStateThirdBidService is the 订单跟进 action.
        click(BidServiceListActivityTest.rowOf(bl, "已下单").findViewById(R.id.tvStateThirdBidService));
        OrderTrackingActivity tracking = StartSteps.open(StartSteps.next(bids));
        ListView steps = (ListView) tracking.findViewById(R.id.listview_order);
        waitUntil(() -> steps.getAdapter() != null && steps.getAdapter().getCount() > 0);
        // Tracking lists the newest step first; for an unpaid order that step is "已下单" with the
        // order number.
        assertTrue(StartSteps.texts(steps.getAdapter().getView(0, null, steps)).toString().contains("已下单"));

        // the bid is ordered now: confirming one of its quotes again is refused
        JsonObject again = ims("method", "ims.bid.order.user.confirm", "username", "demo_user",
                "serviceModule", "1001", "biddingId", "" + order.get("offerId").getAsInt());
        // orderConfirm answers 24031 when the bid is neither at 20 nor at 30; after ordering it is
        // at 40. The offerId is passed as biddingId, the way the quote screens name a quote.
        assertEquals("24031", again.get("result_code").getAsString());
    }
}
