/*
 * Callback the pay-verification presenter invokes after each server check, pass or fail.
 */
package com.jallalor.mds.sdk.pay;

import com.jallalor.mds.sdk.base.IBaseView;

public interface VerifyPayResultView extends IBaseView{
    /**
     * 验证支付结果
     */
    void VerifyPayResult();
}
