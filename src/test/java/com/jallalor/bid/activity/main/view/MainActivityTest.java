/*
 * Drives the main screen across its tabs, entry buttons, update check, maintenance reminder, push
 * routing and session-error events. Every screen is opened through open(), which records its
 * controller, and the @After step takes each one through pause, stop and destroy. Expectations are
 * read from the in-process BackendServer's log and tables and from the intents the screen starts.
 * StartSteps advances the clock and follows started screens.
 */
package com.jallalor.bid.activity.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartActivity;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.common.ReSignInActivity;
import com.jallalor.bid.activity.found.MaintainRecordActivity;
import com.jallalor.bid.activity.message.view.MessageContainerActivity;
import com.jallalor.bid.activity.service.maintain.view.MaintainServiceActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.service.repair.view.RepairBidQuoteOrderDetailActivity;
import com.jallalor.bid.activity.service.wash.WashServiceActivity;
import com.jallalor.bid.activity.set.view.SetFragment;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.bid.dialog.PublishActivity;
import com.jallalor.bid.fragment.MainFragment;
import com.jallalor.bid.fragment.ServiceFragment;
import com.jallalor.bid.fragment.ShopsFragment;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import server.BackendServer;

/** The main screen's tabs and buttons, the update check and maintenance reminder, the session events. */
@Config(application = CLYApplication.class)
public class MainActivityTest extends AppTestCase {

    /**
     * Resets process-wide start state before each test so no test inherits another's sign-in or
     * flags.
     */
    @org.junit.Before
    public void freshProcess() throws Exception {
        com.jallalor.bid.activity.StartSteps.freshProcess();
    }

    /**
     * Controllers of every main screen opened in this test, kept for teardown.
     */
    private final java.util.List<org.robolectric.android.controller.ActivityController<MainActivity>> opened = new java.util.ArrayList<>();

    /**
     * Extras from the given intent are merged into a MainActivity intent; null adds none.
     */
    private MainActivity open(Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (extras != null) i.putExtras(extras);
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, i).setup();
        opened.add(c);
        return c.get();
    }

    /** Closes the main screens (they leave the event bus). */
    @org.junit.After
    public void closeMainScreens() {
        for (org.robolectric.android.controller.ActivityController<MainActivity> c : opened) {
            try {
                // The controller needs pause, stop, destroy in that order; a RuntimeException is
                // ignored for a screen that has already finished, as after the double-back test.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    private static String nextScreen(MainActivity main) throws Exception {
        return StartSteps.next(main).getComponent().getClassName();
    }

    /** Four tabs in the order service, car map, mall, settings; the service tab's entries start their screens (also with no certified shop nearby). */
    @Test
    public void fourTabsAndTheServiceEntries() throws Exception {
        // A stored location so the service tab asks the server for certified shops near it.
        com.jallalor.bid.utils.SharedFileUtils.getInstance(RuntimeEnvironment.getApplication()).setMineAddressLatLon("23.13,113.26");
        MainActivity main = open(null);
        waitUntil(() -> BackendServer.state().log().toString().contains("ims.bid.certified.getNearbyCertifiedBusiness"));
        StartSteps.pass(200);
        // Tab order and labels as StartSteps.tabLabels renders them; the service fragment is shown
        // first.
        assertEquals("[[服务], 车况, 商城, 我的]", StartSteps.tabLabels(main).toString());
        assertTrue(StartSteps.visibleFragment(main) instanceof ServiceFragment);

        click(main.findViewById(R.id.bnMainMine));
        assertTrue(StartSteps.visibleFragment(main) instanceof SetFragment);
        // The button ids do not match the fragment names: bnMainService shows MainFragment, and
        // bnMainFirst brings back ServiceFragment.
        click(main.findViewById(R.id.bnMainService));
        assertTrue(StartSteps.visibleFragment(main) instanceof MainFragment);
        click(main.findViewById(R.id.bnMainShops));
        assertTrue(StartSteps.visibleFragment(main) instanceof ShopsFragment);
        click(main.findViewById(R.id.bnMainFirst));
        ServiceFragment service = (ServiceFragment) StartSteps.visibleFragment(main);

        click(service.getView().findViewById(R.id.tvServiceWash));
        assertEquals(WashServiceActivity.class.getName(), nextScreen(main));
        click(service.getView().findViewById(R.id.tvServiceMaintain));
        assertEquals(MaintainServiceActivity.class.getName(), nextScreen(main));
        click(service.getView().findViewById(R.id.tvServicePrice));
        Intent bid = StartSteps.next(main);
        assertEquals(BiddingPushActivity.class.getName(), bid.getComponent().getClassName());
        // The price entry passes serviceModule 2001; -1 would mean the extra was missing.
        assertEquals(2001, bid.getIntExtra("serviceModule", -1));
    }

    /** From the launcher, the service tab lists the certified shops near the fix; the second opens the mall at that shop. */
    @Test
    public void nearbyCertifiedShopOpensTheMallAtIt() throws Exception {
        StartSteps.signIn("demo_user");
        StartSteps.grantStartPermissions();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // These flags make the start screens see a repeat run of the installed version.
        app.getSharedPreferences("startapp", 0).edit().putBoolean("first", false).commit();
        app.getSharedPreferences("versioncode", 0).edit().putInt("versioncd", com.jallalor.common.utils.SystemUtils.getAppVersionCode(app)).commit();
        // System properties give the start path a location fix; they are cleared in the finally
        // block so later tests do not inherit them.
        System.setProperty("stub.location.lat", "39.915");
        System.setProperty("stub.location.lng", "116.460");
        MainActivity main;
        try {
            android.app.Activity screen = Robolectric.buildActivity(StartActivity.class).setup().get();
            Intent next = StartSteps.next(screen);
            // Follows each started screen in turn until the chain reaches the main screen.
            while (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = StartSteps.next(StartSteps.open(next));
            }
            // The main screen gets the extras the start chain put on its intent.
            main = open(next);
        } finally {
            System.clearProperty("stub.location.lat");
            System.clearProperty("stub.location.lng");
        }
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rvService);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        // Scrolls the third item into view so its view holder exists before it is tapped.
        list.scrollToPosition(2);
        StartSteps.pass(100);
        click(list.findViewHolderForAdapterPosition(2).itemView);
        StartSteps.pass(100);
        assertTrue(StartSteps.visibleFragment(main) instanceof ShopsFragment);
        // The mall's web view must load a URL ending in the tapped shop's businessId, B1003.
        assertTrue(shadowOf((WebView) main.findViewById(R.id.wvShops)).getLastLoadedUrl().endsWith("&businessId=B1003"));
    }

    /** The message entry opens the message list; a new quote message shows on its unread mark. */
    @Test
    public void messageEntryAndItsUnreadMark() throws Exception {
        StartSteps.signIn("sample_user");
        MainActivity main = open(null);
        TextView mark = (TextView) main.findViewById(R.id.tvMainMessageCount);
        // The unread-count request must have reached the server, then the clock moves 300 ms so
        // the screen has applied it.
        waitUntil(() -> BackendServer.state().log().toString().contains("ims.bid.user.messageList"));
        StartSteps.pass(300);
        click(main.findViewById(R.id.tvMainMessage));
        assertEquals(MessageContainerActivity.class.getName(), nextScreen(main));
        // No unread messages yet, so the mark is hidden.
        assertEquals(View.GONE, mark.getVisibility());

        // her repair bid, which the city's two repair shops quote at once: two unread quote messages
        server.State.Vehicle v = BackendServer.state().defaultVehicle(BackendServer.state().user("sample_user"));
        // Publishes a repair bid straight to the server as sample_user, carrying her default
        // vehicle's VIN in the service info.
        ims("method", "ims.bid.bidding.publish.base", "username", "sample_user", "serviceModule", "1001",
                "serviceInfo", "{\"vin\":\"" + v.frameNumber + "\",\"city\":\"北京市\",\"serviceMode\":0}",
                "serviceContent", "{\"description\":\"刹车异响，需要检查\"}");
        // This event makes the main screen fetch its messages again; the two quotes then show as
        // "2".
        EventBus.getDefault().post(EvenTag.build("updateBidMessage", null));
        waitUntil(() -> mark.getVisibility() == View.VISIBLE);
        assertEquals("2", mark.getText().toString());
    }

    /** The publish button, the extra that opens the mall, and back pressed twice to leave. */
    @Test
    public void publishShopExtraAndDoubleBack() throws Exception {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putInt("shopsbuyDevice", 0);
        // The "shopsbuyDevice" extra makes the screen open with the mall tab checked.
        MainActivity main = open(new Intent().putExtras(extras));
        assertTrue(((RadioButton) main.findViewById(R.id.bnMainShops)).isChecked());
        assertTrue(StartSteps.visibleFragment(main) instanceof ShopsFragment);

        click(main.findViewById(R.id.bnMainFirst));
        // The publish button is tapped after returning to the first tab.
        click(main.findViewById(R.id.rbAdd));
        assertEquals(PublishActivity.class.getName(), nextScreen(main));

        // The first back press only arms the exit; the second finishes the screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** A newer release of this client brings up the version dialog. */
    @Test
    public void newerReleaseShowsTheVersionDialog() throws Exception {
        JsonObject release = new JsonObject();
        release.addProperty("clientNumber", "0190213");
        release.addProperty("version", "V1.0.1");
        release.addProperty("description", "修复已知问题\n优化启动速度");
        release.addProperty("path", "http://ims.example/download/static/bid/xcheb-1.0.1.apk");
        // isUpdate 1 marks an ordinary offer; version V1.0.1 is taken to be newer than the
        // installed client.
        release.addProperty("isUpdate", 1);
        release.addProperty("fileSize", 18874368);
        release.addProperty("releaseTime", "2026-12-01");
        BackendServer.state().releases.add(release);
        try {
            open(null);
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Removed even on timeout so later tests see no pending release.
            BackendServer.state().releases.remove(release);
        }
    }

    /** The daily reminder asks the server for the signed-in user's clock and opens the maintenance record. */
    @Test
    public void maintenanceReminderForTheSignedInUser() throws Exception {
        StartSteps.signIn("demo_user");
        MainActivity main = open(null);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The reminder request must name the signed-in user in the server log.
        assertTrue(BackendServer.state().log().stream().anyMatch(l -> l.contains("method=ims.bid.clock.maintainClockInfo") && l.contains("username=demo_user")));
        click(dialog.findViewById(R.id.button_prompt_yes));
        Intent record = StartSteps.next(main);
        assertEquals(MaintainRecordActivity.class.getName(), record.getComponent().getClassName());
        // The mileage the server's clock info returned, passed on to the record screen.
        assertEquals(34200, record.getIntExtra("currentMiles", 0));

        // once a day: a second main screen the same day asks again but shows no reminder
        ShadowDialog.reset();
        open(null);
        StartSteps.pass(1500);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** An expired token (1111) returns to sign-in; a sign-in elsewhere (2222) opens re-sign-in. */
    @Test
    public void expiredTokenAndSignInElsewhere() throws Exception {
        StartSteps.signIn("demo_user");
        MainActivity main = open(null);
        // Code 1111 must lead back to sign-in, flagged as a re-sign-in.
        EventBus.getDefault().post(EvenTag.build("tokenError", "1111"));
        StartSteps.pass(50);
        Intent signIn = StartSteps.next(main);
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(signIn.getBooleanExtra("isReSignIn", false));

        // Code 2222 opens the re-sign-in screen instead, and the stored token is expected empty
        // once it opens.
        EventBus.getDefault().post(EvenTag.build("tokenError", "2222"));
        StartSteps.pass(50);
        Intent again = StartSteps.next(main);
        assertEquals(ReSignInActivity.class.getName(), again.getComponent().getClassName());
        ReSignInActivity re = StartSteps.open(again);
        assertEquals("", com.jallalor.bid.utils.SharedFileUtils.getToken());
        click(re.findViewById(R.id.btnReSignIn));
        Intent login = StartSteps.next(re);
        assertEquals(SignInActivity.class.getName(), login.getComponent().getClassName());
        // Tapping re-sign-in opens sign-in and closes the re-sign-in screen.
        assertTrue(re.isFinishing());
    }

    /** A tapped push message routes to its order screen. */
    @Test
    public void tappedPushMessageOpensItsOrder() throws Exception {
        MainActivity main = open(null);
        // The push extra as the tap event carries it: message fields plus an orderMsg whose
        // skipType 1 and serviceModule 1001 lead to the repair quote order detail.
        String extra = "{\"msgId\":\"7\",\"audioType\":\"1\",\"playCount\":\"1\",\"orderMsg\":{\"orderNum\":\"R20261214001\","
                + "\"biddingNumber\":\"B1\",\"biddingId\":\"11\",\"skipType\":\"1\",\"serviceModule\":\"1001\"}}";
        EventBus.getDefault().post(EvenTag.build("jPushMessageClick", extra));
        StartSteps.pass(50);
        Intent order = StartSteps.next(main);
        assertEquals(RepairBidQuoteOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertNotNull(order.getExtras());
        // The order number from orderMsg must reach the opened screen's extras.
        assertTrue(order.getExtras().toString().contains("R20261214001"));
    }
}
