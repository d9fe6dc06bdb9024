/*
 * Tests the advert screen shown at start. Two @Before methods reset the process state and cache
 * two adverts under "banner_cach", one linking a web page and one a shop. Each test opens
 * BannerActivity with a SKIP_BANNER mode and follows the intent it starts via StartSteps.next.
 * Signed-in runs also check that the token was renewed on the server or, for an expired one, kept.
 */
package com.jallalor.bid.activity.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.LeadMainActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.common.BaseWebViewActivity;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.test.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/** The advert screen renews the token, counts down and opens the screen of its skip mode. */
@Config(application = CLYApplication.class)
public class BannerActivityTest extends AppTestCase {

    /**
     * Resets process-wide start state before every test; JUnit does not fix its order relative to
     * cacheAdverts.
     */
    @org.junit.Before
    public void freshProcess() throws Exception {
        com.jallalor.bid.activity.StartSteps.freshProcess();
    }

    @Before
    public void cacheAdverts() {
        // what StartActivity cached: an advert opening a web page, then one opening a shop
        AdvertisementStartPageResponse r = new AdvertisementStartPageResponse();
        // List order matters: the first launch is expected to show the web advert, the next launch
        // the shop advert.
        List<AdvertisementStartPageResponse.DataBean> data = new ArrayList<>();
        data.add(advert("http://ims.example/download/static/bid/bid_xcheb.htm"));
        data.add(advert("jbtshop://shop?businessId=B1001"));
        r.setData(data);
        // Stored under the key "banner_cach" as it stands; the advert screen finds the adverts
        // only under that same key.
        CacheUtils.getInstance().saveGson(RuntimeEnvironment.getApplication(), "banner_cach", r);
    }

    /**
     * Builds an advert whose only difference from the others is its link; all share one image
     * address.
     */
    private static AdvertisementStartPageResponse.DataBean advert(String link) {
        AdvertisementStartPageResponse.DataBean d = new AdvertisementStartPageResponse.DataBean();
        d.setImageUrl("http://image.demo-host.example/jbt/WechatIMG14.png");
        d.setLink(link);
        return d;
    }

    /**
     * Mode 3 stands for a later run here and mode 1 for the first run, as the tests below use
     * them.
     */
    private static BannerActivity open(int skip) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class).putExtra("SKIP_BANNER", skip);
        return Robolectric.buildActivity(BannerActivity.class, i).setup().get();
    }

    /** Later run, signed in: the token is renewed on the server, the countdown shows, then the main screen opens. */
    @Test
    public void renewsTheTokenCountsDownAndOpensTheMainScreen() throws Exception {
        // The token in force before the advert screen runs, kept to compare with the renewed one.
        String old = StartSteps.signIn("demo_user");
        final BannerActivity banner = open(3);
        // The loading layout going away is taken as the end of the token renewal.
        waitUntil(() -> banner.findViewById(R.id.layoutLoading).getVisibility() == View.GONE);
        String renewed = SharedFileUtils.getToken();
        // Renewal must issue a new token, map it to demo_user on the server and drop the old one
        // there.
        assertNotEquals(old, renewed);
        assertEquals("demo_user", BackendServer.state().userOfToken(renewed).name);
        assertEquals(null, BackendServer.state().token(old));

        // Advances the clock 1200 ms so the countdown label has been written.
        StartSteps.pass(1200);
        String countdown = ((TextView) banner.findViewById(R.id.tvTimeBanner)).getText().toString();
        // The label text is passed as the failure message, so a wrong countdown shows what was
        // displayed.
        assertTrue(countdown, countdown.startsWith(banner.getString(R.string.banner_skip_info)));
        Intent next = StartSteps.next(banner);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The main screen receives the signed-in user name as the "username" extra.
        assertEquals("demo_user", next.getStringExtra("username"));
    }

    /** Expired token: the renewal is refused (1111), the stored token stays, and the screen still moves on. */
    @Test
    public void expiredTokenIsNotRenewedAndTheStartGoesOn() throws Exception {
        StartSteps.signIn("demo_user");
        // Overwrites the stored token with one the server does not recognise, so renewal is
        // refused.
        SharedFileUtils.setToken("expired-token");
        BannerActivity banner = open(3);
        // The refusal must not stop the start: the next screen is still the main screen.
        Intent next = StartSteps.next(banner);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The refused token stays stored unchanged.
        assertEquals("expired-token", SharedFileUtils.getToken());
    }

    /** First run (mode 1): the guide follows; tapping skip goes at once. */
    @Test
    public void firstRunSkipOpensTheGuide() throws Exception {
        final BannerActivity banner = open(1);
        // Waits for the skip label to become visible before tapping it.
        waitUntil(() -> banner.findViewById(R.id.tvTimeBanner).getVisibility() == View.VISIBLE);
        click(banner.findViewById(R.id.tvTimeBanner));
        Intent next = StartSteps.next(banner);
        assertEquals(LeadMainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The adverts take turns: the first opens its web page, the next launch's opens the shop. */
    @Test
    public void tappingTheAdvertOpensItsWebPageOrShop() throws Exception {
        // Two launches in a row, since the cached adverts take turns from one launch to the next.
        BannerActivity first = open(3);
        click(first.findViewById(R.id.ivHeadViewList));
        Intent web = StartSteps.next(first);
        assertEquals(BaseWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://ims.example/download/static/bid/bid_xcheb.htm", web.getStringExtra("url"));

        BannerActivity second = open(3);
        click(second.findViewById(R.id.ivHeadViewList));
        Intent shop = StartSteps.next(second);
        assertEquals(GoldStoreActivity.class.getName(), shop.getComponent().getClassName());
        assertNotNull(shop.getExtras());
        // The shop's extras must carry the businessId B1001 taken from the jbtshop link.
        assertTrue(shop.getExtras().toString().contains("B1001"));
    }
}
