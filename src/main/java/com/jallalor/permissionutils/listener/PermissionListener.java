package com.jallalor.permissionutils.listener;

import android.support.annotation.NonNull;

/**
 * 权限申请结果。
 */
public interface PermissionListener {

    /**
     * 所申请的权限全部已授予。
     *
     * @param requestCode      申请码
     * @param grantPermissions 申请的全部权限
     */
    void onSucceed(int requestCode, @NonNull String[] grantPermissions);

    /**
     * 有权限被拒绝。
     *
     * @param requestCode       申请码
     * @param deniedPermissions 被拒绝的权限
     */
    void onFailed(int requestCode, @NonNull String[] deniedPermissions);
}
