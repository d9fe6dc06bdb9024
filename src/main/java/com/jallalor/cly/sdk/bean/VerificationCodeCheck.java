package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：验证码校验
-----------------------------------------------------------------*/

public class VerificationCodeCheck extends BaseBean{
}
