package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

public class WashOrderCreateResponse extends BaseBean {
}
