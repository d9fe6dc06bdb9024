/*
 * Builds the launch extras for the insurance, car wash, spray paint and certified-shop screens.
 * Many callbacks call the test server while they run: they create a renewal inquiry or an
 * insurance, wash or spray order for one fixed user and pass the new number. put() wraps these
 * throwing callbacks as plain Consumers. quoteOf and row then read ids back from the tables those
 * calls filled. Because creation happens inside the callback, it happens only when a test applies
 * the entry, and again each time the entry is applied.
 */
package com.jallalor.test.screens;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.goldstore.view.GoldShopDetailEvaFragment;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreDetailEvaActivity;
import com.jallalor.bid.activity.service.insurance.view.DrivingLicenseActivity;
import com.jallalor.bid.activity.service.insurance.view.ElectronicsPolicyActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidDetailActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceInfoActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceOrderConfirmActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceOrderTrackingActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceServer;
import com.jallalor.test.AppTestCase;
import com.jallalor.bid.activity.service.insurance.view.OfferDetailActivity;
import com.jallalor.bid.activity.service.insurance.view.OfferMessageActivity;
import com.jallalor.bid.activity.service.insurance.view.PreCaseActivity;
import com.jallalor.bid.activity.service.spraypaint.view.SprayOrderCancelActivity;
import com.jallalor.bid.activity.service.spraypaint.view.SprayOrderConfirmActivity;
import com.jallalor.bid.activity.service.spraypaint.view.SprayOrderInfoActivity;
import com.jallalor.bid.activity.service.spraypaint.view.SprayOrderListActivity;
import com.jallalor.bid.activity.service.spraypaint.view.SprayOrderRefundActivity;
import com.jallalor.bid.activity.service.spraypaint.view.SprayShopActivity;
import com.jallalor.bid.activity.service.wash.WashOrderCancelActivity;
import com.jallalor.bid.activity.service.wash.WashOrderConfirmActivity;
import com.jallalor.bid.activity.service.wash.WashOrderInfoActivity;
import com.jallalor.bid.activity.service.wash.WashOrderRefundActivity;
import com.jallalor.bid.helper.evenbus.EvenBusManager;
import com.jallalor.bid.helper.evenbus.FragmentParams;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;

import java.util.Map;
import java.util.function.Consumer;

/**
 * The extras that the callers of the insurance part's screens pass, for EveryScreenOpensTest.
 * Inquiries and orders are made on the server first (as the user would have), so the ids are real.
 */
final class InsuranceScreens {
    private InsuranceScreens() {
    }

    /**
     * Every inquiry and order created in this class is made for this user.
     */
    private static final String USER = "demo_user";

    /**
     * A fill step that may throw the checked exceptions of server calls, which a Consumer cannot.
     */
    interface Fill {
        void fill(Intent i) throws Exception;
    }

    private static void put(Map<String, Consumer<Intent>> extras, Class<?> screen, Fill fill) {
        extras.put(screen.getName(), i -> {
            try {
                fill.fill(i);
            } catch (Exception e) {
                // Any failure is rethrown unchecked with its cause attached, so a failed server
                // setup stops the launch instead of leaving the intent half filled.
                throw new IllegalStateException(e);
            }
        });
    }

    /** demo_user's car as the vehicle list stores it (SharedFileUtils.getVehicleMessage). */
    static VehicleListBean car() {
        // Parsed from JSON, so the bean is filled by its field names. The vehicleNum here is the
        // same one the spray shop query below sends.
        return new Gson().fromJson("{\"vehicleName\":\"大众 朗逸 2015款 1.6L 自动舒适版\",\"vehicleNum\":\"DZ-LY-2015-16A\","
                + "\"plateNum\":\"京A12345\",\"frameNumber\":\"LSVAB2183F2000001\",\"mileage\":34200,\"isDefault\":1}",
                VehicleListBean.class);
    }

    static String quoteOf(String orderNumber) {
        // Reads the quote row keyed by the order number and returns its biddingId. In this class
        // it is only called right after publishRenewal, with the number that call returned.
        return InsuranceServer.row("ins.quotes", "orderNumber", orderNumber).get("biddingId").getAsString();
    }

    /**
     * Each entry here is a callback; nothing reaches the server until a test runs the callback for
     * its screen.
     */
    static void fill(Map<String, Consumer<Intent>> extras) {
        // insurance (CarInsuranceActivity / CarInsuranceBidRecordFragment rows, OfferMessageActivity, order lists)
        put(extras, OfferMessageActivity.class, i -> i.putExtra("orderNumber", InsuranceServer.publishRenewal(USER)));
        put(extras, PreCaseActivity.class, i -> {
            i.putExtra("orderNumber", InsuranceServer.publishRenewal(USER));
            i.putExtra("orderState", 10);
        });
        put(extras, InsuranceBidDetailActivity.class, i -> i.putExtra("orderNumber", InsuranceServer.publishRenewal(USER)));
        put(extras, InsuranceOrderTrackingActivity.class, i -> i.putExtra("orderNumber", InsuranceServer.publishRenewal(USER)));
        // The order number and the bidding id come from the same publish call, so both refer to
        // one inquiry.
        put(extras, OfferDetailActivity.class, i -> {
            String orderNumber = InsuranceServer.publishRenewal(USER);
            i.putExtra("orderNumber", orderNumber);
            i.putExtra("biddingId", quoteOf(orderNumber));
            i.putExtra("orderState", 10);
        });
        put(extras, InsuranceInfoActivity.class, i -> {
            String orderNumber = InsuranceServer.publishRenewal(USER);
            i.putExtra("orderNumber", orderNumber);
            i.putExtra("biddingId", quoteOf(orderNumber));
        });
        // This screen gets only the bidding id, read from the order-table row that the new
        // insurance order made.
        put(extras, InsuranceOrderConfirmActivity.class, i -> {
            String orderNum = InsuranceServer.insuranceOrder(USER);
            i.putExtra("biddingId", InsuranceServer.row("ins.orders", "orderNum", orderNum).get("biddingId").getAsString());
        });
        put(extras, InsuranceBidQuoteOrderDetailActivity.class, i -> i.putExtra("orderNumber", InsuranceServer.insuranceOrder(USER)));
        // The policy is issued on the server before launch, and the order state 50 is passed with
        // it.
        put(extras, ElectronicsPolicyActivity.class, i -> {
            String orderNum = InsuranceServer.insuranceOrder(USER);
            InsuranceServer.issuePolicy(orderNum);
            i.putExtra("orderNumber", orderNum);
            i.putExtra("orderState", 50);
        });
        // This screen takes the number under orderNum, not orderNumber.
        put(extras, DrivingLicenseActivity.class, i -> {
            i.putExtra("orderNum", InsuranceServer.publishRenewal(USER));
            i.putExtra("type", "10");
        });

        // car wash
        put(extras, WashOrderConfirmActivity.class, i -> i.putExtra("shopId", "1001"));
        // The wash screens take a new order number under different keys: orderMessage here and
        // orderNo for the cancel screen.
        put(extras, WashOrderInfoActivity.class, i -> i.putExtra("orderMessage", InsuranceServer.washOrder(USER)));
        put(extras, WashOrderCancelActivity.class, i -> i.putExtra("orderNo", InsuranceServer.washOrder(USER)));
        put(extras, WashOrderRefundActivity.class, i -> {
            String orderNum = InsuranceServer.washOrder(USER);
            // The refund screen needs the whole order bean, so the order is fetched back from the
            // server and converted with Gson rather than built by hand.
            JsonObject order = AppTestCase.ims("method", "ims.bid.carwash.getUserOrder", "userName", USER,
                    "orderNum", orderNum).getAsJsonObject("order");
            i.putExtra("ORDER_BEAN", new Gson().fromJson(order, WashOrderBean.class));
        });

        // spray paint
        put(extras, SprayShopActivity.class, i -> {
            i.putExtra("itemIds", "17,22");
            i.putExtra("carInfo", car());
        });
        put(extras, SprayOrderConfirmActivity.class, i -> {
            // Takes the first shop the listing returns for the same item ids and car that go into
            // the extras below. An empty list makes get(0) throw, and put() turns that into an
            // IllegalStateException.
            JsonObject shop = AppTestCase.ims("method", "ims.metal.user.metalBusinessList", "items", "17,22",
                    "city", "北京市", "vehicleNum", "DZ-LY-2015-16A").getAsJsonArray("data").get(0).getAsJsonObject();
            i.putExtra("shop", new Gson().fromJson(shop, MetalBusinessListResp.SprayShop.class));
            i.putExtra("itemIds", "17,22");
            i.putExtra("carInfo", car());
        });
        put(extras, SprayOrderListActivity.class, i -> i.putExtra("carInfo", car()));
        put(extras, SprayOrderInfoActivity.class, i -> i.putExtra("orderNumber", InsuranceServer.sprayOrder(USER)));
        put(extras, SprayOrderCancelActivity.class, i -> i.putExtra("orderNo", InsuranceServer.sprayOrder(USER)));
        put(extras, SprayOrderRefundActivity.class, i -> {
            String orderNum = InsuranceServer.sprayOrder(USER);
            // Like the wash refund above, the full order details are fetched from the server and
            // mapped onto the bean the screen expects.
            JsonObject order = AppTestCase.ims("method", "ims.metal.user.metalOrderDetails", "userName", USER,
                    "orderNum", orderNum).getAsJsonObject("orderInfo");
            i.putExtra("ORDER_BEAN", new Gson().fromJson(order, MetalOrderInfo.class));
        });

        // certified shops
        put(extras, GoldStoreActivity.class, i -> i.putExtra("shopId", "1001"));
        put(extras, GoldStoreDetailEvaActivity.class, i -> {
            // GoldStoreEvaFragment's "more reviews": the review fragment travels as a sticky event
            GoldShopDetailEvaFragment reviews = new GoldShopDetailEvaFragment();
            Bundle bundle = new Bundle();
            bundle.putString("shopId", "1001");
            // The fragment gets its shop-id bundle before it is posted as a sticky event, so the
            // id is in place when the activity picks it up. The intent carries only the business
            // id and the tab index.
            reviews.onGetBundle(bundle);
            EvenBusManager.getInstance().postSticky(new FragmentParams(reviews));
            i.putExtra("businessId", "1001");
            i.putExtra("showIndex", 1);
        });
    }
}
