/*
 * Checks which detail screen MessageRouter.launch starts, chosen by the fifth argument
 * (serviceType) and the sixth (the module code). A bare Activity is enough to launch from. Each
 * start is read back from its shadow before the next launch, so every assertion sees exactly one
 * start.
 */
package com.jallalor.bid.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jallalor.bid.activity.service.common.view.BidServiceDetailActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MessageRouterTest extends AppTestCase {

    @Test
    public void messageTypeAndServiceTypePickTheScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        MessageRouter.launch(activity, "N1", "O1", "P1", 1, "1002", "K1");
        Intent insurance = shadowOf(activity).getNextStartedActivity();
        assertEquals(InsuranceBidQuoteOrderDetailActivity.class.getName(), insurance.getComponent().getClassName());

        MessageRouter.launch(activity, "N2", "O2", "P2", 2, "2001", "K2");
        Intent fixedPrice = shadowOf(activity).getNextStartedActivity();
        assertEquals(BidServiceDetailActivity.class.getName(), fixedPrice.getComponent().getClassName());

        MessageRouter.launch(activity, "N3", "O3", "P3", 1, "3008", "K3");
        Intent wash = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepairBidQuoteOrderDetailActivity.class.getName(), wash.getComponent().getClassName());
        // The second argument reaches the started screen as its orderNum extra.
        assertEquals("O3", wash.getStringExtra("orderNum"));

        // 洗车只认竞价(serviceType 1)：其它 serviceType 不跳转
        MessageRouter.launch(activity, "N4", "O4", "P4", 2, "3008", "K4");
        // null means this launch started nothing. Every earlier start has already been taken, so
        // this cannot be a leftover.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
