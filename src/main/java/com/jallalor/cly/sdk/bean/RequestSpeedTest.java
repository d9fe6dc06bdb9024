package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：启动加速性能测试
-----------------------------------------------------------------*/

public class RequestSpeedTest extends BaseBean {

}
