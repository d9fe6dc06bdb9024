package com.jallalor.cly.module.main.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.module.main.CarOwner;
import com.jallalor.cly.module.main.navi.navisetting.NaviSettingFragment;
import com.jallalor.cly.module.main.navi.placesearch.PlaceSearchActivity;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDNaviUtils;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@Config(application = CLYApplication.class)
public class NaviTest extends AppTestCase {

    private static void locatedAt(String address) throws Exception {
        System.setProperty("stub.location.lat", "39.915");
        System.setProperty("stub.location.lng", "116.404");
        System.setProperty("stub.location.address", address);
        System.setProperty("stub.location.province", "北京市");
        System.setProperty("stub.location.city", "北京市");
        System.setProperty("stub.location.district", "东城区");
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BDLocationUtils.requestOnceLocation(RuntimeEnvironment.application, null);
        waitUntil(() -> BDLocationUtils.getMyLocation() != null && address.equals(BDLocationUtils.getMyLocation().getAddrStr()));
    }

    private static NaviFragment openNavi() throws Exception {
        CarOwner.signIn(RuntimeEnvironment.application);
        NaviActivity host = Robolectric.buildActivity(NaviActivity.class).setup().get();
        waitUntil(() -> CarOwner.top(host) instanceof NaviFragment && CarOwner.top(host).getView() != null);
        return (NaviFragment) CarOwner.top(host);
    }

    /** Place search "my position" returns the located address to the caller (RESULT_OK, "address"). */
    @Test
    public void placeSearchReturnsMyPosition() throws Exception {
        locatedAt("北京市东城区东长安街1号");
        PlaceSearchActivity a = Robolectric.buildActivity(PlaceSearchActivity.class,
                new Intent("com.jallalor.action.place").setClass(RuntimeEnvironment.application, PlaceSearchActivity.class)).setup().get();
        waitUntil(() -> CarOwner.top(a) != null && CarOwner.top(a).getView() != null);
        click(CarOwner.top(a).getView().findViewById(R.id.linear_place_me));
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JBTAddress addr = shadowOf(a).getResultIntent().getParcelableExtra("address");
        assertNotNull(addr);
        assertEquals(39.915, addr.getLat(), 0.01);
    }

    /** Navigation: the home address picked by place search is shown and kept in DataDb ("home"). */
    @Test
    public void homeAddressIsKept() throws Exception {
        NaviFragment f = openNavi();
        click(f.getView().findViewById(R.id.imageView_navi_home_edit));
        Intent search = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals("com.jallalor.action.place", search.getAction());
        assertEquals(PlaceSearchActivity.class.getName(), search.getComponent().getClassName());
        JBTAddress home = new JBTAddress();
        home.setName("幸福小区");
        home.setAddress("北京市朝阳区幸福路8号");
        home.setLat(39.93);
        home.setLng(116.45);
        shadowOf(f.getActivity()).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("address", home));
        waitUntil(() -> "幸福小区".equals(((TextView) f.getView().findViewById(R.id.textView_navi_home)).getText().toString()));
        assertTrue(DataDb.getInstance().readValue("home", "").contains("幸福小区"));
    }

    /** Navigation settings are saved to DataDb and read back by a new navigation engine. */
    @Test
    public void settingsAreReadBack() throws Exception {
        NaviFragment f = openNavi();
        click(f.getView().findViewById(R.id.textView_navi_setting));
        NaviActivity host = (NaviActivity) f.getActivity();
        waitUntil(() -> CarOwner.top(host) instanceof NaviSettingFragment);
        click(CarOwner.top(host).getView().findViewById(R.id.radio_night));
        click(CarOwner.top(host).getView().findViewById(R.id.radio_minmoney));
        assertEquals("3", DataDb.getInstance().readValue("daynightmode", null));
        assertEquals("8", DataDb.getInstance().readValue("routeplan", null));
        Field instance = BDNaviUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // the app starts again
        assertEquals(3, BDNaviUtils.getInstance().getDayNightMode());
        assertEquals(8, BDNaviUtils.getInstance().getRouteplan());
        host.popFragment();
        click(f.getView().findViewById(R.id.textView_navi_setting));
        waitUntil(() -> CarOwner.top(host) instanceof NaviSettingFragment);
        assertTrue(((RadioButton) CarOwner.top(host).getView().findViewById(R.id.radio_night)).isChecked());
    }
}
