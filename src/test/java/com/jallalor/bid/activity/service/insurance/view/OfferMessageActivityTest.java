/*
 * Signs in, publishes a renewal inquiry on the insurance server, opens the quote screen for that
 * inquiry's order number and reads back every item of its list adapter. Each section becomes
 * either the word header or the shop's abbreviation and price, so the one asserted string fixes
 * both the order and the content of the quotes.
 */
package com.jallalor.bid.activity.service.insurance.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.OfferMessageSection;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The quotes the shops of the inquiry's city gave, unread ones under their header. */
public class OfferMessageActivityTest extends AppTestCase {

    @Test
    public void listsTheQuotes() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        String orderNumber = InsuranceServer.publishRenewal("demo_user");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OfferMessageActivity.class);
        // The quotes are looked up for the order number just published, which reaches the screen
        // as the orderNumber extra.
        i.putExtra("orderNumber", orderNumber);
        OfferMessageActivity a = Robolectric.buildActivity(OfferMessageActivity.class, i).setup().get();
        final BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        // The adapter fills after setup, so the items are read only once there is at least one;
        // reading them at once could see an empty list.
        waitUntil(() -> adapter.getData().size() > 0);
        List<String> shops = new ArrayList<>();
        for (Object o : adapter.getData()) {
            OfferMessageSection s = (OfferMessageSection) o;
            // The isHeader flag is checked first so getEntity is read only for quote rows; for
            // example, a row of 金牌汽修 at 1968.00 becomes "金牌汽修 1968.00".
            shops.add(s.isHeader ? "header" : s.getEntity().getAbbreviation() + " " + s.getEntity().getPrice());
        }
        // the three Beijing shops, all unread; the higher-rated shop quotes lower
        assertEquals("[header, 金牌汽修 1968.00, 速洁洗车 1998.75, 诚信钣喷 1988.50]", shops.toString());
    }
}
