package com.jallalor.mds.sdk.user.view;

import android.app.Activity;

import com.jallalor.mds.sdk.common.utils.SharedFileUtils;

/**
 * 查询VCI车型授权的界面
 */
public interface IGetVciVehicleAuthorView {

    Activity getActivity();

    SharedFileUtils getSharedFileUtils();

    void getVciVehicleAuthorResulte(boolean isSuccess);
}
