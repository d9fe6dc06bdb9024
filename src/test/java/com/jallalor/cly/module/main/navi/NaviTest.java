/*
 * Drives the navigation and place-search screens under Robolectric. Helpers fix the device
 * position through stub.location system properties, sign a car owner in and open NaviActivity. The
 * tests tap views, replay activity results with receiveResult, and check what the screens show and
 * what DataDb and the history lists keep. Place search answers its caller with a JBTAddress under
 * "address", and the started intent's action ("place" or "placenavi") tells which flow asked.
 * PlaceBook holds the searchable places and is emptied after every test.
 */
package com.jallalor.cly.module.main.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.cly.bean.JBTAddress;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.module.main.CarOwner;
import com.jallalor.cly.module.main.navi.navisetting.NaviSettingFragment;
import com.jallalor.cly.module.main.navi.placesearch.PlaceSearchActivity;
import com.jallalor.cly.module.main.navi.placesearch.placemap.PlaceMapFragment;
import com.jallalor.cly.module.main.navi.placesearch.search.PlaceSearchFragment;
import com.jallalor.cly.utils.BDLocationUtils;
import com.jallalor.cly.utils.BDNaviUtils;
import com.jallalor.test.AppTestCase;

import com.baidu.mapapi.search.PlaceBook;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@Config(application = CLYApplication.class)
public class NaviTest extends AppTestCase {

    /**
     * Puts the device at a fixed Beijing point (39.915, 116.404) with the given address. It then
     * asks BDLocationUtils for one fix and blocks until that fix carries exactly this address
     * string, so later steps see the located position.
     */
    private static void locatedAt(String address) throws Exception {
        System.setProperty("stub.location.lat", "39.915");
        System.setProperty("stub.location.lng", "116.404");
        System.setProperty("stub.location.address", address);
        System.setProperty("stub.location.province", "北京市");
        System.setProperty("stub.location.city", "北京市");
        System.setProperty("stub.location.district", "东城区");
        // Location and storage permissions are granted before the location request, so the request
        // runs with them already held.
        shadowOf(RuntimeEnvironment.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BDLocationUtils.requestOnceLocation(RuntimeEnvironment.application, null);
        waitUntil(() -> BDLocationUtils.getMyLocation() != null && address.equals(BDLocationUtils.getMyLocation().getAddrStr()));
    }

    /**
     * Signs the car owner in first; later reopenings in the same test use reopenNavi so the
     * sign-in is not repeated.
     */
    private static NaviFragment openNavi() throws Exception {
        CarOwner.signIn(RuntimeEnvironment.application);
        return reopenNavi();
    }

    /**
     * Builds a fresh NaviActivity on each call and waits until its top fragment is a NaviFragment
     * with a view, since looking up views earlier would give null. A fresh screen shows only what
     * was stored, which is how the tests check persistence.
     */
    private static NaviFragment reopenNavi() throws Exception {
        NaviActivity host = Robolectric.buildActivity(NaviActivity.class).setup().get();
        waitUntil(() -> CarOwner.top(host) instanceof NaviFragment && CarOwner.top(host).getView() != null);
        return (NaviFragment) CarOwner.top(host);
    }

    /** Place search "my position" returns the located address to the caller (RESULT_OK, "address"). */
    @Test
    public void placeSearchReturnsMyPosition() throws Exception {
        // The fixed latitude 39.915 is what the returned address is later compared against, within
        // 0.01.
        locatedAt("北京市东城区东长安街1号");
        PlaceSearchActivity a = Robolectric.buildActivity(PlaceSearchActivity.class,
                new Intent("com.jallalor.action.place").setClass(RuntimeEnvironment.application, PlaceSearchActivity.class)).setup().get();
        waitUntil(() -> CarOwner.top(a) != null && CarOwner.top(a).getView() != null);
        // Tapping the "my position" row is expected to close the screen with a result, hence the
        // wait on isFinishing.
        click(CarOwner.top(a).getView().findViewById(R.id.linear_place_me));
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JBTAddress addr = shadowOf(a).getResultIntent().getParcelableExtra("address");
        assertNotNull(addr);
        assertEquals(39.915, addr.getLat(), 0.01);
    }

    /**
     * Without this, places added to PlaceBook by one test would show up in the searches of the
     * next.
     */
    @After
    public void noPlaces() {
        PlaceBook.clear();
    }

    /**
     * Waits for the search fragment itself, not just any top fragment, because the map page takes
     * its place after a search.
     */
    private static PlaceSearchActivity openPlaceSearch() throws Exception {
        PlaceSearchActivity a = Robolectric.buildActivity(PlaceSearchActivity.class,
                new Intent(PlaceSearchActivity.ACTION_PLACE).setClass(RuntimeEnvironment.application, PlaceSearchActivity.class)).setup().get();
        waitUntil(() -> CarOwner.top(a) instanceof PlaceSearchFragment && CarOwner.top(a).getView() != null);
        return a;
    }

    /**
     * Place search: a typed keyword gives suggestions, the search key lists the places on the map
     * page, the tapped one is returned ("address") and kept in the history that the next search shows.
     */
    @Test
    public void searchedPlaceIsReturnedAndKept() throws Exception {
        // Only the first name contains the keyword 国贸, so exactly one suggestion is expected. The
        // second place shows that suggestions are filtered rather than listing everything.
        PlaceBook.add("国贸大厦", "北京市朝阳区建国门外大街1号", "北京市", "朝阳区", 39.909, 116.460);
        PlaceBook.add("国家图书馆", "北京市海淀区中关村南大街33号", "北京市", "海淀区", 39.943, 116.326);
        PlaceSearchActivity a = openPlaceSearch();
        PlaceSearchFragment search = (PlaceSearchFragment) CarOwner.top(a);
        EditText key = (EditText) search.getToolBarCustomView();
        key.setText("国贸");
        ListView sugs = search.getView().findViewById(R.id.listView_everyTwo);
        waitUntil(() -> sugs.getAdapter().getCount() == 1);
        // The IME search action on the key field runs the search that moves to the map page.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> CarOwner.top(a) instanceof PlaceMapFragment && CarOwner.top(a).getView() != null);
        ListView places = CarOwner.top(a).getView().findViewById(R.id.listView_placemap);
        // Position 0 is the only match, 国贸大厦, which is the name the result must carry.
        places.performItemClick(null, 0, 0);
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JBTAddress picked = shadowOf(a).getResultIntent().getParcelableExtra("address");
        assertEquals("国贸大厦", picked.getName());
        // A second, new search screen reads the history back, showing the pick was stored and not
        // only held by the first screen.
        PlaceSearchActivity again = openPlaceSearch();
        ListView history = CarOwner.top(again).getView().findViewById(R.id.listView_every);
        // Footer rows are subtracted so that only history entries count.
        waitUntil(() -> history.getAdapter().getCount() - history.getFooterViewsCount() >= 1);
        assertEquals("国贸大厦", ((JBTAddress) history.getAdapter().getItem(0)).getName());
    }

    /** Navigation: the home address picked by place search is shown and kept in DataDb ("home"). */
    @Test
    public void homeAddressIsKept() throws Exception {
        NaviFragment f = openNavi();
        // The edit icon starts place search. Nothing runs that screen here, so its intent is taken
        // from the shadow and answered by hand.
        click(f.getView().findViewById(R.id.imageView_navi_home_edit));
        Intent search = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals("com.jallalor.action.place", search.getAction());
        assertEquals(PlaceSearchActivity.class.getName(), search.getComponent().getClassName());
        JBTAddress home = new JBTAddress();
        home.setName("幸福小区");
        home.setAddress("北京市朝阳区幸福路8号");
        home.setLat(39.93);
        home.setLng(116.45);
        // Replays the place-search answer to the navigation activity, as if the search screen had
        // returned RESULT_OK with this address.
        shadowOf(f.getActivity()).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("address", home));
        waitUntil(() -> "幸福小区".equals(((TextView) f.getView().findViewById(R.id.textView_navi_home)).getText().toString()));
        // DataDb keeps the home entry as one string under "home"; the test only checks that the
        // name is inside it.
        assertTrue(DataDb.getInstance().readValue("home", "").contains("幸福小区"));
    }

    /**
     * A destination from place search ("placenavi") goes to the top of the history, is kept in its
     * table for the next visit, and the route from the user's position is planned (the stand-in
     * engine has no road data, so planning fails).
     */
    @Test
    public void destinationIsKeptAndPlanned() throws Exception {
        locatedAt("北京市东城区东长安街1号");
        NaviFragment f = openNavi();
        // the home tab (MainFragment) has started the navigation engine when the app opened
        BDNaviUtils.getInstance().init(f.getActivity(), null);
        // This wait ensures the destination is picked only after the engine reports it is
        // initialised.
        waitUntil(com.baidu.navisdk.adapter.BaiduNaviManager::isNaviInited);
        pickTheAirport(f);
        // The failure toast shows that route planning was tried from the located position.
        waitUntil(() -> "路径规划失败了！".equals(ShadowToast.getTextOfLatestToast()));
        // A new navigation screen must list exactly one history entry, the airport, read back from
        // storage.
        NaviFragment again = reopenNavi();
        ListView history = again.getView().findViewById(R.id.listView_navi_histroy);
        waitUntil(() -> history.getAdapter().getCount() - history.getFooterViewsCount() == 1);
        assertEquals("首都机场T3", ((JBTAddress) history.getAdapter().getItem(0)).getName());
    }

    /**
     * A destination picked before the navigation engine has started (the home tab was not opened):
     * the engine is started first and then the route is planned (the stand-in has no road data).
     */
    @Test
    public void destinationIsPlannedWhenTheEngineStartsFirst() throws Exception {
        locatedAt("北京市东城区东长安街1号");
        NaviFragment f = openNavi();
        // uninit puts the engine back to uninitialised, so picking the destination has to start it
        // before planning.
        BDNaviUtils.getInstance().uninit(); // not started in this process
        pickTheAirport(f);
        // the planning dialog is closed with the outcome
        waitUntil(() -> "路径规划失败了！".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Place search ("placenavi") answers with the airport as the destination. */
    private static void pickTheAirport(NaviFragment f) {
        // The search link must start place search with the "placenavi" action, unlike the home
        // edit icon's "place". The answer is then fed back through receiveResult.
        click(f.getView().findViewById(R.id.textView_navi_search));
        Intent search = shadowOf(f.getActivity()).getNextStartedActivity();
        assertEquals("com.jallalor.action.placenavi", search.getAction());
        JBTAddress dest = new JBTAddress();
        dest.setName("首都机场T3");
        dest.setAddress("北京市顺义区首都机场");
        dest.setLat(40.05);
        dest.setLng(116.61);
        shadowOf(f.getActivity()).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("address", dest));
    }

    /** Navigation settings are saved to DataDb and read back by a new navigation engine. */
    @Test
    public void settingsAreReadBack() throws Exception {
        NaviFragment f = openNavi();
        click(f.getView().findViewById(R.id.textView_navi_setting));
        NaviActivity host = (NaviActivity) f.getActivity();
        waitUntil(() -> CarOwner.top(host) instanceof NaviSettingFragment);
        // Choosing night mode and the least-cost route is expected to write "3" under daynightmode
        // and "8" under routeplan in DataDb right away.
        click(CarOwner.top(host).getView().findViewById(R.id.radio_night));
        click(CarOwner.top(host).getView().findViewById(R.id.radio_minmoney));
        assertEquals("3", DataDb.getInstance().readValue("daynightmode", null));
        assertEquals("8", DataDb.getInstance().readValue("routeplan", null));
        // The static instance field is cleared by reflection so the next getInstance call does not
        // hand back the object that saw the clicks. The 3 and 8 it returns must therefore come
        // from DataDb.
        Field instance = BDNaviUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null); // the app starts again
        assertEquals(3, BDNaviUtils.getInstance().getDayNightMode());
        assertEquals(8, BDNaviUtils.getInstance().getRouteplan());
        // Back on the navigation screen, the settings page is opened anew, and its night radio
        // must start checked from the stored value.
        host.popFragment();
        click(f.getView().findViewById(R.id.textView_navi_setting));
        waitUntil(() -> CarOwner.top(host) instanceof NaviSettingFragment);
        assertTrue(((RadioButton) CarOwner.top(host).getView().findViewById(R.id.radio_night)).isChecked());
    }
}
