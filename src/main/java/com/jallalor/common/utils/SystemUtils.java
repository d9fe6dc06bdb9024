/*
 * Static helpers that take a caller Context. The version getters share getPackageInfo, which turns
 * a lookup failure into fallbacks of an empty name and code 0. The intent helpers all go through
 * the private startActivity, which adds NEW_TASK for non-Activity contexts and swallows the case
 * where no app can handle the intent.
 */
package com.jallalor.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.TypedValue;

import java.io.File;

/**
 * 与系统相关的常用方法：版本信息、屏幕尺寸、单位换算、网络状态、拨号、打开网页与安装 APK。
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float convertDpToPixel(float dp, Context context) {
        // Returns the unrounded float; dp is multiplied by the display density, so 10dp at density
        // 1.5 gives 15.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int convertSpToPixel(Context context, float sp) {
        // Adding 0.5 before truncating rounds positive results: at a scaled density of 2.0, 14.3sp
        // gives 28.6, then 29.1, then 29.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 是否有可用的网络连接。
     */
    public static boolean isHasNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and the absence of an active network both read as
        // offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 打开拨号界面并填好号码。
     */
    public static void call(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone permission
        // is needed; the number is neither encoded nor checked.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        startActivity(context, intent);
    }

    /**
     * 用浏览器打开网址；没有协议头时补 http://。
     */
    public static void openWeb(Context context, String url) {
        // Null becomes an empty string, which then gets the http prefix too; only lower-case
        // scheme prefixes are recognised.
        String address = url == null ? "" : url.trim();
        if (!address.startsWith("http://") && !address.startsWith("https://")) {
            address = "http://" + address;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
        startActivity(context, intent);
    }

    /**
     * 下载文件的缓存目录（外部缓存目录优先），不存在时创建。
     */
    public static String getCacheDownLoadDir(Context context) {
        File base = context.getExternalCacheDir();
        // External cache is null when shared storage is unavailable, so the internal cache is used
        // then.
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 调起系统安装界面安装 APK。7.0 及以上经 FileProvider（授权名为 包名.fileProvider）给出文件。
     */
    public static void installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        // From Android N, a file URI passed to another app raises FileUriExposedException, so a
        // content URI from FileProvider is used and read permission is granted; the authority must
        // match the provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(context, intent);
    }

    private static void startActivity(Context context, Intent intent) {
        // Starting an activity from a non-Activity context without NEW_TASK throws, so the flag is
        // added in that case.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
