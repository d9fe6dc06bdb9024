package com.jallalor.bid.activity.common.address.view;

import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

/**
 * Callbacks from AddressHomePresenter into the address list screen.
 */
public interface AddressHomeView extends BaseView {

    /**
     * 获取地址列表
     */
    void getAddressList();

    /**
     * 获取地址列表之空结果返回
     */
    void getAddressListWithEmptyResult();

    /**
     * 获取地址列表结果返回
     *
     * @param success      结果
     * @param msg          提示信息
     * @param addressBeans 数据对象
     */
    void getAddressListResult(boolean success, String msg, List<AddressBean> addressBeans);

}
