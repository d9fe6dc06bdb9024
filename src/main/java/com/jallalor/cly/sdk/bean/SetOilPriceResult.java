package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------------
 * Summary：设置最新油价结果
-----------------------------------------------------------------*/

public class SetOilPriceResult extends BaseBean {
}
