package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：修改手机号
-----------------------------------------------------------------*/

public class SetPhoneResult extends BaseBean {

}
