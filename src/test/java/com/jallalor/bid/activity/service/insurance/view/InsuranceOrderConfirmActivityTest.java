/*
 * Publishes a renewal, uploads papers for its first quote through the server call, and opens the
 * order confirm screen for that quote. Once the price and name show, confirming through the dialog
 * must create an order row and move the inquiry to state 30. It must also start the pay screen
 * with the new order number.
 */
package com.jallalor.bid.activity.service.insurance.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Agreeing to a quote whose papers are in turns it into an order and goes to payment. */
public class InsuranceOrderConfirmActivityTest extends AppTestCase {

    @Test
    public void agreedQuoteBecomesAnOrder() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        String orderNumber = InsuranceServer.publishRenewal("demo_user");
        final String biddingId = InsuranceServer.row("ins.quotes", "orderNumber", orderNumber).get("biddingId").getAsString();
        ims("method", "ims.bid.bidding.publish.upload.papers", "offerBaseId", biddingId, "papersType", "1",
                "papersJson", "{\"name\":\"张伟\",\"idCardNum\":\"11010519491231002X\"}");

        Intent i = new Intent(RuntimeEnvironment.getApplication(), InsuranceOrderConfirmActivity.class);
        i.putExtra("biddingId", biddingId);
        final InsuranceOrderConfirmActivity a = Robolectric.buildActivity(InsuranceOrderConfirmActivity.class, i).setup().get();
        final TextView pay = (TextView) a.findViewById(R.id.tvPayPrice);
        // The price comes from the server's quote row, so the wait matches whatever price the
        // quote was given.
        final String price = InsuranceServer.row("ins.quotes", "biddingId", biddingId).get("price").getAsString();
        waitUntil(() -> pay.getText().toString().contains(price));
        assertEquals("张伟", ((TextView) a.findViewById(R.id.tvNameVal)).getText().toString());

        click(a.findViewById(R.id.tvConfirm));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvReSignIn));
        waitUntil(() -> InsuranceServer.row("ins.orders", "biddingId", biddingId) != null);
        String orderNum = InsuranceServer.row("ins.orders", "biddingId", biddingId).get("orderNum").getAsString();
        // State 30 is read right after the order row appears, with no further wait.
        assertEquals(30, InsuranceServer.row("ins.inquiries", "orderNumber", orderNumber).get("state").getAsInt());
        // online payment is the default pay mode: the pay screen gets the new order
        final Intent[] started = new Intent[1];
        // started is a one-slot array because the lambda can only fill an effectively final
        // holder. Each poll drains the started intents until a pay screen intent turns up,
        // skipping any other screen started first.
        waitUntil(() -> {
            for (Intent next = shadowOf(a).getNextStartedActivity(); next != null && started[0] == null;
                 next = shadowOf(a).getNextStartedActivity()) {
                if (CommonPayActivity.class.getName().equals(next.getComponent().getClassName())) started[0] = next;
            }
            return started[0] != null;
        });
        // The pay screen's orderNum extra must equal the orders row made for this biddingId.
        assertEquals(orderNum, started[0].getStringExtra("orderNum"));
    }
}
