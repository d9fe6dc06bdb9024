/*
 * Callback for ID card recognition: a filled bean on success, or an error text on failure.
 */
package com.baidu.callback;

import com.baidu.bean.IDCardBean;

/**
 * 身份证识别结果回调
 */
public interface IDcardBack {

    void onSuccess(IDCardBean idCard);

    void onError(String error);
}
