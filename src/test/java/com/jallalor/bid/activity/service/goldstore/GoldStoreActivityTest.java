/*
 * Opens the certified-shop screen for shop 1001 as a signed-in user and checks its one list. The
 * shop's header arrives first, then the adapter settles at four items. After the list scrolls to
 * the reviews, their text and the masked reviewer name must show. Each check polls with waitUntil,
 * because the screen's data comes back asynchronously.
 */
package com.jallalor.bid.activity.service.goldstore;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A certified shop's page shows the shop and, below it, its reviews. */
public class GoldStoreActivityTest extends AppTestCase {

    @Test
    public void showsTheShopAndItsReviews() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoldStoreActivity.class);
        i.putExtra("shopId", "1001");
        GoldStoreActivity a = Robolectric.buildActivity(GoldStoreActivity.class, i).setup().get();
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recyGoldShopDetailEva);
        waitUntil(() -> StartSteps.texts(list).toString().contains("金牌汽修(朝阳店)"));
        waitUntil(() -> list.getAdapter().getItemCount() == 4); // the shop, two reviews, the footer
        // Scrolling to position 2 and then passing 200 ms lets the list lay out the review rows
        // before their texts are read.
        list.scrollToPosition(2);
        StartSteps.pass(200);
        String shown = StartSteps.texts(list).toString();
        assertTrue(shown, shown.contains("价格合理"));
        assertTrue(shown, shown.contains("李**"));
    }
}
