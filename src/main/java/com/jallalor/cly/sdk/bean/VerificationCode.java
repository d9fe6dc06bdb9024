package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：手机验证码获取
-----------------------------------------------------------------*/

public class VerificationCode extends BaseBean{
}
