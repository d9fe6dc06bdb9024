/*
 * Progress callbacks for loading a vehicle's VCI config. On success the view receives the parsed
 * config, the function unit, the quit function and the active path in one call.
 */
package com.jallalor.mds.sdk.active.views;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.VCICfg;

/**
 * 载入车系VCI配置（VCICfg.xml、协议库）的结果
 */
public interface ILoadVciConfigView extends IBaseView {

    void startLoadVciConfig();

    void showLoadingVciConfig();

    void loadVciConfigSuccess(VCICfg config, FunctionUnit unit, String quitFunction, String activePath);

    void loadVciConfigFailed();

    void checkConnectAndLogin();
}
