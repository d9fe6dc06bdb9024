package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：全部检测
-----------------------------------------------------------------*/

public class RequestCheckAll extends BaseBean {

}
