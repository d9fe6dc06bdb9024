package com.jallalor.bid.activity.service.wash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.service.insurance.view.InsuranceServer;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: the user's wash orders are listed; cancelling a paid one from its detail puts its refund under review. */
public class WashOrderInfoActivityTest extends AppTestCase {

    @Test
    public void listedThenCancelledToRefund() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        final String orderNum = InsuranceServer.washOrder("demo_user");
        // the user paid (the payment host answers unpaid here, so the server records it)
        InsuranceServer.row("wash.orders", "ordernum", orderNum).addProperty("orderState", 20);

        WashOrderListActivity list = Robolectric.buildActivity(WashOrderListActivity.class).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.pullRefreshMainTainService);
        waitUntil(() -> StartSteps.texts(rows).toString().contains("订单编号:" + orderNum));

        Intent i = new Intent(RuntimeEnvironment.getApplication(), WashOrderInfoActivity.class);
        i.putExtra("orderMessage", orderNum);
        WashOrderInfoActivity info = Robolectric.buildActivity(WashOrderInfoActivity.class, i).setup().get();
        // the order's details have arrived (the cancel button is shown before they do)
        waitUntil(() -> StartSteps.texts(info.getWindow().getDecorView()).toString().contains(orderNum)
                && info.findViewById(R.id.linearOrderRight).isShown());
        click(info.findViewById(R.id.linearOrderRight));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_prompt_yes));
        Intent started = shadowOf(info).getNextStartedActivity();
        WashOrderCancelActivity cancel = Robolectric.buildActivity(WashOrderCancelActivity.class, started).setup().get();
        ((EditText) cancel.findViewById(R.id.edtReason)).setText("临时有事");
        click(cancel.findViewById(R.id.tvConfirm));
        waitUntil(cancel::isFinishing);
        JsonObject o = InsuranceServer.row("wash.orders", "ordernum", orderNum);
        assertEquals(-18, o.get("orderState").getAsInt());
        assertEquals(10, o.get("refundState").getAsInt());
    }
}
