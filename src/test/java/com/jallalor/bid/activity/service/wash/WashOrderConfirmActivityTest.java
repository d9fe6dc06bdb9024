/*
 * Opens the wash card screen straight from an intent, with or without a shop id, and checks its
 * card list against the test backend. With a shop the list fills with that shop's two cards and a
 * price shows on screen. Without one the list stays empty and the backend's wash.orders table
 * keeps its size.
 */
package com.jallalor.bid.activity.service.wash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

/** The wash cards of a shop; a card order with no shop gets none. */
public class WashOrderConfirmActivityTest extends AppTestCase {

    /**
     * A null shopId leaves the extra out entirely instead of putting a null value, which is the
     * case noShopNoCards covers.
     */
    private static ListView open(String shopId) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WashOrderConfirmActivity.class);
        if (shopId != null) i.putExtra("shopId", shopId);
        WashOrderConfirmActivity a = Robolectric.buildActivity(WashOrderConfirmActivity.class, i).setup().get();
        return (ListView) a.findViewById(R.id.listview_cars);
    }

    @Test
    public void showsTheShopsCards() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        final ListView cars = open("1001");
        waitUntil(() -> cars.getAdapter().getCount() > 0);
        assertEquals(2, cars.getAdapter().getCount());
        // Lets queued work run for a while so the price text is bound before the screen's texts
        // are collected.
        StartSteps.pass(200);
        assertTrue(StartSteps.texts(cars.getRootView()).toString().contains("¥150"));
    }

    @Test
    public void noShopNoCards() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        // The size is taken before opening, so the check below compares against whatever earlier
        // runs left in the table.
        final int before = BackendServer.state().table("wash.orders").size();
        ListView cars = open(null);
        // There is no event to wait for here, so a fixed pause gives any call the screen might
        // make time to land before the test asserts that nothing changed.
        StartSteps.pass(1500);
        assertEquals(0, cars.getAdapter().getCount());
        assertEquals(before, BackendServer.state().table("wash.orders").size());
    }
}
