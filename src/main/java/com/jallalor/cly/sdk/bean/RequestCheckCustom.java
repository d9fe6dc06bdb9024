package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：自定义检测
-----------------------------------------------------------------*/

public class RequestCheckCustom extends BaseBean {

}
