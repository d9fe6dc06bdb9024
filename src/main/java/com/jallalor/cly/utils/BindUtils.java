/*
 * Checks that a device serial is bound before a feature runs, and notifies a success listener once
 * it is. When no serial is found, a dialog steers the user toward binding or buying a device. The
 * listener-taking overloads store the listener in a static field and fire it at once if the check
 * passes. Otherwise the dialog starts an activity for result, and the host must forward its
 * onActivityResult to handleResult so that the same stored listener fires on a successful return.
 * The vehicle-based path checks three things in order: the vehicle exists, it is the default, and
 * it has a serial.
 */
package com.jallalor.cly.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jallalor.bid.activity.common.FragmentCommonActivity;
import com.jallalor.bid.activity.mine.bound.view.SnBoundActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.fragment.ShopsFragment;
import com.jallalor.cly.module.bindacitivity.BindActivity;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.ui.R;

/**
 * 设备绑定工具类
 */
public class BindUtils {
    /**
     * 设备绑定请求码
     */
    public static final int REQ_ASSERT = 1234;
    /**
     * Shared by both listener-taking overloads and handleResult. Each overload call replaces the
     * previous listener, and the shown code never clears it, so a later handleResult notifies
     * whichever caller registered last.
     */
    private static OnAssertSuccessListener onAssertSuccessListener;

    /**
     * 开始请求并设置回调监听
     */
    public static boolean assertSn(IStartAble iStartAble, OnAssertSuccessListener listener) {
        onAssertSuccessListener = listener;
        // Uses the serial currently held by ClySDK. A non-empty serial returns true and fires the
        // listener right away. An empty one returns false, and the listener can then only fire
        // later through handleResult.
        boolean ret = assertSn(iStartAble, ClySDK.getInstance().getSn(), REQ_ASSERT, null);
        if (ret&&onAssertSuccessListener != null) onAssertSuccessListener.onAssertSuccess();
        return ret;
    }

    /**
     * 处理返回结果
     */
    public static void handleResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return for REQ_ASSERT counts. A cancelled bind or any other request
        // code leaves the listener untouched.
        if (requestCode == REQ_ASSERT && resultCode == Activity.RESULT_OK) {
            if (onAssertSuccessListener != null) onAssertSuccessListener.onAssertSuccess();
        }
    }

    public interface OnAssertSuccessListener {
        void onAssertSuccess();
    }

    /**
     * The host implementing this supplies the context and activity for dialogs and receives every
     * started activity's result under its own requestCode, which is why it must pass results on to
     * handleResult.
     */
    public interface IStartAble {
        Context getContext();

        Activity getActivityF();

        void startActivityForResult(Intent intent, int requestCode);
    }

    /**
     * Returns true only when sn is non-empty. Otherwise the dialog is shown and false is returned
     * at once, whatever button is pressed later. An exception is logged and also yields false.
     */
    public static boolean assertSn(IStartAble able, String sn, int requestCode, final DialogInterface.OnClickListener onClickListener) {
        boolean ret = false;
        try {
            if (TextUtils.isEmpty(sn)) {
                //没绑定
                DialogUtils.showBindDialog(able.getContext(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Neutral opens the purchase screen through an implicit action with both
                        // extras set to 0. Positive opens BindActivity explicitly. Negative only
                        // dismisses. Both launches pass requestCode so the outcome returns to the
                        // host.
                        switch (which) {
                            case DialogInterface.BUTTON_NEUTRAL:
                                dialog.dismiss();
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.maintain");
                                intent.putExtra("shopsbuyDevice", 0);
                                intent.putExtra("devicebuy", 0);
                                able.startActivityForResult(intent,  requestCode);
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                dialog.dismiss();
                                Intent bindIntent = new Intent();
                                bindIntent.setAction("com.jallalor.action.snbind");
                                bindIntent.setClass(able.getContext(), BindActivity.class);
                                able.startActivityForResult(bindIntent, requestCode);
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                //取消
                                dialog.dismiss();
                                break;
                        }
                        // The caller's own listener runs after the built-in handling for every
                        // button, including cancel.
                        if (onClickListener != null) {
                            onClickListener.onClick(dialog, which);
                        }
                    }
                });
            } else {
                ret = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ret;
    }

    public static boolean assertNewSn(final IStartAble able, VehicleListBean vehicleListBean,
                                      boolean isJumpNewDevice,
                                      OnAssertSuccessListener listener) {
        onAssertSuccessListener = listener;
        // Same flow as assertSn, but driven by the vehicle bean and always with REQ_ASSERT and no
        // extra click listener.
        boolean ret = assertNewSn(able, vehicleListBean, REQ_ASSERT, isJumpNewDevice, null);
        if (ret&&onAssertSuccessListener != null)
            onAssertSuccessListener.onAssertSuccess();
        return ret;

    }

    /**
     * 检查默认车辆及其设备绑定状态，未满足时弹出对应提示
     *
     * @return 默认车辆已绑定设备时返回true
     */
    public static boolean assertNewSn(final IStartAble able, VehicleListBean vehicleListBean,
                                      int requestCode,
                                      boolean isJumpNewDevice,
                                      final DialogInterface.OnClickListener onClickListener) {
        try {

            // Each failed check shows its own dialog and returns false, so only the first unmet
            // condition is reported to the user.
            if (vehicleListBean == null) {
                CommDialogHelper.builder()
                        .withNoticeWords("请添加车辆信息并设置成默认车辆")
                        .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                            @Override
                            public void onRightClick() {
                                //主动添加车辆并设置成默认车辆
                                VehicleHomeListActivity.launch(able.getActivityF(), 3);

                            }
                        })
                        .build()
                        .showDialog(able.getActivityF());


                return false;
            }


            // Any value other than exactly 1 is treated as not default.
            if (vehicleListBean.getIsDefault() != 1) {
                //默认车辆未设置
                CommDialogHelper.builder()
                        .withNoticeWords("请先设置默认车型")
                        .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                            @Override
                            public void onRightClick() {
                                VehicleHomeListActivity.launch(able.getActivityF(), 1);
                            }
                        }).build().showDialog(able.getActivityF());

                return false;
            }

            // A null or empty serial on the default vehicle offers two choices: left binds, right
            // buys.
            if (TextUtils.isEmpty(vehicleListBean.getSn())) {
                CommDialogHelper.builder()
                        .withNoticeWords("默认车辆未绑定车里眼设备，您可选定绑定或购买")
                        .withLeftWords("绑定")
                        .withRightWords("购买")
                        .withShowCloseImage(true)
                        .withRightWordsColor(R.color.color_text_little_orage)
                        .withRightWordsColor(R.color.color_text_little_orage)
                        .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                            @Override
                            public void onRightClick() {
                                //购买设备
                                if (isJumpNewDevice) {

                                    // With isJumpNewDevice set, the shop fragment receives its
                                    // bundle through onGetBundle before it is hosted in
                                    // FragmentCommonActivity, and the current page stays open.
                                    ShopsFragment shopsFragment = new ShopsFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("devicebuy", 0);
                                    shopsFragment.onGetBundle(bundle);
                                    FragmentCommonActivity.launch(able.getActivityF(), shopsFragment, false);

                                } else {
                                    //打开购买页并关闭当前页
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.maintain");
                                    intent.putExtra("shopsbuyDevice", 0);
                                    intent.putExtra("devicebuy", 0);
                                    // This branch starts the activity on the host activity
                                    // directly, not through IStartAble, and always uses REQ_ASSERT
                                    // rather than the requestCode argument; the current page is
                                    // then finished.
                                    able.getActivityF().startActivityForResult(intent, REQ_ASSERT);
                                    able.getActivityF().finish();

                                }
                            }
                        })
                        .withLeftCallBack(new CommDialogHelper.OnLeftClickListener() {
                            // A single vehicle marked default goes straight to SnBoundActivity
                            // with its frame number. A single non-default vehicle, or several
                            // vehicles, open the vehicle list instead.
                            @Override
                            public void onLeftClick() {
                                //绑定设备：只有一辆车时直接进入绑定页面，多辆车时先展示车辆列表
                                if (vehicleListBean.getVehicleCount() == 1) {
                                    //车辆只有一辆时
                                    if (vehicleListBean.getIsDefault() == 1) {
                                        //该车辆是默认车辆
                                        SnBoundActivity.launch(able.getActivityF(), 3, vehicleListBean.getFrameNumber(), "1");
                                    } else {
                                        //未设置默认车辆
                                        VehicleHomeListActivity.launch(able.getActivityF(), 3);
                                    }
                                } else {
                                    //有多辆车，去车辆列表绑定
                                    VehicleHomeListActivity.launch(able.getActivityF(), 3);
                                }
                            }
                        })
                        .build()
                        .showDialog(able.getActivityF());

                return false;

            }


        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        // Reached when the vehicle exists, is the default and has a non-empty serial.
        return true;
    }
}
