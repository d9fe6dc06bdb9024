/*
 * Turns the message type and service type of an order message into the matching detail screen. The
 * public launch method maps the type code to one private handler per service. Each handler then
 * switches on serviceType (1 竞价, 2 一口价, 3 offer detail) and either launches an activity by orderId
 * or builds an offer fragment and hosts it in CommonOrderDetailActivity. Nothing is stored between
 * calls: every method is static and uses only its arguments. A serviceType a handler does not list
 * opens nothing and shows no message.
 */
package com.jallalor.bid.helper;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.jallalor.bid.activity.common.CommonOrderDetailActivity;
import com.jallalor.bid.activity.service.common.view.BidServiceDetailActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidDetailActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.insurance.view.OfferDetailFragment;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.repair.view.RepairOfferDetailFragment;
import com.jallalor.common.configurations.JBT;

/**
 * 描述 根据接收到的消息串，选择不同的服务进行跳转
 */
public class MessageRouter {

    /**
     * Only some arguments matter on each path. orderId is used for serviceType 1 and 2.
     * orderIdInPush and keyNumber are used only for serviceType 3. extraOrderNumber is read only
     * on the insurance serviceType 3 path. For example, type "1002" with serviceType 3 opens the
     * insurance offer fragment under the title "报价详情".
     */
    public static void launch(Activity activity, String extraOrderNumber, String orderId, String orderIdInPush, int serviceType, String type, String keyNumber) {
        // Appending "" turns a null type into the string "null", which falls to the default toast.
        // Switching on a null String directly would throw a NullPointerException.
        switch (type + "") {
            case "1001":
                serviceRepairProcess(activity, extraOrderNumber, orderId, orderIdInPush, serviceType, keyNumber);
                break;
            case "2001":
                // Quote messages (2001) go through the same three-way routing as repair messages
                // (1001), so both open the same screens for each serviceType.
                serviceRepairPriceProcess(activity, extraOrderNumber, orderId, orderIdInPush, serviceType, keyNumber);
                break;
            case "1003":
                // The battery, maintain (3004), spray-paint and wash handlers take no
                // orderIdInPush or keyNumber, because they only handle serviceType 1.
                serviceBatteryProcess(activity, extraOrderNumber, orderId, serviceType);
                break;
            case "1002":
                serviceInsuranceProcess(activity, extraOrderNumber, orderId, orderIdInPush, serviceType, keyNumber);
                break;
            case "3004":
                serviceMaintainProcess(activity, extraOrderNumber, orderId, serviceType);
                break;
            case "1004":
                // Maintenance-bid messages (1004) reuse the repair screens, including
                // RepairOfferDetailFragment for serviceType 3.
                serviceMaintainBidProcess(activity, extraOrderNumber, orderId, orderIdInPush, serviceType, keyNumber);
                break;
            case "3005":
                serviceSprayPaintProcess(activity, extraOrderNumber, orderId, serviceType);
                break;
            case "3008":
                serviceWashProcess(activity, extraOrderNumber, orderId, serviceType);
                break;
            // 这些类型不做跳转，也不提示
            case "60":
            case "61":
            case "62":
            case "63":
            case "64":
            case "65":
            case "66":
            case "67":
            case "68":
            case "69":
                break;
            default:
                // Any code not listed above reaches this toast, including a null type, which
                // arrives here as "null". It is built from the application context from JBT rather
                // than from the passed activity.
                Toast.makeText(JBT.getApplicationContext(), "该服务暂未开通", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 处理维修服务
     */
    private static void serviceRepairProcess(Activity activity, String extraOrderNumber, String orderId, String orderIdInPush, int serviceType, String keyNumber) {
        // Only 1, 2 and 3 are handled. Any other serviceType, such as 0, leaves the switch without
        // navigating or showing any message.
        switch (serviceType) {
            case 1://竞价
                RepairBidQuoteOrderDetailActivity.launch(activity, orderId);
                break;
            case 2://一口价
                BidServiceDetailActivity.launch(activity, orderId);
                break;
            case 3://合作商下单需要由维修厂指定单，维修厂查看报价详情
                // The offer id is set on the fragment before it is handed to
                // CommonOrderDetailActivity. keyNumber and the fixed title "报价详情" go to that host
                // activity along with the fragment.
                RepairOfferDetailFragment fragment = new RepairOfferDetailFragment();
                fragment.setOfferId(orderIdInPush);
                CommonOrderDetailActivity.launch(activity, fragment, keyNumber, "报价详情");
                break;
        }
    }

    /**
     * 处理维修保养服务
     */
    private static void serviceMaintainBidProcess(Activity activity, String extraOrderNumber, String orderId, String orderIdInPush, int serviceType, String keyNumber) {
        switch (serviceType) {
            case 1://竞价
                RepairBidQuoteOrderDetailActivity.launch(activity, orderId);
                break;
            case 2://一口价
                BidServiceDetailActivity.launch(activity, orderId);
                break;
            case 3://合作商下单需要由维修厂指定单，维修厂查看报价详情
                RepairOfferDetailFragment fragment = new RepairOfferDetailFragment();
                fragment.setOfferId(orderIdInPush);
                CommonOrderDetailActivity.launch(activity, fragment, keyNumber, "报价详情");
                break;
        }
    }

    /**
     * 处理车险服务
     */
    private static void serviceInsuranceProcess(Activity activity, String extraOrderNumber, String orderId, String orderIdInPush, int serviceType, String keyNumber) {
        // Insurance uses its own activities for serviceType 1 and 2, unlike the repair-family
        // handlers.
        switch (serviceType) {
            case 1://竞价
                InsuranceBidQuoteOrderDetailActivity.launch(activity, orderId);
                break;
            case 2://一口价
                InsuranceBidDetailActivity.launch(activity, orderId);
                break;
            case 3://合作商下单需要由维修厂指定单，维修厂查看报价详情
                OfferDetailFragment fragment = new OfferDetailFragment();
                // This fragment gets its values through a Bundle passed to onGetBundle, not
                // through a setter. It receives extraOrderNumber under "orderNumber" and
                // orderIdInPush under "offerId".
                Bundle bundle = new Bundle();
                bundle.putString("orderNumber", extraOrderNumber);
                bundle.putString("offerId", orderIdInPush);
                fragment.onGetBundle(bundle);
                CommonOrderDetailActivity.launch(activity, fragment, keyNumber, "报价详情");
                break;
        }
    }

    /**
     * 处理电瓶服务
     */
    private static void serviceBatteryProcess(Activity activity, String extraOrderNumber, String orderId, int serviceType) {
        // Only 竞价 orders are routed; a serviceType of 2 or 3 here opens nothing.
        switch (serviceType) {
            case 1://竞价
                RepairBidQuoteOrderDetailActivity.launch(activity, orderId);
                break;
        }
    }

    /**
     * 处理保养服务
     */
    private static void serviceMaintainProcess(Activity activity, String extraOrderNumber, String orderId, int serviceType) {
        switch (serviceType) {
            case 1://竞价
                RepairBidQuoteOrderDetailActivity.launch(activity, orderId);
                break;
        }
    }

    /**
     * 处理报价
     */
    private static void serviceRepairPriceProcess(Activity activity, String extraOrderNumber, String orderId, String orderIdInPush, int serviceType, String keyNumber) {
        // This routing is the same as serviceRepairProcess, so a change to one serviceType case
        // for repair messages must also be made here to keep the two codes in step.
        switch (serviceType) {
            case 1://竞价
                RepairBidQuoteOrderDetailActivity.launch(activity, orderId);
                break;
            case 2://一口价
                BidServiceDetailActivity.launch(activity, orderId);
                break;
            case 3://合作商下单需要由维修厂指定单，维修厂查看报价详情
                RepairOfferDetailFragment fragment = new RepairOfferDetailFragment();
                fragment.setOfferId(orderIdInPush);
                CommonOrderDetailActivity.launch(activity, fragment, keyNumber, "报价详情");
                break;
        }
    }

    /**
     * 处理喷漆服务
     */
    private static void serviceSprayPaintProcess(Activity activity, String extraOrderNumber, String orderId, int serviceType) {
        // Like battery, only serviceType 1 is routed, and it opens the repair bid-quote screen.
        switch (serviceType) {
            case 1://竞价
                RepairBidQuoteOrderDetailActivity.launch(activity, orderId);
                break;
        }
    }

    /**
     * 处理洗车服务
     */
    private static void serviceWashProcess(Activity activity, String extraOrderNumber, String orderId, int serviceType) {
        // Wash messages also open the repair bid-quote screen for serviceType 1 and are dropped
        // silently otherwise.
        switch (serviceType) {
            case 1://竞价
                RepairBidQuoteOrderDetailActivity.launch(activity, orderId);
                break;
        }
    }
}
