package com.jallalor.bid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.StartSteps;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.application.CLYApplication;
import com.jallalor.test.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The mall WebView bridge (JsCallAndroidUtils): what a mall page's navigation into the app does. */
@Config(application = CLYApplication.class)
public class ShopsFragmentBridgeTest extends AppTestCase {

    @Test
    public void mallPageCallsIntoTheApp() throws Exception {
        StartSteps.freshProcess();
        // MainActivity opened on the mall tab, as the device-buy entries open it
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("shopsbuyDevice", 0)).setup().get();
        ShopsFragment mall = (ShopsFragment) StartSteps.visibleFragment(main);
        WebView page = (WebView) mall.getView().findViewById(R.id.wvShops);
        WebViewClient bridge = shadowOf(page).getWebViewClient();
        shadowOf(main).clearNextStartedActivities();

        // jbt://mallCallApp?function=userLogin : the page asks the app to sign in
        assertTrue(bridge.shouldOverrideUrlLoading(page, "jbt://mallCallApp?function=userLogin&value="));
        assertEquals(SignInActivity.class.getName(), StartSteps.next(main).getComponent().getClassName());

        // the app's scheme with another authority is swallowed and starts nothing
        assertTrue(bridge.shouldOverrideUrlLoading(page, "jbt://other?function=userLogin"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // an Alipay hand-over is passed to the system as a browsable intent
        String alipay = "alipays://platformapi/startApp?appId=20000067&url=pay";
        assertTrue(bridge.shouldOverrideUrlLoading(page, alipay));
        Intent out = shadowOf(main).getNextStartedActivity();
        assertEquals(alipay, out.getDataString());
        assertTrue(out.hasCategory(Intent.CATEGORY_BROWSABLE));

        // the page's WeChat pay call comes on the WebView's bridge thread; with no WeChat the app says so
        ShopsFragment.JSInterface3 pay = (ShopsFragment.JSInterface3) shadowOf(page).getJavascriptInterface("Order1");
        Throwable[] thrown = new Throwable[1];
        Thread bridgeThread = new Thread(() -> {
            try {
                pay.wxPay("{}");
            } catch (Throwable t) {
                thrown[0] = t;
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        assertEquals(null, thrown[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.weixin_unexit), ShadowToast.getTextOfLatestToast());
    }
}
