package com.jallalor.mds.sdk.diagnosis.choosefunction;

/**
 * 故障码树状列表的一项
 */
public class MyTreeElement {
}
