/*
 * Sets up the app's shared services when the process starts and releases some of them at shutdown.
 * The constructor registers share-platform keys before onCreate runs. onCreate stores a static
 * context, initializes the HTTP client, SDK, xUtils and share API, and finally builds the JBT
 * configuration with its interceptors. getAppContext returns null until onCreate has run.
 */
package com.jallalor.bid.application;

import android.content.Context;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.http.interceptors.TokenInterceptor;
import com.jallalor.cly.base.JBTApplication;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.retrofit.interceptors.DebugInterceptor;
import com.jallalor.cly.utils.BDNaviUtils;
import com.jallalor.common.configurations.JBT;
import com.jallalor.core.app.MvpApplication;
import com.jallalor.mds.sdk.okhttp.JbtOkHttp;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import org.xutils.x;

public class CLYApplication extends MvpApplication {

    /**
     * Set in onCreate and read through getAppContext by code that has no Context of its own.
     */
    private static Context appContext;

    public CLYApplication(){
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
    }

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        JBTApplication.getInstance(); // binds the diagnosis SDK's BluetoothService (JBTApplication's work as the app)
        // Assigned before init, so the value is already in place whenever init reads it.
        JbtOkHttp.DEFAULT_TIMEOUT_SECONDS = 15;
        JbtOkHttp.getInstance().init(this);
        ClySDK.getInstance().init(this);
        x.Ext.init(this);
        UMShareAPI.get(this);
        // Interceptors are added in this order: the two debug ones reading R.raw.debug, then the
        // token one. configure() then applies the collected settings.
        JBT.getConfigurator()
                .withInterceptor(new DebugInterceptor(this, "JBT_DEBUG1", R.raw.debug))
                .withInterceptor(new DebugInterceptor(this, "JBT_DEBUG2", R.raw.debug))
                .withInterceptor(new TokenInterceptor())
                .withORCAK("YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY")
                .configure();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down the navigation helper and then the SDK.
        BDNaviUtils.getInstance().uninit();
        ClySDK.getInstance().unInit();
    }
}
