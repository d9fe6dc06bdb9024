/*
 * Prepares app data before a scan and reports readiness through prepareDataFinish. Construction
 * asks SplashPresenter for the app path. On success, first use loads preset asset files; otherwise
 * cached vehicle JSON is parsed into the static MapVehicleAnalysis.mNetVehicleDatas. Both success
 * routes wait WAIT_BLUETOOTH_TIME milliseconds through a Handler message before reporting true. A
 * missing path, a failed asset load or any exception reports false at once.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.assets.ILoadAssetsFileView;
import com.jallalor.mds.sdk.assets.LoadAssetsFilePresenter;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.splash.presenter.SplashPresenter;
import com.jallalor.mds.sdk.splash.view.ISplashView;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ScanPrepareDataPresenter implements ISplashView, ILoadAssetsFileView {
    /**
     * Delay in milliseconds before success is reported.
     */
    private static final int WAIT_BLUETOOTH_TIME = 4000;
    private static final int SPLASH_FINISH = 1;
    private IScanPrepareDataCallback mCallback;
    private Activity mActivity;
    private SharedFileUtils mSharedFileUtils;

    public ScanPrepareDataPresenter(Activity activity, SharedFileUtils sharedFileUtils, IScanPrepareDataCallback callback, boolean isCheckPermission, String permissionTip) {
        mCallback = callback;
        mActivity = activity;
        mSharedFileUtils = sharedFileUtils;
        SplashPresenter splashPresenter = new SplashPresenter(this);
        // The path result arrives through getAppPathResult, which starts prepareData.
        splashPresenter.getAppPath(isCheckPermission, permissionTip);
    }

    @Override
    public void getAppPathResult(boolean isAppPathOK) {
        prepareData(isAppPathOK);
    }

    private void prepareData(boolean appPath) {
        try {
            if (appPath) {//应用目录创建成功
                //第一次使用加载预置文件
                if (mSharedFileUtils.getFirstUseFlag()) {
                    LoadAssetsFilePresenter loadAssetsFilePresenter = new LoadAssetsFilePresenter(this, mSharedFileUtils);
                    loadAssetsFilePresenter.startLoading();
                } else {
                    String netVehicleDataJsonStr = mSharedFileUtils.getNetVehicleDataJsonStr();
                    if (!TextUtils.isEmpty(netVehicleDataJsonStr)) {
                        Type type = new TypeToken<List<VehicleData>>() {
                        }.getType();
                        MapVehicleAnalysis.mNetVehicleDatas = GsonUtils.fromJson(netVehicleDataJsonStr, type);
                    }
                    // Keeps the static list non-null when the cached JSON is empty or parses to
                    // null.
                    if (MapVehicleAnalysis.mNetVehicleDatas == null) {
                        MapVehicleAnalysis.mNetVehicleDatas = new ArrayList<>();
                    }
                    setSplashFinshTime();
                }
            } else {
                mCallback.prepareDataFinish(false);
            }
        } catch (Exception e) {
            // Any exception during preparation, including a bad cached JSON, ends in a false
            // result.
            e.printStackTrace();
            mCallback.prepareDataFinish(false);
        }
    }

    private void setSplashFinshTime() {
        mSplashHandler.sendEmptyMessageDelayed(SPLASH_FINISH, WAIT_BLUETOOTH_TIME);
    }

    /**
     * Runs on the Handler's looper after the delay and ends by reporting success.
     */
    private void splashFinish() {
        String loginUserJson = mSharedFileUtils.getLoginUser();
        if (!TextUtils.isEmpty(loginUserJson)) {
            LoginUser loginUser = GsonUtils.fromJson(loginUserJson, LoginUser.class);
        }
        boolean isEmptyGuid = TextUtils.isEmpty(mSharedFileUtils.getGuid());
        mCallback.prepareDataFinish(true);
    }

    @Override
    public void loadAssetsFileResult(boolean isLoadSuccess) {
        // Success continues to the same delayed finish used by later launches.
        if (isLoadSuccess) {
            setSplashFinshTime();
        } else {
            mCallback.prepareDataFinish(false);
        }
    }

    @Override
    public Activity getActivity() {
        return mActivity;
    }

    @Override
    public SharedFileUtils getSharedFileUtils() {
        return mSharedFileUtils;
    }

    @Override
    public void showAssetsFileLoading() {
    }

    @Override
    public void loginAgain() {
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this presenter.
     * Only SPLASH_FINISH is handled.
     */
    private Handler mSplashHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == SPLASH_FINISH) {
                splashFinish();
            }
        }
    };
}
