/*
 * Callback for business license recognition: a filled bean on success, or a message on failure.
 */
package com.baidu.callback;

import com.baidu.bean.BusinessLicenseBean;

/**
 * 营业执照识别结果回调
 */
public interface BusinessLicenseCallBack {

    void onSuccess(BusinessLicenseBean successData);

    void onError(String message);
}
