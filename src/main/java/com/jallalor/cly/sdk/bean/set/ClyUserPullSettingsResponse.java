package com.jallalor.cly.sdk.bean.set;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 拉取云置信息
 *
 */

public class ClyUserPullSettingsResponse extends BaseBean {
}
