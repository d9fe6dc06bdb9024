package com.jallalor.cly.sdk.bean.main;

import com.jallalor.cly.sdk.bean.BaseBean;

public class AdvertisementResponse extends BaseBean {
}
