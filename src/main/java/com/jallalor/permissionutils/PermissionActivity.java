package com.jallalor.permissionutils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.SparseArray;

import com.jallalor.common.utils.PermissionUtils;
import com.jallalor.permissionutils.listener.PermissionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 透明的申请页：打开后经 common 的 PermissionUtils（ActivityCompat.requestPermissions）申请权限，
 * 把系统结果转给它，得到结果后回调监听并关闭。
 * 需要在 AndroidManifest.xml 中声明（透明主题）。
 */
public class PermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String EXTRA_KEY = "permission_request_key";
    private static final String EXTRA_ALL = "permission_all";
    private static final String EXTRA_REQUEST = "permission_request";

    /** 尚未得到结果的申请，按 key 保存 */
    private static final SparseArray<PermissionListener> LISTENERS = new SparseArray<>();
    private static int sNextKey = 1;

    private int mKey;
    private String[] mAllPermissions;
    /** 重建后的实例：系统结果直接在本页处理 */
    private boolean mRestored;
    /** 把检查结果换成未授予的列表交付；中断的申请按全部未授予 */
    private PermissionUtils.OnPermissionCheckListener mCheckListener;

    static void request(Context context, String[] allPermissions, String[] deniedPermissions, PermissionListener listener) {
        int key;
        synchronized (LISTENERS) {
            key = sNextKey++;
            LISTENERS.put(key, listener);
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_ALL, allPermissions);
        intent.putExtra(EXTRA_REQUEST, deniedPermissions);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 申请页未声明时无法向用户申请，按未授予处理
            e.printStackTrace();
            PermissionListener l = take(key);
            if (l != null) {
                l.onFailed(JBTPermissionUtils.REQUEST_CODE, deniedPermissions);
            }
        }
    }

    private static PermissionListener take(int key) {
        synchronized (LISTENERS) {
            PermissionListener listener = LISTENERS.get(key);
            LISTENERS.remove(key);
            return listener;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mKey = intent.getIntExtra(EXTRA_KEY, 0);
        mAllPermissions = intent.getStringArrayExtra(EXTRA_ALL);
        String[] request = intent.getStringArrayExtra(EXTRA_REQUEST);
        if (mAllPermissions == null) {
            mAllPermissions = new String[0];
        }
        if (request == null || request.length == 0) {
            deliver(new ArrayList<String>());
            return;
        }
        mRestored = savedInstanceState != null;
        mCheckListener = new PermissionUtils.OnPermissionCheckListener() {
            @Override
            public void onPermissionCheckResult(boolean isAllPass, List<String> unGrantedPermissions) {
                deliver(isAllPass || unGrantedPermissions == null ? new ArrayList<String>()
                        : unGrantedPermissions.isEmpty() ? Arrays.asList(request) : unGrantedPermissions);
            }
        };
        if (savedInstanceState == null) {
            PermissionUtils.checkPermission(this, Arrays.asList(request), mCheckListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mRestored) {
            List<String> unGranted = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    unGranted.add(permissions[i]);
                }
            }
            mCheckListener.onPermissionCheckResult(unGranted.isEmpty() && grantResults.length > 0, unGranted);
        }
    }

    private void deliver(List<String> denied) {
        if (isFinishing()) {
            return;
        }
        PermissionListener listener = take(mKey);
        if (listener != null) {
            if (denied.isEmpty()) {
                listener.onSucceed(JBTPermissionUtils.REQUEST_CODE, mAllPermissions);
            } else {
                listener.onFailed(JBTPermissionUtils.REQUEST_CODE, denied.toArray(new String[denied.size()]));
            }
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
