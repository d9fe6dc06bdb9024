/*
 * Result of clearing all fault codes: success carries a UIShowData, and failure carries nothing.
 */
package com.jallalor.mds.sdk.presenter;

import com.jallalor.mds.sdk.active.UIShowData;

/**
 * 清除全部故障码的结果
 */
public interface IClearAllDtcPresenterCallback {

    void clearAllDtcSuccess(UIShowData uiShowData);

    void clearAllDtcFailure();
}
