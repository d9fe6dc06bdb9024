package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：修改引擎号
-----------------------------------------------------------------*/

public class SetEngResult extends BaseBean {

}
