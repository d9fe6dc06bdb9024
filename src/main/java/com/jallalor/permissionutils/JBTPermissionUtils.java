package com.jallalor.permissionutils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限检查：
 * 全部已授予时直接回调 onSucceed；否则经 PermissionActivity（ActivityCompat.requestPermissions）向用户申请，
 * 用户全部同意回调 onSucceed，有拒绝时回调 onFailed（给出被拒绝的权限）。
 * 调用方不必转发 onRequestPermissionsResult。
 */
public final class JBTPermissionUtils {

    /** 回调给监听的申请码 */
    public static final int REQUEST_CODE = 0x4A42;

    private JBTPermissionUtils() {
    }

    public static void checkPermission(Context context, String[] permissions, PermissionListener listener) {
        if (permissions == null) {
            permissions = new String[0];
        }
        List<String> denied = getDeniedPermissions(context, permissions);
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.onSucceed(REQUEST_CODE, permissions);
            }
            return;
        }
        PermissionActivity.request(context, permissions, denied.toArray(new String[denied.size()]), listener);
    }

    /**
     * 所给权限是否都已授予。
     */
    public static boolean hasPermission(Context context, String... permissions) {
        return getDeniedPermissions(context, permissions).isEmpty();
    }

    /**
     * 尚未授予的权限。
     */
    private static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
