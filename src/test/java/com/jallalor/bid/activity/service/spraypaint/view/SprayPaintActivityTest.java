/*
 * Drives the spray item picker from an empty selection to a bought, listed and cancelled order. It
 * checks that an empty pick is refused, that choosing without a car goes through the car pick, and
 * that the shop list prices the chosen items. The order placed on the confirm screen must then
 * show up in the order list and the order info screen, and cancelling it before payment must move
 * its server state to -20. option finds an item's radio button by its tag, and shop reads a shop
 * by its data index.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.common.pay.view.CommonPayActivity;
import com.jallalor.bid.activity.service.insurance.view.InsuranceServer;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.spraycarview.SprayItem3;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/**
 * The spray item picker: nothing chosen is refused; two chosen items without a car lead
 * through the car pick to the shops that price them; one is bought on the order confirm screen,
 * listed and cancelled.
 */
public class SprayPaintActivityTest extends AppTestCase {

    /** The radio button of an item id (SprayItem3 tag) under a view. */
    private static RadioButton option(View v, String id) {
        // Matches only a RadioButton whose tag is a SprayItem3 with that id; other tagged views
        // are passed over.
        if (v instanceof RadioButton && v.getTag() instanceof SprayItem3 && id.equals(((SprayItem3) v.getTag()).getId())) {
            return (RadioButton) v;
        }
        // Depth-first search that returns the first match and stops there; it returns null when no
        // button carries the id.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RadioButton r = option(((ViewGroup) v).getChildAt(i), id);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static MetalBusinessListResp.SprayShop shop(ListView list, int i) {
        // Adapter positions include header rows, so i counts shops only, e.g. shop 0 behind one
        // header is position 1.
        return (MetalBusinessListResp.SprayShop) list.getAdapter().getItem(list.getHeaderViewsCount() + i);
    }

    @Test
    public void twoItemsWithoutCarBoughtListedAndCancelled() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        // Sets the shop city that the shop list filters by.
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setShopsCity("北京市");
        SprayPaintActivity a = Robolectric.buildActivity(SprayPaintActivity.class).setup().get();
        click(a.findViewById(R.id.tvNext));
        // Next with nothing chosen stays on the picker and shows this toast.
        assertEquals("请选择喷漆项目", ShadowToast.getTextOfLatestToast());
        click(option(a.findViewById(R.id.sprayItemView), "17")); // front bumper: paint
        click(option(a.findViewById(R.id.sprayItemView), "22")); // front hood: sheet metal + paint
        // Both taps must register as separate items, giving the 已选2项 count.
        assertEquals("已选2项", ((TextView) a.findViewById(R.id.tvSelectedCount)).getText().toString());
        click(a.findViewById(R.id.tvNext)); // no car yet: the vehicle list opens for a pick
        // No car is stored, so Next first opens the vehicle list, and picking a car continues to
        // the shops.
        InsuranceServer.pickCar(a, "京A12345");
        Intent started = shadowOf(a).getNextStartedActivity();
        // The chosen ids reach the shop list joined by a comma, in the order they were tapped.
        assertEquals("17,22", started.getStringExtra("itemIds"));

        SprayShopActivity shops = StartSteps.open(started);
        final ListView list = (ListView) shops.findViewById(R.id.pullRefreshMainTainService);
        waitUntil(() -> {
            // Scrolling to the first shop row each try makes that row lay out, so its buy button
            // can be found once data arrives.
            list.setSelection(list.getHeaderViewsCount());
            return list.findViewById(R.id.btn_buy) != null;
        });
        // the Beijing sheet-metal shops, each with its price of the chosen items
        assertEquals("金牌汽修(朝阳店)", shop(list, 0).getCompany());
        // The first shop's price is kept to check the list text, the confirm total and the stored
        // order.
        String price = shop(list, 0).getTotalCurrentPrice();
        assertTrue(StartSteps.texts(list).contains("¥" + price));
        // findViewById returns the first buy button in the list's view tree, the one on the first
        // shop row after the scroll above.
        click(list.findViewById(R.id.btn_buy));

        RepairOrderConfirmActivity confirm = StartSteps.open(shadowOf(shops).getNextStartedActivity());
        final TextView total = (TextView) confirm.findViewById(R.id.tvTotalPriceOrderConfirm);
        waitUntil(() -> total.getText().toString().contains(price));
        click(confirm.findViewById(R.id.tvOrderConfimCommit));
        // Exactly one order means the commit created a single row; it is then read by index 0.
        waitUntil(() -> BackendServer.state().table("metal.orders").size() == 1);
        // The row is kept and its state is polled again at the end, after the cancel.
        JsonObject o = BackendServer.state().table("metal.orders").get(0);
        final String orderNum = o.get("orderNum").getAsString();
        assertEquals(price, o.get("price").getAsString());
        assertEquals(10, o.get("orderState").getAsInt());
        // online payment is the default pay mode: the pay screen opens for the new order
        waitUntil(() -> {
            Intent next = shadowOf(confirm).getNextStartedActivity();
            return next != null && CommonPayActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // The picker's right-hand title action opens the order list.
        click(a.findViewById(R.id.tv_right));
        SprayOrderListActivity orders = StartSteps.open(shadowOf(a).getNextStartedActivity());
        waitUntil(() -> StartSteps.texts(orders.getWindow().getDecorView()).toString().contains("订单编号:" + orderNum));
        // The info screen is opened directly with the new order number rather than by tapping the
        // listed row.
        SprayOrderInfoActivity info = StartSteps.open(new Intent(a, SprayOrderInfoActivity.class).putExtra("orderNumber", orderNum));
        waitUntil(() -> StartSteps.texts(info.getWindow().getDecorView()).toString().contains(orderNum)
                && info.findViewById(R.id.linearOrderRight).isShown());
        click(info.findViewById(R.id.linearOrderRight));
        // Cancelling asks for confirmation first; the yes button opens the cancel screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_prompt_yes));
        SprayOrderCancelActivity cancel = StartSteps.open(shadowOf(info).getNextStartedActivity());
        ((EditText) cancel.findViewById(R.id.edtReason)).setText("行程有变");
        click(cancel.findViewById(R.id.tvConfirm));
        // The order was never paid, so its cancel ends in orderState -20, not the refund path.
        waitUntil(() -> o.get("orderState").getAsInt() == -20);
    }
}
