/*
 * Sets up server state that other users or shops would have made, for the tests to build on.
 * publishRenewal and the order helpers call the server through AppTestCase.ims and return the
 * number its response carries. issuePolicy writes the inquiry's state directly, and pickCar
 * answers a vehicle pick on screen. row reads the server's tables under the state's lock. The
 * helpers chain: insuranceOrder starts from publishRenewal, and issuePolicy expects an order made
 * from one.
 */
package com.jallalor.bid.activity.service.insurance.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.test.AppTestCase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;


import server.BackendServer;

/**
 * Test fixture for the insurance / wash / spray tests: what other users or shops did before the
 * test (an inquiry published, an order paid), done through the server's own methods or state.
 */
public final class InsuranceServer {
    private InsuranceServer() {
    }

    /** demo_user's renewal inquiry for 京A12345 with PICC: compulsory and third-party cover. */
    public static String publishRenewal(String user) throws Exception {
        JsonObject r = AppTestCase.ims("method", "ims.carInsurance.addBaseNewCarInfos", "userName", user, "type", "10",
                "city", "北京市", "vehicleInfo", "大众 朗逸 2015款 1.6L 自动舒适版", "vehicleNum", "DZ-LY-2015-16A",
                "tel", "13800000001", "insuranceCompany", "中国人保财险", "insuranceNum", "PICC",
                "items", "[{\"type\":1,\"itemId\":1,\"itemName\":\"交强险\",\"property\":\"\"},"
                        + "{\"type\":2,\"itemId\":3,\"itemName\":\"第三者责任险\",\"property\":\"100万\"}]",
                "plateNum", "京A12345", "ownerName", "张伟", "registerTime", "2015-06-01",
                "fileFront", "front.jpg", "fileVerso", "verso.jpg");
        // Callers look up a quote by this number right away, so they rely on the server having
        // made one when the inquiry was published.
        return r.getAsJsonObject("data").get("orderNumber").getAsString();
    }

    /** demo_user's renewal inquiry, its first quote's papers uploaded, turned into an unpaid order: the order number. */
    public static String insuranceOrder(String user) throws Exception {
        String orderNumber = publishRenewal(user);
        // Throws NullPointerException if no quote exists yet for the inquiry.
        String biddingId = row("ins.quotes", "orderNumber", orderNumber).get("biddingId").getAsString();
        AppTestCase.ims("method", "ims.bid.bidding.publish.upload.papers", "offerBaseId", biddingId, "papersType", "1",
                "papersJson", "{\"name\":\"张伟\",\"idCardNum\":\"11010519491231002X\"}");
        // The create call answers with the order number as the whole data value.
        return AppTestCase.ims("method", "ims.bid.order.user.create", "username", user, "serviceModule", "1002",
                "biddingId", biddingId).get("data").getAsString();
    }

    /** The shop issued the policy of the order (inquiry state 50). */
    public static void issuePolicy(String orderNum) {
        // The order row gives its inquiry's order number, and the inquiry row found by it is given
        // state 50 without a server call.
        String orderNumber = row("ins.orders", "orderNum", orderNum).get("orderNumber").getAsString();
        row("ins.inquiries", "orderNumber", orderNumber).addProperty("state", 50);
    }

    /** An unpaid order of the wash card 301 of shop B1001: the order number. */
    public static String washOrder(String user) throws Exception {
        // The wash order's number is read from orderId at the top of the response, not under data.
        return AppTestCase.ims("method", "ims.bid.carwash.createOrder", "userName", user, "businessId", "1001",
                "carWashCard", "301", "tel", "13800000001").get("orderId").getAsString();
    }

    /** An unpaid spray order at shop B1003 (front bumper paint, front hood sheet metal): the order number. */
    public static String sprayOrder(String user) throws Exception {
        return AppTestCase.ims("method", "ims.metal.user.createMetalOrder", "schemeNumber", "MS1003",
                "itemPriceIds", "1003-17,1003-22", "businessId", "1003", "userName", user,
                "tel", "13800000001", "arriveTime", "2026-12-20 10:00",
                "vehicleInfo", "{\"vehicleNum\":\"京A12345\",\"vehicleType\":\"大众 朗逸\",\"mileage\":\"34200\"}")
                .get("orderNum").getAsString();
    }

    /** The vehicle list the screen opened for a pick (request 1011): the user taps the car of that plate, the screen gets it. */
    public static void pickCar(Activity host, String plate) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        VehicleHomeListActivity cars = Robolectric.buildActivity(VehicleHomeListActivity.class, pick.intent).setup().get();
        RecyclerView list = (RecyclerView) cars.findViewById(R.id.recyclerViewVehicleHomeList);
        // The list fills in asynchronously, so the code allows up to 200 scans with a 50 ms pass
        // after each failed one, about 10 s of passes in all.
        for (int n = 0; n < 200; n++, StartSteps.pass(50)) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView tv = (TextView) row.findViewById(R.id.tvCarNumItemVehicleHomeList);
                // Rows without the plate view, or with another plate, are skipped.
                if (tv == null || !plate.contentEquals(tv.getText())) continue;
                row.performClick();
                // The host receives the list's result code and intent for the same intent it
                // started.
                shadowOf(host).receiveResult(pick.intent, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
                return;
            }
        }
        throw new AssertionError("no car " + plate);
    }

    /** A row of one of the server's tables by a field's value. */
    public static JsonObject row(String table, String key, String value) {
        // the server answers under the state's lock: read the table under it too
        synchronized (BackendServer.state()) {
            for (JsonObject o : BackendServer.state().table(table)) {
                // Returns the first row whose key holds value as a string. Rows without the key
                // are skipped, and a null value throws.
                if (o.has(key) && value.equals(o.get(key).getAsString())) return o;
            }
        }
        // Returns null when no row matches, and callers that chain get(...) on it then throw
        // NullPointerException.
        return null;
    }
}
