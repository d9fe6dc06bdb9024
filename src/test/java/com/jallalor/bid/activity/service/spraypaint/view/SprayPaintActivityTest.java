package com.jallalor.bid.activity.service.spraypaint.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.widget.spraycarview.SprayItem3;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the spray item picker: nothing chosen is refused; a chosen part leads to the shops that price it. */
public class SprayPaintActivityTest extends AppTestCase {

    /** The radio button of an item id (SprayItem3 tag) under a view. */
    private static RadioButton option(View v, String id) {
        if (v instanceof RadioButton && v.getTag() instanceof SprayItem3 && id.equals(((SprayItem3) v.getTag()).getId())) {
            return (RadioButton) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RadioButton r = option(((ViewGroup) v).getChildAt(i), id);
                if (r != null) return r;
            }
        }
        return null;
    }

    private static MetalBusinessListResp.SprayShop shop(ListView list, int i) {
        return (MetalBusinessListResp.SprayShop) list.getAdapter().getItem(list.getHeaderViewsCount() + i);
    }

    @Test
    public void chosenPartLeadsToItsShops() throws Exception {
        SignedIn.as(RuntimeEnvironment.getApplication(), "demo_user");
        // the car chosen in the vehicle list, and the city of the shops page
        SharedFileUtils.setVehicleMessage(new Gson().fromJson("{\"vehicleName\":\"大众 朗逸 2015款 1.6L 自动舒适版\","
                + "\"vehicleNum\":\"DZ-LY-2015-16A\",\"plateNum\":\"京A12345\",\"mileage\":34200,\"isDefault\":1}", VehicleListBean.class));
        SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setShopsCity("北京市");

        SprayPaintActivity a = Robolectric.buildActivity(SprayPaintActivity.class).setup().get();
        click(a.findViewById(R.id.tvNext));
        assertEquals("请选择喷漆项目", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(a).getNextStartedActivity() == null);

        click(option(a.findViewById(R.id.sprayItemView), "18")); // front bumper: sheet metal + paint
        assertEquals("已选1项", ((TextView) a.findViewById(R.id.tvSelectedCount)).getText().toString());
        click(a.findViewById(R.id.tvNext));
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals("18", started.getStringExtra("itemIds"));

        SprayShopActivity shops = Robolectric.buildActivity(SprayShopActivity.class, started).setup().get();
        final ListView list = (ListView) shops.findViewById(R.id.pullRefreshMainTainService);
        waitUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount()
                && list.getAdapter().getItem(list.getHeaderViewsCount()) instanceof MetalBusinessListResp.SprayShop
                && !"-1".equals(shop(list, 0).getId()));
        assertTrue(StartSteps.texts(list).toString().contains("京A12345"));
        // the Beijing sheet-metal shops, each with the price of the chosen item
        assertEquals("金牌汽修(朝阳店)", shop(list, 0).getCompany());
        assertEquals("诚信钣喷中心", shop(list, 1).getCompany());
        assertEquals("MS1003", shop(list, 1).getSchemeNumber());
    }
}
