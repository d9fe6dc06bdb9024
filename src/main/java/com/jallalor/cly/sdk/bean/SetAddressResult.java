package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：修改地址
-----------------------------------------------------------------*/

public class SetAddressResult extends BaseBean {

}
