/*
 * Launch screen: initData clears saved login data when the stored user name equals one fixed
 * literal, resets two first-time flags, requests runtime permissions and, without waiting for the
 * answer, asks the presenter for start-page ad data. Whether permissions are granted or denied,
 * gotoNext runs 500 ms later. It uses a stored first-run flag and the version code from the
 * previous launch to pick the mode handed to BannerActivity. A non-null ad response is cached, and
 * back presses are ignored.
 */
package com.jallalor.bid.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.jallalor.bid.activity.main.presenter.BannerPresenter;
import com.jallalor.bid.activity.main.view.BannerActivity;
import com.jallalor.bid.activity.main.view.BannerView;
import com.jallalor.bid.helper.BdLocationHelper;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.common.utils.SystemUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.msc.MscManager;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.WeakHashMap;

public class StartActivity extends BaseMVPActivity<BannerPresenter> implements BannerView {

    /**
     * Set in initData before the permission and ad requests, which both end up reading it.
     */
    private SharedFileUtils mSharedFileUtiles;

    @Override
    protected BannerPresenter createPresenter() {
        return new BannerPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
    }

    @Override
    public void initData() {
        String useName=SharedFileUtils.getInstance(activity).getUserName();
        // Only this exact stored name triggers clearing of the name, the SDK session and the
        // token.
        if ("100000000000000000".equals(useName)){
            SharedFileUtils.getInstance(activity).setUserName("");
            //清除登录信息
            ClySDK.getInstance().logout();
            SharedFileUtils.setToken("");
        }
        mSharedFileUtiles = SharedFileUtils.getInstance(this);

        mSharedFileUtiles.setFirstLoction(true);
        mSharedFileUtiles.setFirstMaintianShow(true);
        //android 6.0以后在使用时要动态获取权限
        JBTPermissionUtils.checkPermission(this, new String[]{
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.RECORD_AUDIO
        }, new PermissionListener() {
            // Granted: starts speech and Baidu location, whose callback ignores fixes, then
            // navigates after 500 ms.
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                //语音 初始化
                MscManager.Builder.INSTANCE.initialTts();
                //百度定位 初始化
                BdLocationHelper.builder().withContext(activity).withOnReceiveLocationCallBack(new BdLocationHelper.OnReceiveLocationCallBack() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {

                    }
                }).build().onStart();

                //请求权限成功，延迟进入应用
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoNext();
                    }
                }, 500);
            }

            // Denial does not block startup; only the speech and location setup are skipped.
            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                //请求权限失败，进入应用
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoNext();
                    }
                }, 500);
            }
        });

        // Runs while the permission dialog may still be open, so the ad reply can arrive before or
        // after gotoNext.
        getStartBannerInfo();
    }

    /**
     * 请求启动页广告
     */
    public void getStartBannerInfo() {
        // A missing city falls back to a fixed name. Coordinates come from the saved text split on
        // a comma, with the first part as latitude. Example: "30.5,114.3" gives latitude 30.5 and
        // longitude 114.3. Text without a comma yields one part, so the fixed pair is sent, just
        // as when nothing is saved.
        WeakHashMap<String, Object> params = new WeakHashMap<String, Object>(4);
        params.put("method", "ims.bid.certified.getStartPageAdvertisement");
        if (!TextUtils.isEmpty(mSharedFileUtiles.getMineCity())) {
            params.put("city", mSharedFileUtiles.getMineCity());
        } else {
            params.put("city", "北京市");
        }
        if (!TextUtils.isEmpty(mSharedFileUtiles.getMineAddressLatLon())) {
            String[] latlon = mSharedFileUtiles.getMineAddressLatLon().split(",");
            if (latlon.length >= 2) {
                params.put("latitude", latlon[0]);
                params.put("longitude", latlon[1]);
            } else {
                params.put("latitude", "39.9");
                params.put("longitude", "116.4");
            }

        } else {
            params.put("latitude", "39.9");
            params.put("longitude", "116.4");
        }
        mvpPresenter.getStartBanner(params);
    }

    /**
     * 进入下一个页面
     */
    @SuppressLint("ApplySharedPref")
    public void gotoNext() {

        // A missing "first" entry reads as true, so a fresh install counts as the first launch.
        SharedPreferences prefs = getSharedPreferences("startapp", MODE_PRIVATE);
        Boolean isFirst = prefs.getBoolean("first", true);
        // init百度地图
        SDKInitializer.initialize(getApplicationContext());
        //获取当前APP版本号
        SharedPreferences versionPrefs = getSharedPreferences("versioncode", MODE_PRIVATE);
        // The old code (default 1) is read before the current one is written, so islastest
        // compares against the previous launch. Example: stored 5 and current 6 give mode 1; on
        // the next launch both are 6 and mode 3 follows.
        int currentversionCode = SystemUtils.getAppVersionCode(this);
        int versionCode = versionPrefs.getInt("versioncd", 1);
        System.out.println("####gotoNext:" + isFirst + " " + currentversionCode + " " + versionCode);
        // commit writes synchronously, which is what the ApplySharedPref suppression covers, so
        // the value is stored before this activity finishes.
        versionPrefs.edit().putInt("versioncd", currentversionCode).commit();

        if (isFirst) {
            // 第一次登陆
            prefs.edit().putBoolean("first", false).commit();
            gotoBanner(1); //进入广告界面
        } else {
            // 非第一次登录
            //判断是否登录过
            String userName = mSharedFileUtiles.getUserName();
            String pwd = mSharedFileUtiles.getPWD();
            // In both login branches the mode depends only on islastest: an unchanged version
            // gives 3, a changed one gives 1.
            boolean islastest = currentversionCode == versionCode ? true : false; //版本未变化则为true
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) { //判断用户是否登录
                // 登录过
                if (islastest) {
                    gotoBanner(3);
                } else {
                    gotoBanner(1); //进入广告界面
                }
            } else {
                // 没有登录过
                if (islastest) {
                    gotoBanner(3);
                } else {
                    gotoBanner(1); //进入广告界面
                }
            }
        }
    }

    /**
     * 跳转
     */
    public void gotoBanner(int skipBanner) {
        // The mode travels as the int extra SKIP_BANNER; finishing removes the launch screen from
        // the back stack.
        Intent intent = new Intent();
        intent.setClass(this, BannerActivity.class);
        Bundle mBundle = new Bundle();
        // 传递跳转界面
        mBundle.putInt("SKIP_BANNER", skipBanner);
        intent.putExtras(mBundle);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void addlicenseInfosResultSuccess(AdvertisementStartPageResponse carImprotResp) {
        // Null responses are skipped, and the failure callback does nothing, so an earlier value
        // cached under banner_cach stays.
        if(carImprotResp!=null){
            CacheUtils.getInstance().saveGson(this, "banner_cach", carImprotResp);
        }
    }

    @Override
    public void addlicenseInfosResultFail(String msg) {

    }

    /**
     * Empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void reSignInCheckResult(boolean isSuccess, String message) {

    }
}
