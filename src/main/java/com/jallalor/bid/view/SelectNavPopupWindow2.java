/*
 * Navigation chooser that launches the chosen map app itself, using a stored destination. The
 * constructor routes all three buttons to onClick. Any click first dismisses the popup; a map
 * choice then checks that coordinates exist, builds that app's intent and passes it to
 * startIfInstalled, which either launches it or shows a toast. updateLatLon can change the
 * destination between showings. showAtLocation dims the activity to 0.7 alpha until dismissal
 * restores it.
 */
package com.jallalor.bid.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.jallalor.bid.activity.R;

import java.net.URISyntaxException;

/**
 * 导航方式选择（百度地图 / 高德地图），自带跳转：终点坐标由构造或 updateLatLon 给出
 */
public class SelectNavPopupWindow2 extends PopupWindow implements View.OnClickListener {
    /**
     * Each package name is used both for the install check and to target its intent.
     */
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_PACKAGE = "com.autonavi.minimap";

    private Activity mActivity;
    /**
     * Destination strings, inserted into the launch URIs unchanged; a null or empty value stops
     * navigation with a toast.
     */
    private String lat;
    private String lon;

    /**
     * @param lat 目的地坐标第一段（纬度）
     * @param lon 目的地坐标第二段（经度）
     */
    public SelectNavPopupWindow2(Activity activity, String lat, String lon) {
        super(activity);
        this.mActivity = activity;
        this.lat = lat;
        this.lon = lon;
        View menuView = LayoutInflater.from(activity).inflate(R.layout.popup_select_nav, null);
        menuView.findViewById(R.id.bnBaiduMap).setOnClickListener(this);
        menuView.findViewById(R.id.bnGaodeMap).setOnClickListener(this);
        menuView.findViewById(R.id.bnNavCancel).setOnClickListener(this);
        setContentView(menuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * 复用同一个弹窗时更新终点坐标
     */
    public void updateLatLon(String lat, String lon) {
        // The new values take effect on the next click; nothing is validated until then.
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(0.7f);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setWindowAlpha(float alpha) {
        if (mActivity == null || mActivity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means every button, cancel included, closes the popup, so cancel needs
        // no branch of its own.
        dismiss();
        int id = v.getId();
        if (id == R.id.bnBaiduMap) {
            if (!hasLatLon()) {
                ToastView.setToast(mActivity, mActivity.getString(R.string.supporta_no_coordinate));
                return;
            }
            Intent intent = null;
            // If parsing fails the intent stays null, and startIfInstalled then shows the
            // no-client toast instead of launching anything.
            try {
                // The coordinates go into the location parameter in the order lat,lon.
                intent = Intent.parseUri("intent://map/navi?location=" + lat + "," + lon
                        + "&type=TIME&src=thirdapp.navi.hndist.sydt#Intent;scheme=bdapp;package="
                        + BAIDU_PACKAGE + ";end", 0);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            startIfInstalled(intent, BAIDU_PACKAGE);
        } else if (id == R.id.bnGaodeMap) {
            if (!hasLatLon()) {
                ToastView.setToast(mActivity, mActivity.getString(R.string.supporta_no_coordinate));
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                    + mActivity.getPackageName() + "&lat=" + lat + "&lon=" + lon + "&dev=0&style=2"));
            // Pinning the package keeps the VIEW intent from resolving to any other app.
            intent.setPackage(GAODE_PACKAGE);
            startIfInstalled(intent, GAODE_PACKAGE);
        }
    }

    private boolean hasLatLon() {
        // Both parts must be non-empty. For example, an empty lat with any lon fails, and onClick
        // then shows the no-coordinate toast.
        return !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon);
    }

    private void startIfInstalled(Intent intent, String packageName) {
        boolean installed;
        try {
            // The lookup throws NameNotFoundException when the app is absent, and that is turned
            // into the installed flag.
            mActivity.getPackageManager().getPackageInfo(packageName, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        // One toast covers both failure cases: the app is missing, or the intent was never built.
        if (installed && intent != null) {
            mActivity.startActivity(intent);
        } else {
            ToastView.setToast(mActivity, mActivity.getString(R.string.supporta_no_client));
        }
    }
}
