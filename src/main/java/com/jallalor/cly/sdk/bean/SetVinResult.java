package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：修改VIN
-----------------------------------------------------------------*/

public class SetVinResult extends BaseBean {

}
