/*
 * Walks an insurance inquiry from the bid list to its case screen, then to the bid publisher and
 * the basic info step, checking at each stage what the previous screen passed on. The inquiry
 * published at the start is the one piece of shared state. Its order number is matched in the
 * list, in the publisher's intent extra and in the server table. The server's row count then shows
 * that a second inquiry was added rather than the first one edited.
 */
package com.jallalor.bid.activity.service.insurance.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/**
 * The inquiry's case (car and covers) from its row; changing it re-opens the bid publisher
 * with the case, and publishing it again cancels the old inquiry and shows the success dialog.
 */
public class PreCaseActivityTest extends AppTestCase {

    @Test
    public void caseIsShownAndRepushed() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        String orderNumber = InsuranceServer.publishRenewal("demo_user");
        CarInsuranceActivity bids = Robolectric.buildActivity(CarInsuranceActivity.class).setup().get();
        final View rows = bids.findViewById(R.id.pullRefreshMainTainService);
        // The list loads asynchronously, so the tap waits until a row with this order number is
        // shown; findViewById then finds the first row's button.
        waitUntil(() -> StartSteps.texts(rows).toString().contains(orderNumber));
        click(rows.findViewById(R.id.bnSchemeItemCI));
        // The case screen is built from the intent the list screen started, so it gets the same
        // extras a real tap passes.
        PreCaseActivity a = StartSteps.open(shadowOf(bids).getNextStartedActivity());
        final View list = a.findViewById(R.id.recycleView);
        waitUntil(() -> StartSteps.texts(list).toString().contains("京A12345"));
        assertTrue(StartSteps.texts(list).toString().contains("大众"));

        click(a.findViewById(R.id.tvModifyCase));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(BiddingPushActivity.class.getName(), started.getComponent().getClassName());
        // The publisher's extra key is spelled ordrNumber, so the lookup must use that exact
        // spelling to get the order number back.
        assertEquals(orderNumber, started.getStringExtra("ordrNumber"));
        BiddingPushActivity push = Robolectric.buildActivity(BiddingPushActivity.class, started).setup().get();
        // The publisher is given a moment to fill its fields from the case before all text in its
        // window is collected.
        StartSteps.pass(300);
        String shown = StartSteps.texts(push.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("京A12345 张伟"));
        assertTrue(shown, shown.contains("交强险、第三者责任险"));

        // publishing the case again cancels the old inquiry and shows the success dialog
        click(push.findViewById(R.id.tvConfirm));
        // Confirming on the publisher leads to the basic info step, which is built from the
        // started intent in the same way.
        InsuranceBasicInfoActivity basic = StartSteps.open(shadowOf(push).getNextStartedActivity());
        StartSteps.pass(300);
        click(basic.findViewById(R.id.tvNext));
        // The latest dialog's tvReSignIn button confirms the second publish.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));
        // The old row is found by its order number, so the wait is on the existing inquiry
        // changing, not on the new one.
        waitUntil(() -> InsuranceServer.row("ins.inquiries", "orderNumber", orderNumber).get("state").getAsInt() == 1);
        waitUntil(() -> StartSteps.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("车险竞价发布成功"));
        // Two rows mean the second publish added a new inquiry next to the old one rather than
        // replacing it; the count relies on the table holding only the inquiry published above.
        assertEquals(2, BackendServer.state().table("ins.inquiries").size());
    }
}
