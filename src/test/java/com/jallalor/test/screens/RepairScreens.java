/*
 * Provides the launch extras for the repair and bidding screens. Two JSON-built fixtures, a
 * bidding record and a shop with its technician, are reused across many entries, so the screens
 * see the same bid id, shop id and car. Most screens are keyed by a class-name string built from a
 * package prefix instead of a class literal. A mistyped string leaves that screen without an entry
 * rather than failing to compile.
 */
package com.jallalor.test.screens;

import android.content.Intent;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.biddingprice.BiddingOrderDetailActivity;
import com.jallalor.bid.activity.service.biddingprice.BinddingOrderReceiveListActivity;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivity;
import com.jallalor.bid.activity.service.technician.TechnicianHomeActivity;
import com.jallalor.bid.activity.service.technician.view.GoldTechnicianDetailFragment;
import com.jallalor.bid.helper.evenbus.EvenBusManager;
import com.jallalor.bid.helper.evenbus.FragmentParams;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.function.Consumer;

/** The extras that the callers of the repair part's screens pass, for EveryScreenOpensTest. */
final class RepairScreens {
    private RepairScreens() {
    }

    /**
     * The prefix is joined with a relative class name: P + "service.DetailActivity" gives the full
     * name the map is keyed by.
     */
    private static final String P = "com.jallalor.bid.activity.";

    /** A bidding record as the legacy record lists (BiddingPriceRercordFragment) hold it: demo_user's car. */
    static BiddingRecordModel record(boolean withFaults) {
        // With faults, one engine fault entry is spliced in before the closing brace; without, the
        // empty string leaves the object unchanged. The leading comma is needed because the entry
        // follows the normal_system field.
        String faults = withFaults
                ? ",\"faults\":[{\"system\":\"发动机\",\"code\":\"P0300\",\"description\":\"随机缺火\"}]" : "";
        // Each call parses a new object, so no two entries share one mutable record.
        return new Gson().fromJson("{\"id\":\"1\",\"bid_id\":\"BD1\",\"order_num\":\"BD1\",\"state\":\"1\","
                + "\"vehicle_info\":\"大众 朗逸 2015款 1.6L 自动舒适版\",\"plate_sn\":\"京A12345\","
                + "\"frame_sn\":\"LSVAB2183F2000001\",\"time\":\"2026-12-01 10:00:00\",\"expiration_time\":\"3600\","
                + "\"city\":\"北京市\",\"description\":\"刹车异响\",\"price\":\"300\",\"tel\":\"13800000001\","
                + "\"address\":\"北京市朝阳区建国路88号\",\"gps\":\"116.462,39.914\",\"isThePrice\":1,"
                + "\"image\":[],\"normal_system\":[]" + faults + "}", BiddingRecordModel.class);
    }

    /** The seed shop B1001 and its technician as the shop lists hold them. */
    static GoldTechnicianModel shop() {
        // Several fields appear under both snake-case and camel-case names, such as business_id
        // and businessId, so whichever name the model maps gets the value; Gson ignores the other.
        return new Gson().fromJson("{\"id\":\"1001\",\"business_id\":\"1001\",\"businessId\":\"1001\","
                + "\"company\":\"金牌汽修(朝阳店)\",\"address\":\"北京市朝阳区东三环中路20号\",\"gps\":\"116.462,39.914\","
                + "\"contact\":\"010-65550001\",\"bid_state\":\"0\",\"bid_id\":\"BD1\",\"price\":\"300\","
                + "\"original_price\":\"350\",\"username\":\"王师傅\",\"userName\":\"王师傅\",\"nickname\":\"王师傅\","
                + "\"evaluate_level\":\"4.9\",\"evaluateLevel\":\"4.9\",\"count\":\"1\",\"distance\":\"1.2\","
                + "\"personalStyle\":[\"发动机\"],\"brandImages\":[],\"maintanence_project\":[]}", GoldTechnicianModel.class);
    }

    /**
     * The ids used here (bid BD1, shop 1001, record 1) match the fixtures above, so the entries
     * that pass only ids agree with those that pass beans.
     */
    static void fill(Map<String, Consumer<Intent>> extras) {
        extras.put(P + "BiddingRepairDetailActivity", i -> i.putExtra("recordInfo", record(false)));
        // This entry and the next one take the record that includes its fault list.
        extras.put(P + "DtcReportActivity", i -> i.putExtra("reportdetail", 3001).putExtra("recordInfo", record(true)));
        extras.put(P + "DtcBiddingShopsRecordActivity", i -> i.putExtra("position", 0)
                .putExtra("isPirceRepair", true).putExtra("recordInfo", record(true)));
        extras.put(P + "DtcShopsDetailsActivity", i -> i.putExtra("shopsInfo", shop()));
        extras.put(P + "GoldShopsDetailActivity", i -> i.putExtra("detailEnter", 0).putExtra("techname", "王师傅"));
        extras.put(P + "DtcAgreeBiddingPriceActivity", i -> i.putExtra("bid_id", "BD1").putExtra("idRecord", "1")
                .putExtra("position", 0).putExtra("shopsInfo", shop()).putExtra("recordInfo", record(true)));
        extras.put(P + "service.BiddingInfoDetailActivity", i -> i.putExtra("recordInfo", record(false)));
        extras.put(P + "service.DetailActivity", i -> i.putExtra("detailproject", shop()));
        extras.put(BinddingOrderReceiveListActivity.class.getName(), i -> i.putExtra("biddingRecordModel", record(false)));
        extras.put(BiddingOrderDetailActivity.class.getName(), i -> i.putExtra("recordBean", record(false))
                .putExtra("technianBean", shop()));
        // Only plain strings are passed. The mileage and VIN match the seed car used in the other
        // parts.
        extras.put(P + "service.maintain.MaintainServiceDetailActivity", i -> i.putExtra("shopsid", "1001")
                .putExtra("schemeNumber", "").putExtra("mileage", "34200").putExtra("buytime", "2015-06-01")
                .putExtra("vehicleVin", "LSVAB2183F2000001"));
        extras.put(PayActivity.class.getName(), i -> i.putExtra("pricePay", "300").putExtra("orderNum", "OD1")
                .putExtra("actionCode", PayActivity.ACTION_CODE_MAINTAN_ORDER));
        // serviceModule goes in as the int 1001 here but as the string "1001" for the quote list
        // below, so the extra's type differs per screen.
        extras.put(BiddingPushActivity.class.getName(), i -> i.putExtra("serviceModule", 1001).putExtra("actionCodeValue", repairType()));
        extras.put(FreeCheckServiceShopsActivity.class.getName(), i -> {
            RepairFreeCheck check = new RepairFreeCheck();
            // The free check carries an empty bidding request rather than none.
            check.setRepairBiddingRequest(new RepairBiddingRequest());
            i.putExtra(FreeCheckServiceShopsActivity.FROM_CODE, 0).putExtra(FreeCheckServiceShopsActivity.SERVICE_MOUDLE, 1001)
                    .putExtra(FreeCheckServiceShopsActivity.FREE_CHECK, check);
        });
        extras.put(P + "service.repair.SPriceRepair", i -> i.putExtra("iconFunctionActivity", 1));
        extras.put(P + "service.repair.ShopsDetailActivity", i -> i.putExtra("detailinfo", 1)
                .putExtra("shopsInfo", shop()).putExtra("recordinfo", record(false)));
        extras.put(TechnicianHomeActivity.class.getName(), i -> i.putExtra(TechnicianHomeActivity.TECHNICIAN, shop()));
        extras.put(P + "service.repair.BiddingOrderConfirmActivity", i -> i.putExtra("BiddingRecordModel", record(false))
                .putExtra("GoldTechnicianModel", shop()));
        extras.put(P + "service.repair.FreeCheckAppointInfoActivity", i -> i.putExtra("position", 0)
                .putExtra("fault_id", "1").putExtra("order_num", "BD1"));
        extras.put(P + "service.repair.RepairBiddingShopsPartRecordActivity", i -> i.putExtra("recordBean", record(false)));
        extras.put(P + "service.common.view.BidQuoteOrderListActivity", i -> i.putExtra("serviceModule", "1001")
                .putExtra("switchFrom", 0));
        // the seed vehicle DZ-LY-2015-16A at shop 1001, as MaintainServiceActivity's list gives it
        extras.put(P + "service.maintain.view.MaintainServiceChooseProjectActivity", i -> i
                .putExtra("schemeNumber", "DZ-LY-2015-16A-1001").putExtra("mileage", "34200")
                .putExtra("buyCarTime", "2015-06-01").putExtra("shopId", "1001").putExtra("vin", "LSVAB2183F2000001"));
        // GoldTechDetailActivity.launch: the fragment to host goes by a sticky event, the id by the intent
        extras.put(P + "service.technician.view.GoldTechDetailActivity", i -> {
            // The post happens when the callback runs, before the launch, so the sticky event is
            // already waiting when the activity starts.
            EvenBusManager.getInstance().postSticky(new FragmentParams(new GoldTechnicianDetailFragment()));
            i.putExtra("techId", "001");
        });
        extras.put(P + "service.maintain.MainTainFragmentActivity", i -> i.putExtra("maintiancarinfo", 0));
    }

    static SelectTypeBean repairType() {
        // as PublishActivity's bid entry makes it
        SelectTypeBean bean = new SelectTypeBean();
        // Reads the label from the app's resources through the Robolectric application, so a
        // running test application is needed when this is called.
        bean.setTypeName(RuntimeEnvironment.getApplication().getString(R.string.bid_repair), RuntimeEnvironment.getApplication());
        return bean;
    }
}
