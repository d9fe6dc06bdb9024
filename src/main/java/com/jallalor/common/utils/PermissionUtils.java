/*
 * Checks which runtime permissions the app lacks, asks the system for them, and reports the
 * outcome through an OnPermissionCheckListener. The one-argument checkPermission overloads first
 * call getUsePermissions. That method keeps the manifest's requested permissions that also appear
 * in the static requestPermissions set. Each checkPermission collects the ungranted entries and,
 * on API 23 and above, requests them with SDK_PERMISSION_REQUEST, keeping the listener in a static
 * field. The host Activity or Fragment must forward its own onRequestPermissionsResult to the
 * static method here, which reports to that stored listener. When nothing is missing, or below API
 * 23, the listener is told at once that everything passed, with a null list.
 */
package com.jallalor.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Feature:权限检测工具类
 * Description:本工具类在Fragment与Activity中需使用不同的方法来请求权限
 * <ul>
 * <strong>Activity请求权限：和Fragment的请求方法是一样的，但一定得有ActivityCompat.OnRequestPermissionsResultCallback的实现</strong>
 * </ul>
 */

public class PermissionUtils {

    /**
     * The list argument is null when no system request was needed. After a system request it is a
     * list, possibly empty.
     */
    public interface OnPermissionCheckListener {
        /**
         * @param isAllPass true 所有权限已全部授予
         * @param unGrantedPermissions 未授予的权限集合
         */
        void onPermissionCheckResult(boolean isAllPass, List<String> unGrantedPermissions);
    }


    /**
     * Passed to every permission request made here. onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    public static final int SDK_PERMISSION_REQUEST = 10000;
    /**
     * Set only when a request actually goes to the system. A second check made before the first
     * result arrives replaces it, so only the latest listener is told.
     */
    private static OnPermissionCheckListener onPermissionCheckListener;

    /**
     * The one-argument checkPermission overloads never check or request any permission outside
     * this set, even if the manifest declares it.
     */
    private static ArrayList<String> requestPermissions = new ArrayList<String>();

    static {
        //麦克风权限
        requestPermissions.add(Manifest.permission.RECORD_AUDIO);
        //通讯录权限
        requestPermissions.add(Manifest.permission.GET_ACCOUNTS);
        //电话状态权限
        requestPermissions.add(Manifest.permission.READ_PHONE_STATE);
        //打电话权限
        requestPermissions.add(Manifest.permission.CALL_PHONE);
        //摄像头权限
        requestPermissions.add(Manifest.permission.CAMERA);
        //定位权限
        requestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);

        requestPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        //存储权限
        requestPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        requestPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);



    }

    /**
     * Builds the list of denied entries. For example, permissions {CAMERA, RECORD_AUDIO} with
     * results {GRANTED, DENIED} reports false and [RECORD_AUDIO].
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        System.out.println("####onRequestPermissionsResult:"+requestCode);
        // Results with other request codes are skipped, so the host can handle its own requests in
        // the same callback.
        if(requestCode==SDK_PERMISSION_REQUEST&&permissions!=null){
            ArrayList<String> unGrantedPermission=new ArrayList<>();
            // grantResults is read at the same index as permissions, pairing them one to one.
            for(int i=0;i<permissions.length;i++){
                System.out.println("####onRequestPermissionsResult:"+permissions[i]+"->"+grantResults[i]);
                if(grantResults[i]!=PackageManager.PERMISSION_GRANTED){
                    unGrantedPermission.add(permissions[i]);
                }
            }
            if(onPermissionCheckListener!=null){
                // All-pass is reported when nothing was denied; empty arrays mean the request was
                // interrupted and are not reported as passed.
                onPermissionCheckListener.onPermissionCheckResult(unGrantedPermission.size()==0&&grantResults.length>0,unGrantedPermission);
            }
        }
    }

    /**
     * 检测fragment权限
     *
     * @param fragment 检测权限所在的Fragment
     * @param permissions 权限group
     * @param listener
     */
    public static void checkPermission(Fragment fragment, List<String> permissions, OnPermissionCheckListener listener){
        // Runtime permission checks exist only from API 23. Older versions are reported as all
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> unGrantedPermissions = new ArrayList<String>();
            for (String permission:permissions
                 ) {
                // The context is taken from the fragment, so the fragment must be attached when
                // this runs.
                if( fragment.getContext().checkSelfPermission(permission)!= PackageManager.PERMISSION_GRANTED) {
                    unGrantedPermissions.add(permission);
                }
            }
            if (unGrantedPermissions.size() > 0) {//有权限没有通过，需要申请
                // Stored before requesting so the forwarded result can reach this caller.
                onPermissionCheckListener=listener;
                System.out.println("####requestPermissions fragment");
                // The system delivers this result to the fragment's own
                // onRequestPermissionsResult, which has to pass it on to this class.
                fragment.requestPermissions(unGrantedPermissions.toArray(new String[unGrantedPermissions.size()]), SDK_PERMISSION_REQUEST);
            } else {
                //说明权限都已经通过，可以做你想做的事情去
                if (listener != null) {
                    listener.onPermissionCheckResult(true, null);
                }
            }
        }else{
            //说明权限都已经通过，可以做你想做的事情去
            if (listener != null) {
                listener.onPermissionCheckResult(true, null);
            }
        }
    }

    /**
     * 检测fragment权限
     *  @param fragment 检测权限所在的Fragment
     *  @param listener
     */
    public static void checkPermission(Fragment fragment, OnPermissionCheckListener listener){
       // Checks only the manifest permissions that belong to the static set.
       checkPermission(fragment,getUsePermissions(fragment.getContext()),listener);
    }


    /**
     * 检测activity权限
     *
     * @param permissions
     * @param listener
     */
    public static void checkPermission(Activity activity,List<String> permissions , OnPermissionCheckListener listener){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Enforced only on API 23 and above, before any permission is checked.
            if (!(activity instanceof ActivityCompat.OnRequestPermissionsResultCallback)) {
                throw new RuntimeException("activity must be implements  ActivityCompat.OnRequestPermissionsResultCallback");
            }
            List<String> unGrantedPermissions = new ArrayList<>();
            for (String permission : permissions
                    ) {
                // -1 equals PERMISSION_DENIED, so a permission whose check throws is treated as
                // not granted and is requested.
                int result=-1;
                try{
                    result = ActivityCompat.checkSelfPermission(activity, permission);
                }catch (RuntimeException e){
                    e.printStackTrace();
                }
                System.out.println("####checkSelfPermission " + permission+" "+result);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    System.out.println("####unGrantedPermissions " + permission);
                    // The rationale flag is only logged and does not change which permissions are
                    // requested.
                    boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                    if (!shouldShowRequestPermissionRationale) {
                        System.out.println("####shouldShowRequestPermissionRationale " + permission);
                    }
                    unGrantedPermissions.add(permission);
                }
            }
            if (unGrantedPermissions.size() > 0) {//有权限没有通过，需要申请
                onPermissionCheckListener=listener;
                System.out.println("####requestPermissions activity"+unGrantedPermissions.size());
                // The result returns to the activity's onRequestPermissionsResult, which must call
                // the static method here.
                ActivityCompat.requestPermissions(activity, unGrantedPermissions.toArray(new String[unGrantedPermissions.size()]), SDK_PERMISSION_REQUEST);
            } else {
                //说明权限都已经通过，可以做你想做的事情去
                if (listener != null) {
                    listener.onPermissionCheckResult(true, null);
                }
            }
        }else{
            //说明权限都已经通过，可以做你想做的事情去
            if (listener != null) {
                listener.onPermissionCheckResult(true, null);
            }
        }
    }

    /**
     * 检测activity权限
     *
     * @param activity 检测权限的activity
     * @param listener
     */
    public static void checkPermission(Activity activity, OnPermissionCheckListener listener){
        checkPermission(activity,getUsePermissions(activity),listener);
    }




    /**
     * Keeps manifest order. If the package lookup fails, it returns an empty list, and the caller
     * then reports all passed.
     */
    public static List<String> getUsePermissions(Context context){

        PackageManager pm=context.getPackageManager();
        List<String> usePermissions=new ArrayList<>();
        try {
            PackageInfo packageInfo=pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            String[] permissions = packageInfo.requestedPermissions;//获取到所有的权限信息的数组
            for (int i=0;i<permissions.length; i++) {
                String usesPermissionName = permissions[i];
                if (requestPermissions.contains(usesPermissionName)) {//使用到的权限
                    System.out.println("####usesPermissionName="+usesPermissionName);
                    usePermissions.add(usesPermissionName);
                }
            }
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return usePermissions;
    }



}
