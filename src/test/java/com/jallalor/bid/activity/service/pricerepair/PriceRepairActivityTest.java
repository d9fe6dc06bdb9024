package com.jallalor.bid.activity.service.pricerepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivity;
import com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivityTest;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import de.greenrobot.event.EventBus;
import server.BackendServer;

/**
 * Job 7: the priced repair request goes on to the free-check shops with the request that screen
 * publishes (it used to fill only the legacy parameter map, and the shops screen failed).
 */
public class PriceRepairActivityTest extends AppTestCase {

    static JsonObject lastBid() {
        List<JsonObject> bids = BackendServer.state().table("bids");
        return bids.isEmpty() ? null : bids.get(bids.size() - 1);
    }

    @Test
    public void sendsThePriceRepairRequestToTheFreeCheckShops() throws Exception {
        RepairTestSupport.signIn();
        PriceRepairActivity.Params params = new PriceRepairActivity.Params();
        params.from = 2;
        EventBus.getDefault().postSticky(params);
        PriceRepairActivity activity = Robolectric.buildActivity(PriceRepairActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etSRQuestion)).setText("发动机故障灯亮，加速无力");
        click(activity.findViewById(R.id.bnCommitSR));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);

        JsonObject before = lastBid();
        FreeCheckServiceShopsActivity shops = Robolectric.buildActivity(FreeCheckServiceShopsActivity.class, next).setup().get();
        ListView list = (ListView) shops.findViewById(R.id.pullRefreshMainTainService);
        waitUntil(() -> FreeCheckServiceShopsActivityTest.shopNames(list).contains("金牌汽修"));
        click(shops.findViewById(R.id.bnCommitFreeCheck));
        waitUntil(() -> lastBid() != before);
        assertEquals("发动机故障灯亮，加速无力", lastBid().getAsJsonObject("content").get("description").getAsString());
    }
}
