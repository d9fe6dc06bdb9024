package com.jallalor.bid.activity.mine.bound.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.core.base.view.BaseView;

/**
 * Contract between SnBoundPresenter and SnBoundActivity. Error callbacks receive the server state
 * code, not a display message.
 */
public interface SnBoundView extends BaseView{

    /**
     * 绑定Sn设备请求、一次绑定
     * @param sn
     * @param pin
     * @param vin
     */
    void snBoundRequest(String sn,String pin,String vin,String state);

    /**
     * 绑定Sn设备成功返回
     * @param baseBean
     */
    void snBoundResultSuccess(BaseBean baseBean);

    /**
     * 绑定Sn设备失败返回
     * @param msg
     */
    void snBoundResultErrors(String msg);

    /**
     * 重新绑定Sn设备请求
     * @param sn
     * @param pin
     * @param vin
     */
    void snBoundResetRequest(String sn,String pin,String vin,String state);

    /**
     * 重新绑定Sn设备成功返回
     * @param baseBean
     */
    void snBoundResetResultSuccess(BaseBean baseBean);

    /**
     * 重新绑定Sn设备失败返回
     * @param msg
     */
    void snBoundResetResultErrors(String msg);

    /**
     * 解绑设备请求
     * @param sn
     * @param vin
     */
    void unBoundSnRequest(String sn,String vin);

    /**
     * 解绑设备返回
     * @param baseBean
     */
    void unBoundSnResultSuccess(BaseBean baseBean);

    /**
     * 解绑设备返回信息
     * @param msg
     */
    void unBoundSnResultErrors(String msg);

}
