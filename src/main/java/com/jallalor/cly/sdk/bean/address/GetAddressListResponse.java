package com.jallalor.cly.sdk.bean.address;

import com.jallalor.cly.sdk.bean.BaseBean;

public class GetAddressListResponse extends BaseBean {
}
