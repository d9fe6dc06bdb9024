// Stand-in for the Baidu Navigation SDK's BaiduNaviManager (com.baidu.navisdk.adapter). The engine
// "initialises" (there is nothing to load), but it has no road data, so every route plan is
// reported to the RoutePlanListener as failed, on the main thread.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager implements IBaiduNaviManager {

    private static BaiduNaviManager sInstance;
    private static volatile boolean sInited;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BaiduNaviManager() {
    }

    public static synchronized BaiduNaviManager getInstance() {
        if (sInstance == null) {
            sInstance = new BaiduNaviManager();
        }
        return sInstance;
    }

    public static boolean isNaviInited() {
        return sInited;
    }

    @Override
    public void init(Context context, String sdcardRootPath, String appFolderName, final INaviInitListener listener) {
        if (listener != null) {
            listener.initStart();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                sInited = true;
                if (listener != null) {
                    listener.onAuthResult(0, "");
                    listener.initSuccess();
                }
            }
        });
    }

    @Override
    public boolean isInited() {
        return sInited;
    }

    /**
     * Ignores the activity, preference and isGPSNav; onJumpToNavigator is never called here.
     */
    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference,
                                   boolean isGPSNav, final RoutePlanListener listener) {
        if (!sInited || nodes == null || nodes.size() < 2) {
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRoutePlanFailed();
                }
            }
        });
        return true;
    }

    @Override
    public void uninit() {
        sInited = false;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}
