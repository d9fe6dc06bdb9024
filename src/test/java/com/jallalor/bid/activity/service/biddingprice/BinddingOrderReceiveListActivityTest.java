/*
 * Takes a fixed-price record through payment. A record is created directly on the server, the
 * records screen is polled until its row appears, and the row's shops button opens the shop list.
 * The first payment attempt comes back unpaid and must show 支付失败. The test then marks the record
 * on the server as paid to the chosen bid and sets the payment result before paying again. After
 * that, the same shop's row must show 结单编码. The payment result is global and is cleared in a
 * finally block.
 */
package com.jallalor.bid.activity.service.biddingprice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.service.repair.BiddingRecordActivity;
import com.jallalor.bid.activity.service.repair.RepairTestSupport;
import com.jallalor.bid.adapter.bidding.BinddingOrderReceiveListAdapter;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** A shop that took a fixed-price record is paid from the record's 商家 list; once paid it offers the closing code. */
public class BinddingOrderReceiveListActivityTest extends AppTestCase {

    /** The shown row of the list whose texts include this text, else null. */
    static View rowWith(RecyclerView list, String text) {
        // Searches only rows that are already laid out, so callers poll until the list has bound
        // the row they want.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartSteps.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void paysAShopThenShowsItsClosingCode() throws Exception {
        RepairTestSupport.signIn();
        // Creates the record on the server directly instead of through the form. The response's
        // data object keeps the record's id for the later update.
        JsonObject record = post("http://service.example:8080/bid/Service/", "serviceno", "24", "username", RepairTestSupport.USER,
                "vehicle_info", "大众 朗逸", "plate_sn", "京A12345", "city", "北京市", "description", "刹车异响", "price", "300")
                .getAsJsonObject("data");
        // the pricing records (定价服务), as BinddingOrderCreateActivityTest opens them
        BiddingRecordActivity records = Robolectric.buildActivity(BiddingRecordActivity.class,
                new Intent().putExtra("iconFunctionActivity", 1)).setup().get();
        RecyclerView recordList = (RecyclerView) records.findViewById(R.id.pullRefreshMainTain);
        waitUntil(() -> rowWith(recordList, "刹车异响") != null);
        click(rowWith(recordList, "刹车异响").findViewById(R.id.ibShopsDtcBR));
        BinddingOrderReceiveListActivity shops = StartSteps.open(StartSteps.next(records));
        RecyclerView list = (RecyclerView) shops.findViewById(R.id.pullRefreshMainTain);
        waitUntil(() -> rowWith(list, "立即支付") != null);
        View row = rowWith(list, "立即支付");
        String company = ((TextView) row.findViewById(R.id.tv_store_name)).getText().toString();
        BinddingOrderReceiveListAdapter adapter = (BinddingOrderReceiveListAdapter) list.getAdapter();
        // Adapter positions include header views, so the header count is subtracted to reach the
        // data item behind the row.
        String bidId = adapter.getItem(list.getChildAdapterPosition(row) - adapter.getHeaderLayoutCount()).getBid_id();

        // 立即支付: the pay chooser at the record's price; Alipay (its stand-in) answers unpaid
        click(row.findViewById(R.id.tv_right));
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The chooser must show the record's price, 300, followed by four spaces and the money
        // unit.
        assertEquals("300    " + shops.getString(R.string.unit_money),
                ((TextView) chooser.getContentView().findViewById(R.id.payMoneyPopup)).getText().toString());
        click(chooser.getContentView().findViewById(R.id.payLi));
        waitUntil(() -> ShadowToast.showedToast("支付失败"));

        // this time the payment goes through: Alipay answers paid and the server is told of it
        synchronized (BackendServer.state()) {
            // The rows are changed while the state's monitor is held. Only the row carrying the
            // record's id gets paidTo, set to the bid id of the chosen shop row.
            BackendServer.state().table("fixedBids").stream()
                    .filter(r -> r.get("id").getAsString().equals(record.get("id").getAsString()))
                    .forEach(r -> r.addProperty("paidTo", bidId));
        }
        // Set before the second click, so that payment call answers with this result and the test
        // expects 支付成功.
        PayTask.setResult("9000", "", "");
        try {
            click(row.findViewById(R.id.tv_right));
            click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.payLi));
            waitUntil(() -> ShadowToast.showedToast("支付成功"));
        } finally {
            // Runs even if a wait fails, so the set result does not carry over into other tests.
            PayTask.setResult(null, null, null);
        }
        // After success the list refreshes. The row now showing 结单编码 must belong to the same shop,
        // which the test checks by store name.
        waitUntil(() -> rowWith(list, "结单编码") != null);
        assertEquals(company, ((TextView) rowWith(list, "结单编码").findViewById(R.id.tv_store_name)).getText().toString());
    }
}
