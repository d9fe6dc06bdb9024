package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：消息推送设置
-----------------------------------------------------------------*/

public class SetMessageSettingResult extends BaseBean {

}
