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

/** Job 3: the inquiry's case (car and covers); changing it re-opens the bid publisher with the case. */
public class PreCaseActivityTest extends AppTestCase {

    @Test
    public void caseIsShownAndRepushed() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        String orderNumber = InsuranceServer.publishRenewal("demo_user");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PreCaseActivity.class);
        i.putExtra("orderNumber", orderNumber);
        i.putExtra("orderState", 10);
        PreCaseActivity a = Robolectric.buildActivity(PreCaseActivity.class, i).setup().get();
        final View list = a.findViewById(R.id.recycleView);
        waitUntil(() -> StartSteps.texts(list).toString().contains("京A12345"));
        assertTrue(StartSteps.texts(list).toString().contains("大众"));

        click(a.findViewById(R.id.tvModifyCase));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(BiddingPushActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(orderNumber, started.getStringExtra("ordrNumber"));
        BiddingPushActivity push = Robolectric.buildActivity(BiddingPushActivity.class, started).setup().get();
        StartSteps.pass(300);
        String shown = StartSteps.texts(push.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("京A12345 张伟"));
        assertTrue(shown, shown.contains("交强险、第三者责任险"));
    }
}
