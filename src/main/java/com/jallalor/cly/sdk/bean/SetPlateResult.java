package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：修改车牌
-----------------------------------------------------------------*/

public class SetPlateResult extends BaseBean {

}
