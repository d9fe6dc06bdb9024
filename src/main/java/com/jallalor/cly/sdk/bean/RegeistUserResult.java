package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：注册用户结果
-----------------------------------------------------------------*/

public class RegeistUserResult extends BaseBean {

}
