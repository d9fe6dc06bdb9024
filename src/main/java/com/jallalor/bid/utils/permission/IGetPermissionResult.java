/*
 * Callback contract reporting whether a requested permission was granted or refused.
 */
package com.jallalor.bid.utils.permission;

public interface IGetPermissionResult {

    /**
     * 成功
     */
    void getPermissionSuccess();

    /**
     * 拒绝
     */
    void getPermissionError();

}
