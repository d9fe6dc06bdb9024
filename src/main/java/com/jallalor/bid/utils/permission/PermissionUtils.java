/*
 * Requests the fine and coarse location permissions through JBTPermissionUtils and forwards the
 * outcome to an optional IGetPermissionResult callback. On refusal it also clears the stored
 * own-address coordinates in SharedFileUtils before notifying, so later readers see an empty value
 * instead of a stale position.
 */
package com.jallalor.bid.utils.permission;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;

import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

public class PermissionUtils {

    /**
     * 获取定位权限
     */
    public static void getRequestGpsLocationPermission(final Context ctx,
                                                       final SharedFileUtils sharedFileUtils,
                                                       final IGetPermissionResult iGetIMRantErrorListener) {
        // Both location levels are asked for together, and the request is handed to the listener
        // below as a single outcome.
        String[] requestPermission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        JBTPermissionUtils.checkPermission(ctx, requestPermission, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull String[] grantPermissions) {
                if (iGetIMRantErrorListener != null) {
                    iGetIMRantErrorListener.getPermissionSuccess();
                }
            }

            @Override
            public void onFailed(int requestCode, @NonNull String[] deniedPermissions) {
                // The coordinates are cleared before the null check, so a non-null sharedFileUtils
                // is required even when no callback is passed.
                sharedFileUtils.setMineAddressLatLon("");
                if (iGetIMRantErrorListener != null) {
                    iGetIMRantErrorListener.getPermissionError();
                }
            }
        });
    }

}
