package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：修改性别
-----------------------------------------------------------------*/

public class SetGenderResult extends BaseBean {

}
