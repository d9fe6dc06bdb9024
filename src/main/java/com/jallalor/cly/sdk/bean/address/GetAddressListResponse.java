/*
 * A response wrapper for an address list. data is null until setData is called, so check it before
 * use.
 */
package com.jallalor.cly.sdk.bean.address;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

public class GetAddressListResponse extends BaseBean {
    private List<AddressBean> data;

    public List<AddressBean> getData() {
        return data;
    }

    public void setData(List<AddressBean> data) {
        this.data = data;
    }
}
