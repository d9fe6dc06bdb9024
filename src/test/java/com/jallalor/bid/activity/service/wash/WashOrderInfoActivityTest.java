/*
 * Runs the wash purchase path against the test backend: pick a car on the wash screen, buy from
 * the first shop row, submit the card on the confirm screen, reach the pay screen, then cancel the
 * order from the order list the card screen opens. Each next screen is opened with StartSteps.open
 * from the intent the previous one recorded, and earlier screens stay alive to be tapped again
 * later. Progress is read both from views and from the backend's wash.orders table. The row object
 * fetched right after submit is asserted again after the cancel.
 */
package com.jallalor.bid.activity.service.wash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.common.view.BidQuoteOrderListActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceServer;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * 洗车 without a default car: the car is picked and the shops show at once; a card bought
 * on the order confirm screen is listed in the order list the card screen opens, and cancelled
 * from its details with a reason (none refused).
 */
public class WashOrderInfoActivityTest extends AppTestCase {

    @Test
    public void cardBoughtListedAndCancelled() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setShopsCity("北京市");
        WashServiceActivity wash = Robolectric.buildActivity(WashServiceActivity.class).setup().get();
        InsuranceServer.pickCar(wash, "京A12345");
        final ListView shops = (ListView) wash.findViewById(R.id.pull_refresh_list);
        // the shops come at once (their rows are under the car and filter headers)
        waitUntil(() -> {
            // Setting the selection to the first position past the headers brings the first shop
            // row into the laid-out children. findViewById only finds buttons in rows that exist
            // as views.
            shops.setSelection(shops.getHeaderViewsCount());
            return shops.findViewById(R.id.btn_buy) != null;
        });
        click(shops.findViewById(R.id.btn_buy));

        WashOrderConfirmActivity cards = StartSteps.open(shadowOf(wash).getNextStartedActivity());
        final ListView cardList = (ListView) cards.findViewById(R.id.listview_cars);
        waitUntil(() -> cardList.getAdapter().getCount() > 0);
        click(cards.findViewById(R.id.tv_order_submit));
        RepairOrderConfirmActivity confirm = StartSteps.open(shadowOf(cards).getNextStartedActivity());
        final TextView total = (TextView) confirm.findViewById(R.id.tvTotalPriceOrderConfirm);
        waitUntil(() -> total.getText().toString().contains("150"));
        click(confirm.findViewById(R.id.tvOrderConfimCommit));
        // The table must start empty: the count is compared with 1 and row 0 is then taken as the
        // new order.
        waitUntil(() -> BackendServer.state().table("wash.orders").size() == 1);
        JsonObject o = BackendServer.state().table("wash.orders").get(0);
        final String orderNum = o.get("ordernum").getAsString();
        assertEquals("150", o.get("price").getAsString());
        // online payment is the default pay mode: the pay screen opens for the new order
        final Intent[] pay = new Intent[1];
        // Polls because the pay screen is started after the submit call returns. Other started
        // intents are consumed and skipped, and the matching one is kept in a one-element array
        // because the lambda cannot assign a local variable.
        waitUntil(() -> {
            pay[0] = shadowOf(confirm).getNextStartedActivity();
            return pay[0] != null && CommonPayActivity.class.getName().equals(pay[0].getComponent().getClassName());
        });
        final TextView payButton = (TextView) StartSteps.open(pay[0]).findViewById(R.id.bnPayPrice);
        // Only the trailing amount is checked, so any label before it on the button is allowed.
        waitUntil(() -> payButton.getText().toString().endsWith("150"));
        assertEquals("京A12345", o.getAsJsonObject("vehicleInfo").get("vehicleNum").getAsString());

        // the card screen's order button opens the wash order list, where the order waits to be paid
        click(cards.findViewById(R.id.tv_right));
        BidQuoteOrderListActivity list = StartSteps.open(shadowOf(cards).getNextStartedActivity());
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.pullRefreshMainTainService);
        // containsAll needs the status, the bracketed plate and the service name all present among
        // the list's visible texts.
        waitUntil(() -> StartSteps.texts(rows).containsAll(Arrays.asList("待支付", "【京A12345】", "标准洗车")));
        click(rows.findViewById(R.id.layoutMain));
        RepairBidQuoteOrderDetailActivity info = StartSteps.open(shadowOf(list).getNextStartedActivity());
        waitUntil(() -> StartSteps.texts(info.getWindow().getDecorView()).containsAll(Arrays.asList("待支付", "共计1项", "取消订单")));
        click(info.findViewById(R.id.tvMiddleController)); // 取消订单
        // Confirming with no reason typed is refused with a toast, so the dialog is opened a
        // second time for the real attempt.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));
        assertEquals("请备注取消订单的原因", ShadowToast.getTextOfLatestToast());
        click(info.findViewById(R.id.tvMiddleController));
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edtContent)).setText("临时有事");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));
        // The new state is polled on the order list's rows, held from before, rather than on the
        // detail screen.
        waitUntil(() -> StartSteps.texts(rows).contains("已取消"));
        // Read from the same row object fetched at submit time.
        assertEquals(-20, o.get("orderState").getAsInt());
        assertEquals("临时有事", o.get("reason").getAsString());
    }
}
