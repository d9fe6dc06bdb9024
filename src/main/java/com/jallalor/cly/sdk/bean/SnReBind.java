package com.jallalor.cly.sdk.bean;

/*-------------------------------------------------------------
 * Summary:机器重新绑定
 *-----------------------------------------------------------
 */

public class SnReBind extends BaseBean {

}
