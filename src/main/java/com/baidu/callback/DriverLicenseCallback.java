/*
 * Callback for vehicle license recognition. Unlike the other callbacks, its error path also passes
 * a bean.
 */
package com.baidu.callback;

import com.baidu.bean.DrivingLicenseBean;

/**
 * 行驶证识别结果回调；识别失败时也带回已知的图片路径
 */
public interface DriverLicenseCallback {

    void onSuccess(DrivingLicenseBean bean);

    void onError(String msg, DrivingLicenseBean bean);
}
