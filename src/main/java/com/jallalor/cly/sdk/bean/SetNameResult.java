package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：修改姓名
-----------------------------------------------------------------*/

public class SetNameResult  extends BaseBean {

}
