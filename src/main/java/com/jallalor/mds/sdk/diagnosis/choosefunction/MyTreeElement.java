package com.jallalor.mds.sdk.diagnosis.choosefunction;

public class MyTreeElement {
}
