/*
 * Wraps the Baidu navigation SDK in a lazily created singleton that turns a start point and
 * destination, or a node list, into a driving route and opens BNavigatorActivity.
 * startRoutePlanDriving shows a progress dialog and checks storage and location permissions. It
 * then either starts SDK init with a MyNaviInitListener that calls startNavi on success, or calls
 * startNavi at once. startNavi applies the stored route, day/night and voice settings, then
 * launches route planning; MyRoutePlanListener dismisses the dialog and opens the navigator or
 * reports failure. Settings come from DataDb once, when the instance is built.
 */
package com.jallalor.cly.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBaiduNaviManager;
import com.jallalor.cly.activity.BNavigatorActivity;
import com.jallalor.cly.db.DataDb;
import com.jallalor.cly.global.Constants;
import com.jallalor.core.mvp.base.IBaseView;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 导航工具类
 */
public class BDNaviUtils {
    /**
     * Folder name used twice: for the SDK work directory under external storage and for the TTS
     * init.
     */
    public static final String FOLDERNAME = "jbtnavi";
    private static BDNaviUtils instance = null;
    private static final String[] authBaseArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final int authBaseRequestCode = 1;
    /**
     * The three defaults below apply when DataDb has no value for a key or holds one that does not
     * parse as an int.
     */
    private int routeplan = 1;
    private int dayNightMode = 1;
    private int voiceMode = 0;
    /**
     * Set to true when the SDK reports initSuccess.
     */
    private boolean hasInitSuccess = false;
    /**
     * Holds the listener from the most recent init call that actually began initialization; the
     * SDK callbacks in initNavi read this field when they fire, so a later init call replaces the
     * target.
     */
    private BaiduNaviManager.NaviInitListener naviInitListener;
    /**
     * TTS callback whose lifecycle methods only print to stdout; playTTSText and getTTSState both
     * return 1 without playing anything, and phone call events are ignored.
     */
    BNOuterTTSPlayerCallback ttsPlayerCallback = new BNOuterTTSPlayerCallback() {
        @Override
        public void stopTTS() {
            System.out.println("#####stopTTS ");
        }

        @Override
        public void resumeTTS() {
            System.out.println("#####resumeTTS ");

        }

        @Override
        public void releaseTTSPlayer() {
            System.out.println("#####releaseTTSPlayer ");
        }

        @Override
        public int playTTSText(String s, int i) {
            return 1;
        }

        @Override
        public void phoneHangUp() {

        }

        @Override
        public void phoneCalling() {

        }

        @Override
        public void pauseTTS() {
            System.out.println("#####pauseTTS ");

        }

        @Override
        public void initTTSPlayer() {
            System.out.println("#####initTTSPlayer ");
        }

        @Override
        public int getTTSState() {
            return 1;
        }
    };

    /**
     * 导航设置页保存在 DataDb 的路线偏好、日夜模式和语音模式在这里读回
     */
    private BDNaviUtils() {
        // Runs only inside getInstance, so settings are read once per process; later changes reach
        // navigation only through the setters.
        routeplan = readSetting(Constants.KEY_NAVI_ROUTE_PLAN, routeplan);
        dayNightMode = readSetting(Constants.KEY_NAVI_DAYNIGHTMODE, dayNightMode);
        voiceMode = readSetting(Constants.KEY_NAVI_VOICEMODE, voiceMode);
    }

    /**
     * Settings are stored as strings, so the default is passed as a string and parsed back; a
     * missing key yields defValue, and a stored "abc" throws NumberFormatException, which the
     * catch turns into defValue.
     */
    private static int readSetting(String key, int defValue) {
        try {
            return Integer.parseInt(DataDb.getInstance().readValue(key, String.valueOf(defValue)));
        } catch (RuntimeException e) {
            return defValue;
        }
    }

    /**
     * The first call builds the instance under the class lock; the second null check stops two
     * threads that both saw null from each building one.
     */
    public static BDNaviUtils getInstance() {
        if (instance == null) {
            synchronized (BDNaviUtils.class) {
                if (instance == null) {
                    instance = new BDNaviUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 开启路线规划导航
     */
    public void startRoutePlanDriving(Activity activity, LatLng my, LatLng dest) {
        // Both nodes take longitude before latitude and the same last argument 3; the start is
        // labelled as the user's position and the end as the destination.
        BNRoutePlanNode sNode = new BNRoutePlanNode(
                my.longitude, my.latitude, "我的位置", null, 3);
        BNRoutePlanNode eNode = new BNRoutePlanNode(
                dest.longitude, dest.latitude, "终点位置", null, 3);
        List<BNRoutePlanNode> mNodes = new ArrayList<>();
        mNodes.add(sNode);
        mNodes.add(eNode);
        startRoutePlanDriving(activity, mNodes);
    }

    /**
     * 开启路线规划导航
     *
     * @param activity
     * @param nodes
     */
    public void startRoutePlanDriving(final Activity activity, final List<BNRoutePlanNode> nodes) {
        // The dialog opened here is closed by onFailed below or by MyRoutePlanListener once
        // planning ends.
        if (activity instanceof IBaseView) {
            ((IBaseView) activity).showProgressDialog(null, "正在规划路线...");
        }
        // Storage permissions are needed because initDirs and getSdcardDir create the work folder
        // on external storage.
        JBTPermissionUtils.checkPermission(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION}
                , new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                        if (!BaiduNaviManager.isNaviInited()) {//init
                            // The listener keeps the nodes so navigation can start from
                            // initSuccess after the asynchronous init finishes.
                            init(activity, new MyNaviInitListener(activity, nodes));
                        } else {//startnavi
                            startNavi(activity, nodes);
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                        // On denial only the dialog is closed; no message is shown.
                        if (activity instanceof IBaseView) {
                            ((IBaseView) activity).dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Returns right after handing the request to the SDK; the outcome arrives through
     * MyRoutePlanListener.
     */
    public void startNavi(Activity activity, List<BNRoutePlanNode> nodes) {
        initSetting(activity);
        BaiduNaviManager.getInstance().launchNavigator(activity, nodes, getRouteplan(), true, new MyRoutePlanListener(activity));
    }

    /**
     * Applied on every launch, so values changed through the setters take effect at the next
     * navigation; road-condition bar, power-save mode and real road condition are fixed values.
     */
    private void initSetting(Activity activity) {
        BNaviSettingManager.setDayNightMode(getDayNightMode());
        BNaviSettingManager.setVoiceMode(getVoiceMode());
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setPowerSaveMode(2);
        BNaviSettingManager.setRealRoadCondition(1);
        BNaviSettingManager.setIsAutoQuitWhenArrived(true); //设置到达目的地后自动结束导航
        Bundle bundle = new Bundle();
        // TTS 的 APPID
        bundle.putString("tts_app_id", "YOUR_TTS_APP_ID");
        BNaviSettingManager.setNaviSdkParam(bundle);
    }


    // 初始化导航SDK
    public void init(Activity activity, BaiduNaviManager.NaviInitListener listener) {
        // If the SDK is already initialized nothing happens and the listener is not stored, so its
        // callbacks never fire; startRoutePlanDriving checks isNaviInited first for this reason.
        if (!BaiduNaviManager.isNaviInited()) {
            System.out.println("#####BaiduNaviManager init");
            naviInitListener = listener;
            // initNavi runs only when initDirs succeeds; otherwise no callback reaches the
            // listener.
            if (initDirs()) {
                initNavi(activity);
            }
        }
    }

    private void initNavi(Activity activity) {
        // mSDCardPath must already be set by initDirs, which init calls just before this.
        BaiduNaviManagerFactory.getBaiduNaviManager().init(activity, mSDCardPath, FOLDERNAME, new IBaiduNaviManager.INaviInitListener() {

            @Override
            public void onAuthResult(int status, String msg) {
                if (naviInitListener != null) {
                    naviInitListener.onAuthResult(status, msg);
                }
            }

            @Override
            public void initStart() {
                Toast.makeText(activity, "导航引擎初始化开始", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void initSuccess() {
                // TTS is initialized before the listener is told, so a startNavi triggered from
                // initSuccess runs with TTS already set up.
                hasInitSuccess = true;
                // 初始化tts
                initTTS(activity);
                if (naviInitListener != null) {
                    naviInitListener.initSuccess();
                }
            }

            @Override
            public void initFailed() {
                // MyNaviInitListener also shows a toast on failure, so both messages can appear.
                Toast.makeText(activity, "导航引擎初始化失败", Toast.LENGTH_SHORT).show();
                if (naviInitListener != null) {
                    naviInitListener.initFailed();
                }
            }
        });
    }

    /**
     * Uses the application context so the TTS manager does not hold the activity; getSdcardDir
     * runs again here and recreates the folder if it is missing.
     */
    private void initTTS(Activity activity) {
        // 使用内置TTS
        BaiduNaviManagerFactory.getTTSManager().initTTS(activity.getApplicationContext(), getSdcardDir(), FOLDERNAME, "YOUR_TTS_APP_ID");
        // 注册同步内置tts状态回调
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(new IBNTTSManager.IOnTTSPlayStateChangedListener() {
            @Override
            public void onPlayStart() {
                Log.e("BNSDKDemo", "ttsCallback.onPlayStart");
            }

            @Override
            public void onPlayEnd(String s) {
                Log.e("BNSDKDemo", "ttsCallback.onPlayEnd");
            }

            @Override
            public void onPlayError(int code, String s) {
                Log.e("BNSDKDemo", "ttsCallback.onPlayError");
            }
        });
        // 注册异步内置tts状态回调
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Log.e("BNSDKDemo", "ttsHandler.msg.what=" + msg.what);
            }
        });
    }

    /**
     * Does nothing when the SDK was never initialized.
     */
    public void uninit() {
        if (BaiduNaviManager.isNaviInited()) {
            BaiduNaviManager.getInstance().uninit();
        }
    }

    public int getRouteplan() {
        return routeplan;
    }

    public void setRouteplan(int routeplan) {
        this.routeplan = routeplan;
    }

    public int getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(int dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    public int getVoiceMode() {
        return voiceMode;
    }

    public void setVoiceMode(int voiceMode) {
        this.voiceMode = voiceMode;
    }

    /**
     * Stays null until initDirs runs.
     */
    private String mSDCardPath = null;

    /**
     * Returns the external storage root when it is mounted and an empty string otherwise, never
     * null; it also creates the FOLDERNAME folder under that root.
     */
    private static String getSdcardDir() {
        String sdcardDir = "";
        //判断sd卡是否挂载
        String sdStatus = Environment.getExternalStorageState();
        //是否挂载上
        if (sdStatus.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            sdcardDir = Environment.getExternalStorageDirectory().toString();
        }
        File fileWorkPath = new File(sdcardDir, BDNaviUtils.FOLDERNAME);
        // mkdir reports failure through its return value; the catch only covers thrown exceptions
        // such as SecurityException.
        if (!fileWorkPath.exists()) {
            try {
                fileWorkPath.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sdcardDir;
    }

    private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        if (mSDCardPath == null) {
            return false;
        }
        // Returns true even when mkdir returns false; false comes back only if mkdir throws.
        File f = new File(mSDCardPath, FOLDERNAME);
        if (!f.exists()) {
            try {
                f.mkdir();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Inner listener used when navigation has to wait for SDK init. It holds the activity weakly
     * so a pending init does not keep a closed screen alive.
     */
    class MyNaviInitListener implements BaiduNaviManager.NaviInitListener {
        private List<BNRoutePlanNode> list;
        private WeakReference<Activity> activityWeakReference;

        public MyNaviInitListener(Activity activity, List<BNRoutePlanNode> list) {
            this.list = list;
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void initFailed() {
            Log.e(getClass().getSimpleName(), "initFailed");
            Activity activity = activityWeakReference.get();
            if (activity != null) {
                Toast.makeText(activity, "导航引擎初始化失败! ", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void initStart() {
            Log.e(getClass().getSimpleName(), "initStart");
        }

        @Override
        public void initSuccess() {
            Activity activity = activityWeakReference.get();
            // If the activity has been collected or no nodes were given, init completes but
            // navigation does not start.
            if (activity != null && list != null) {
                startNavi(activity, list);
            }
        }

        @Override
        public void onAuthResult(int status, String msg) {
            // Status 0 is taken as authorization success; any other status shows the SDK message
            // in a toast.
            Log.e(getClass().getSimpleName(), "onAuthResult:" + (status == 0) + " " + msg);
            if (status != 0) {
                Activity activity = activityWeakReference.get();
                if (activity != null) {
                    Toast.makeText(activity, "导航引擎初始化失败! " + msg, Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Receives the route-planning result from launchNavigator and holds the activity weakly, like
     * the init listener.
     */
    public class MyRoutePlanListener implements BaiduNaviManager.RoutePlanListener {
        private WeakReference<Activity> activityWeakReference;

        public MyRoutePlanListener(Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void onJumpToNavigator() {
            Activity activity = activityWeakReference.get();
            System.out.println("###onJumpToNavigator：" + activity);
            if (activity != null) {
                if (activity instanceof IBaseView) {
                    IBaseView baseView = (IBaseView) activity;
                    // For IBaseView screens the navigator opens only while the progress dialog is
                    // still showing; if the dialog was already dismissed, for example by the user,
                    // the planned route is not opened.
                    if (baseView.isProgressDialogShown()) {
                        baseView.dismissProgressDialog();
                        activity.startActivity(new Intent(activity, BNavigatorActivity.class));
                    }
                } else {
                    // Screens without the progress dialog contract open the navigator directly.
                    activity.startActivity(new Intent(activity, BNavigatorActivity.class));
                }
            }


        }

        @Override
        public void onRoutePlanFailed() {
            Activity activity = activityWeakReference.get();
            System.out.println("###onRoutePlanFailed " + activity);
            if (activity != null) {
                if (activity instanceof IBaseView) {
                    IBaseView baseView = (IBaseView) activity;
                    // As with success, IBaseView screens show the failure toast only if the dialog
                    // was still up.
                    if (baseView.isProgressDialogShown()) {
                        baseView.dismissProgressDialog();
                        Toast.makeText(activity, "路径规划失败了！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "路径规划失败了！", Toast.LENGTH_SHORT).show();
                }
            }
        }


    }

}
