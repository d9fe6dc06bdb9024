/*
 * Supplies the launch extras for the vehicle, order and record screens, and exposes defaultCar and
 * brands for other tests. Unlike the fixed JSON fixtures elsewhere, its builders read live backend
 * state: the car from the user's default vehicle, orders and check records from handler rows, and
 * brands from a seed array. The extras therefore follow whatever the server holds when a callback
 * runs. Two entries also act outside the intent: one posts a sticky fragment event, and one writes
 * the default car into the shared file.
 */
package com.jallalor.test.screens;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.FragmentSaveActivity;
import com.jallalor.bid.activity.PlaceSelectActivity;
import com.jallalor.bid.activity.SearchVehicleActivity;
import com.jallalor.bid.activity.common.CommonOrderDetailActivity;
import com.jallalor.bid.activity.common.CommonPaySuccessActivity;
import com.jallalor.bid.activity.found.MaintainRecordActivity;
import com.jallalor.bid.activity.mine.bound.view.SnBoundActivity;
import com.jallalor.bid.activity.mine.orderform.OrderDetailActivity;
import com.jallalor.bid.activity.mine.orderform.OrderFormCancleActivity;
import com.jallalor.bid.activity.mine.orderform.OrderFormRefundActivity;
import com.jallalor.bid.activity.mine.report.view.CheckRecordDetailActivity;
import com.jallalor.bid.activity.service.insurance.view.OfferDetailFragment;
import com.jallalor.bid.activity.set.carinfo.CarFragmentActivity;
import com.jallalor.bid.activity.vehicle.CarVehicleActivity;
import com.jallalor.bid.helper.evenbus.EvenBusManager;
import com.jallalor.bid.helper.evenbus.FragmentParams;
import com.jallalor.bid.infor.ListMapSerializable;
import com.jallalor.bid.sortlistview.SortModel;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.module.main.message.MessageActivity;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseChild;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import server.BackendServer;
import server.State;
import server.VehicleHandler;

/** The extras that the callers of the vehicle part's screens pass, for EveryScreenOpensTest. */
public final class VehicleScreens {
    private VehicleScreens() {
    }

    /** demo_user's default car as the vehicle list (and the shared file after sign-in) holds it. */
    public static VehicleListBean defaultCar() {
        // Copies the server's default vehicle for the user into the list bean field by field.
        // isDefault is set to 1 directly rather than copied.
        State s = BackendServer.state();
        State.Vehicle v = s.defaultVehicle(s.user("demo_user"));
        VehicleListBean car = new VehicleListBean();
        car.setSn(v.sn);
        car.setFrameNumber(v.frameNumber);
        car.setPlateNum(v.plateNum);
        car.setVehicleName(v.vehicleName);
        car.setVehicleNum(v.vehicleNum);
        car.setIsDefault(1);
        return car;
    }

    /** A seed maintenance order as the order list (ims.maintain.listOrder) gives it. */
    static OrderFormListResponseChild order(String id) {
        // Scans the maintenance order rows in order, comparing ids as strings, and converts the
        // first match with Gson.
        for (JsonObject o : VehicleHandler.rows(BackendServer.state(), "maintainOrders")) {
            if (o.get("id").getAsString().equals(id)) {
                return new Gson().fromJson(o, OrderFormListResponseChild.class);
            }
        }
        // Returns null when no row has the id; the entry that uses it then puts a null orderInfo
        // extra.
        return null;
    }

    /** The seed brands as VehicleResoiurce sorts them for the search screen. */
    public static ListMapSerializable brands() {
        List<SortModel> list = new ArrayList<>();
        // Each seed brand object needs name and letter fields. A missing one makes get return
        // null, and the getAsString call then throws.
        for (JsonElement e : BackendServer.state().seedArray("carBrands")) {
            SortModel m = new SortModel();
            m.setName(e.getAsJsonObject().get("name").getAsString());
            m.setSortLetters(e.getAsJsonObject().get("letter").getAsString());
            list.add(m);
        }
        // Sorted by letter only, and List.sort is stable, so letters B, A, B become A, B, B with
        // the two B brands kept in seed order.
        list.sort((a, b) -> a.getSortLetters().compareTo(b.getSortLetters()));
        // Positions are assigned after sorting, so each model's position is its index in the
        // sorted list.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setPosition(i);
        }
        ListMapSerializable brands = new ListMapSerializable();
        brands.setSortModelList(list);
        return brands;
    }

    /**
     * Entries that read server rows do so only when their callback runs, so the server state must
     * hold the seed rows by then.
     */
    static void fill(Map<String, Consumer<Intent>> extras) {
        // BidQuoteListActivity (insurance offer): the offer's detail fragment travels as a sticky event, the shop id as an extra
        extras.put(CommonOrderDetailActivity.class.getName(), i -> {
            // The fragment gets its bundle before it is posted, so the order number and the offer
            // id are set when the activity hosts it.
            OfferDetailFragment f = new OfferDetailFragment();
            Bundle b = new Bundle();
            b.putString("orderNumber", "BO2026120001");
            b.putString("offerId", "9999"); // no quote yet in the seed: the page opens and reports it
            f.onGetBundle(b);
            EvenBusManager.getInstance().postSticky(new FragmentParams(f));
            i.putExtra("businessId", "1001").putExtra("titleName", "报价详情");
        });
        // CommonPayActivity after a paid order
        extras.put(CommonPaySuccessActivity.class.getName(), i -> {
            OrderPriceResponse.RepayBean repay = new OrderPriceResponse.RepayBean();
            repay.setOrderNum("BO2026120001");
            repay.setPrice("380.00");
            repay.setPayWay("线上支付");
            i.putExtra("repayBean", repay);
        });
        // VehicleHomeListActivity: SnBoundActivity.launch(activity, 0, frameNumber, "1")
        extras.put(SnBoundActivity.class.getName(), i -> i.putExtra("actionCode", 0)
                .putExtra("vin", "LSVAB2183F2000001").putExtra("state", "1"));
        // MaintainOrderTabFragment: the tapped order
        extras.put(OrderDetailActivity.class.getName(), i -> i.putExtra("orderInfo", order("101"))
                .putExtra("positionOrder", 0).putExtra("detailinfo", 2).putExtra("distance", "3.2"));
        // OrderDetailActivity.gotoOrderCancle
        extras.put(OrderFormCancleActivity.class.getName(), i -> i.putExtra("id", "101").putExtra("position", 0));
        // MaintainOrderTabFragment.gotoRefund: a cancelled order under review
        extras.put(OrderFormRefundActivity.class.getName(), i -> i.putExtra("orderState", "5")
                .putExtra("reason", "临时有事").putExtra("refundTime", "2026-12-12 10:00:00").putExtra("refundState", "10"));
        // CLYFaultReportFragment: a check record of the car's device
        extras.put(CheckRecordDetailActivity.class.getName(), i -> {
            // Pairs the first check-record row from the server state with defaultCar(). When all
            // parts are merged, the car-link part's entry for this screen replaces this one.
            JsonObject r = VehicleHandler.rows(BackendServer.state(), "checkRecords").get(0);
            i.putExtra("record", new Gson().fromJson(r, CheckRecord.class)).putExtra("vehicleListBean", defaultCar())
                    .putExtra("ShowBidding", true).putExtra("ShowShare", true).putExtra("fromSwitch", 1000);
        });
        // CarVehicleActivity / CarVehicleMaintainServiceActivity: the search over the loaded brands
        extras.put(SearchVehicleActivity.class.getName(), i -> i.putExtra("brandinfo", brands()).putExtra("vehicleInfo", 0));
        // PriceRepairFragment.gotoPlaceSelect
        extras.put(PlaceSelectActivity.class.getName(), i -> i.putExtra("detailplace", "").putExtra("placeselect", 0));
        // no starter in the code: 0 shows the plate editor (CarNumFragment)
        extras.put(CarFragmentActivity.class.getName(), i -> i.putExtra("carintent", 0));
        // FoundFragment: "保养指南" puts foundFragment = 3
        extras.put(FragmentSaveActivity.class.getName(), i -> i.putExtra("foundFragment", 3));
        // MaintenanceCareFragment.addRecord
        extras.put(MaintainRecordActivity.class.getName(), i -> i.putExtra("maintainrecord", 0).putExtra("currentMiles", 34200));
        // a model picker opened for the maintenance screen returns its pick (5)
        extras.put(CarVehicleActivity.class.getName(), i -> i.putExtra("regeistintent", 5));
        // MainFragment.gotoMessage: no extra; the signed-in account's default car is in the shared file
        extras.put(MessageActivity.class.getName(), i -> SharedFileUtils.setVehicleMessage(defaultCar()));
    }
}
