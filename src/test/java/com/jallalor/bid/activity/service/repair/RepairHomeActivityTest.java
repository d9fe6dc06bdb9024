/*
 * Posts two priced repair requests, opens the repair home list from the service tab and pays the
 * top record. A failed payment must leave the backend row unpaid. Each test starts from a fresh
 * process, and the requests are posted before the main screen is built, so the list's first load
 * already holds both.
 */
package com.jallalor.bid.activity.service.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.service.maintain.PayActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.bid.fragment.ServiceFragment;
import com.jallalor.test.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** 竞价服务 lists the user's priced repair records and pays one (the pay stand-in answers unpaid). */
@Config(application = CLYApplication.class)
public class RepairHomeActivityTest extends AppTestCase {

    /**
     * Runs before each test, so state from one test does not leak into the next.
     */
    @Before
    public void freshProcess() throws Exception {
        StartSteps.freshProcess();
    }

    @Test
    public void listsTheRecordsAndPaysOne() throws Exception {
        RepairTestSupport.signIn();
        // two priced repair requests, posted as SPriceRepair posts them (servlet 26)
        for (String d : new String[]{"刹车异响，需要检查", "空调不制冷，需要检修"}) {
            // Both requests go through servlet 26 as the pricing screen sends them; the list below
            // expects exactly these two.
            post("http://service.example:8080/bid/Service/", "serviceno", "26", "username", RepairTestSupport.USER,
                    "vehicle_info", "大众 朗逸", "plate_sn", "京A12345", "city", "北京市", "description", d);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServiceFragment service = (ServiceFragment) StartSteps.visibleFragment(main);
        click(service.getView().findViewById(R.id.tvServiceRepairHome));
        RepairHomeActivity home = StartSteps.open(StartSteps.next(main));
        ListView list = (ListView) home.findViewById(R.id.pullRefreshMainTain);
        // The list loads asynchronously; a count of 2 means both posted records have arrived.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // Position 0 holds the second posted request, so the newer record is listed first.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(StartSteps.texts(row).toString(), StartSteps.texts(row).contains("空调不制冷，需要检修"));
        // The row must show the price 760.00 for that record.
        assertTrue(StartSteps.texts(row).contains("760.00"));

        click(row.findViewById(R.id.tvPayDBR));
        PayActivity pay = StartSteps.open(StartSteps.next(home));
        // The pay screen carries that price over from the row it was opened from.
        assertTrue(((TextView) pay.findViewById(R.id.tvPricePay)).getText().toString().contains("760"));
        click(pay.findViewById(R.id.bnPayPrice));
        // The payment ends with the 支付失败 toast rather than a completed payment.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Index 1 is the second posted request, the one shown first and paid; its state stays "1"
        // after the failed payment.
        assertEquals("1", BackendServer.state().table("fixedBids").get(1).get("state").getAsString());
    }
}
