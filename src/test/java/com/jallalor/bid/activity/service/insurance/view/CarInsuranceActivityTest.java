/*
 * Drives the user's insurance-inquiry list against the server's in-process state. Each test
 * publishes inquiries through InsuranceServer, opens the list, and waits until the new order
 * number shows before it acts on a row. One test cancels a row through its confirm dialog and
 * checks the inquiry's state on the server. One scrolls until a row from the second page shows,
 * and one opens order tracking from a row and reads its steps.
 */
package com.jallalor.bid.activity.service.insurance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The insurance bids of the user, cancelling one still being quoted; a row's 订单跟踪 shows the inquiry's steps. */
public class CarInsuranceActivityTest extends AppTestCase {

    @Test
    public void listsInquiriesAndCancelsOne() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        // The inquiry is published before the screen opens, so the first load already holds it,
        // and its order number is the text the waits look for.
        final String orderNumber = InsuranceServer.publishRenewal("demo_user");

        final CarInsuranceActivity a = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.pullRefreshMainTainService);
        waitUntil(() -> StartSteps.texts(list).toString().contains(orderNumber));
        assertTrue(StartSteps.texts(list).toString().contains("京A12345"));

        // the row's cancel button, then the dialog's confirm
        View cancel = list.findViewById(R.id.bnCancleItemCI);
        click(cancel);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));
        // The cancel request completes asynchronously, so the server row is polled until its state
        // becomes 1 before the assertion.
        waitUntil(() -> InsuranceServer.row("ins.inquiries", "orderNumber", orderNumber).get("state").getAsInt() == 1);
        assertEquals(1, InsuranceServer.row("ins.inquiries", "orderNumber", orderNumber).get("state").getAsInt());
    }

    @Test
    public void loadMoreShowsTheSecondPage() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        // the list is newest first: the oldest of 11 inquiries comes on page 2
        final String oldest = InsuranceServer.publishRenewal("demo_user");
        // With nine in between there are 11 in all, and newest is published last.
        for (int i = 0; i < 9; i++) InsuranceServer.publishRenewal("demo_user");
        final String newest = InsuranceServer.publishRenewal("demo_user");

        final CarInsuranceActivity a = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.pullRefreshMainTainService);
        waitUntil(() -> StartSteps.texts(list).toString().contains(newest));

        // the user scrolls down through the rows; at the end the next page loads
        final StringBuilder seen = new StringBuilder();
        // Each poll scrolls 100 px and appends the visible texts to seen. Rows that scroll off are
        // recycled, so texts are collected over time. Reaching the end of the list triggers the
        // next-page load that brings in oldest.
        waitUntil(() -> {
            list.scrollBy(0, 100);
            return seen.append(StartSteps.texts(list)).toString().contains(oldest);
        });
        assertTrue(seen.toString().contains(oldest));
    }

    @Test
    public void rowOpensOrderTracking() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        final String orderNumber = InsuranceServer.publishRenewal("demo_user");
        CarInsuranceActivity a = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.pullRefreshMainTainService);
        waitUntil(() -> StartSteps.texts(list).toString().contains(orderNumber));
        click(list.findViewById(R.id.bnOrderTrackItemCI));
        // The intent the row's button started is built into the tracking screen, whose steps list
        // fills in asynchronously.
        InsuranceOrderTrackingActivity t = StartSteps.open(shadowOf(a).getNextStartedActivity());
        final View steps = t.findViewById(R.id.listview_order);
        waitUntil(() -> StartSteps.texts(steps).toString().contains("询价已发布，等待商家报价"));
        assertTrue(StartSteps.texts(steps).toString().contains("家商家已报价"));
        // The order number is read from the whole window, not only from the steps list.
        assertTrue(StartSteps.texts(t.getWindow().getDecorView()).contains("订单编号：" + orderNumber));
    }
}
