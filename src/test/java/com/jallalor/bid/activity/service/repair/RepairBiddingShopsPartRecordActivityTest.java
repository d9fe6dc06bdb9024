/*
 * Fetches the list of shops that took a repair record, opening the shop-list screen the way the
 * repair home screen does. The record is created through servlet 24 and its returned data is
 * decoded into the model that the screen expects as its "recordBean" extra.
 */
package com.jallalor.bid.activity.service.repair;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;


/** The repair home chain's shop list for a record (servlet 30), as RepairHomeActivity opens it. */
public class RepairBiddingShopsPartRecordActivityTest extends AppTestCase {

    @Test
    public void listsTheShopsThatTookTheRecord() throws Exception {
        RepairTestSupport.signIn();
        // Creates the record on the backend, so the screen's own shop request has a real record to
        // query.
        JsonObject created = post("http://api.example:8080/bid/Service/", "serviceno", "24", "username", "demo_user", "vehicle_info", "大众 朗逸",
                "city", "北京市", "description", "空调不制冷需要检修", "price", "300", "allow_contact", "0");
        // The response's "data" object becomes the extra, so the screen gets the same fields the
        // backend returned.
        BiddingRecordModel record = new Gson().fromJson(created.get("data"), BiddingRecordModel.class);

        // the extra RepairHomeActivity's "预约服务" row action puts
        RepairBiddingShopsPartRecordActivity shops = Robolectric.buildActivity(RepairBiddingShopsPartRecordActivity.class,
                new Intent().putExtra("recordBean", record)).setup().get();
        RecyclerView list = (RecyclerView) shops.findViewById(R.id.pullRefreshMainTain);
        // row 0 is the adapter's header
        waitUntil(() -> list.getChildCount() > 1);
        // Child 1 is the first shop row, because child 0 is the header.
        assertEquals("金牌汽修(朝阳店)", ((TextView) list.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
    }
}
