package com.jallalor.bid.activity.service.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.BackendServer;

/** Job 5: a repair bid goes on to the free-check shops, which list the city's shops and publish it. */
public class FreeCheckServiceShopsActivityTest extends AppTestCase {

    static JsonObject lastBid() {
        List<JsonObject> bids = BackendServer.state().table("bids");
        return bids.isEmpty() ? null : bids.get(bids.size() - 1);
    }

    /** The shop names the list shows (placeholder rows have none). */
    public static List<String> shopNames(ListView list) {
        List<String> names = new java.util.ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            android.widget.TextView name = (android.widget.TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvNameItemMS);
            if (name != null && name.getText().length() > 0) names.add(name.getText().toString());
        }
        return names;
    }

    @Test
    public void publishesARepairBidFromTheFreeCheckShops() throws Exception {
        RepairTestSupport.signIn();
        SelectTypeBean type = new SelectTypeBean();
        type.setTypeName(RuntimeEnvironment.application.getResources().getStringArray(R.array.type_bid)[0],
                RuntimeEnvironment.application);
        BiddingPushActivity push = Robolectric.buildActivity(BiddingPushActivity.class,
                new Intent().putExtra("actionCodeValue", type)).setup().get();
        ((EditText) push.findViewById(R.id.etDescribe)).setText("空调不制冷，需要检修");
        click(push.findViewById(R.id.tvConfirm));
        Intent next = shadowOf(push).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(FreeCheckServiceShopsActivity.class.getName(), next.getComponent().getClassName());

        JsonObject before = lastBid();
        FreeCheckServiceShopsActivity shops = Robolectric.buildActivity(FreeCheckServiceShopsActivity.class, next).setup().get();
        ListView list = (ListView) shops.findViewById(R.id.pullRefreshMainTainService);
        waitUntil(() -> shopNames(list).containsAll(java.util.Arrays.asList("金牌汽修", "诚信钣喷")));
        click(shops.findViewById(R.id.bnCommitFreeCheck));
        waitUntil(() -> lastBid() != before);
        JsonObject bid = lastBid();
        assertEquals(1001, bid.get("serviceModule").getAsInt());
        assertEquals("空调不制冷，需要检修", bid.getAsJsonObject("content").get("description").getAsString());
        assertEquals(30, bid.get("biddingState").getAsInt());
    }

    /** A free-check booking names its shop: one without a chosen shop is refused. */
    @Test
    public void refusesABookingWithNoShopChosen() throws Exception {
        server.State.Vehicle v = RepairTestSupport.signIn();
        JsonObject r = ims("method", "ims.bid.bidding.publish.base", "username", "demo_user",
                "serviceModule", "1001",
                "serviceInfo", "{\"vin\":\"" + v.frameNumber + "\",\"city\":\"北京市\",\"serviceMode\":0}",
                "serviceContent", "{\"description\":\"刹车异响\",\"reservationBusiness\":1,\"appointmentTime\":\"2099-1-1 10:00:00\"}");
        assertEquals("请选择门店", r.get("message").getAsString());
    }
}
