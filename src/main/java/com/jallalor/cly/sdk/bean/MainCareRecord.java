package com.jallalor.cly.sdk.bean;


public class MainCareRecord extends BaseBean {
}
