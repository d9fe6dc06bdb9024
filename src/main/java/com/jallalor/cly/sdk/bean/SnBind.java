package com.jallalor.cly.sdk.bean;

/*-------------------------------------------------------------
 * Summary:机器绑定
 *-----------------------------------------------------------
 */
public class SnBind extends BaseBean {

}
